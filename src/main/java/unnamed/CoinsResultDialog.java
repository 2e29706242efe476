/*
 * Concrete CoinsGiftDialog that binds its views and reads coinCount from the fragment arguments.
 * onCreate installs this fragment's notifier, registers the fragment and reads the arguments
 * before super.onCreate, then restores the previous notifier. onViewCreated fires the notifier, so
 * onViewChanged looks up the views, hooks btn_known to onConfirm and writes the count with
 * updateCoinCount. Builder is how instances receive their coinCount.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinsResultDialog extends CoinsGiftDialog implements HasViews, OnViewChangedListener {

  private View rootView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public CoinsResultDialog() {
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null when no view exists yet or when it has been destroyed.
    return (T) (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    this.mainLayout = null;
    this.dialogLayout = null;
    this.coinCountView = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration inside inject goes to the notifier made current here, so the order of these
    // calls matters.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after rootView is set, so its lookups can find views.
    injector.notifyViewChanged((HasViews) this);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    this.mainLayout = (RelativeLayout) finder.internalFindViewById(R.id.main_view);
    this.dialogLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_dialog);
    this.coinCountView = (TextView) finder.internalFindViewById(R.id.tv_coin_count);
    View btnKnown = finder.internalFindViewById(R.id.btn_known);
    // A layout without btn_known simply gets no confirm handler.
    if (btnKnown != null)
      btnKnown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CoinsResultDialog.this.onConfirm();
        }
      });

    // coinCount was already set in onCreate, so the text shows the argument value, or 0 when none
    // was given.
    this.updateCoinCount();
  }

  private void readArguments() {
    Bundle args = this.getArguments();
    if (args != null) {

      if (args.containsKey("coinCount")) {
        this.coinCount = args.getInt("coinCount");
      }

    }
  }

  /**
   * Puts coinCount into the argument Bundle; build attaches that Bundle to a new
   * CoinsResultDialog.
   */
  public static class Builder extends FragmentBuilder<Builder, CoinsGiftDialog> {

    public CoinsGiftDialog build() {
      CoinsResultDialog fragment = new CoinsResultDialog();
      fragment.setArguments(args);
      return fragment;
    }

    public Builder setCoinCount(int coinCount) {
      args.putInt("coinCount", coinCount);
      return this;
    }

  }

}
