/*
 * Subclass that adds view binding and a builder to RequireShippingFragment. The builder stores
 * dollId in the fragment arguments, and build() returns this subclass, which copies the value back
 * into the dollId field during onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequireShippingFragmentBinding extends RequireShippingFragment implements HasViews {
  private View rootView;
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
    // Arguments are read before super.onCreate, so dollId is already set when the base fragment's
    // creation code runs.
    bindExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when no root view is held, before onCreateView or after onDestroyView.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
  }

  private void bindExtras(Bundle bundle) {
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Tells registered listeners that the view exists once the base class has finished its own
    // setup.
    binder.notifyViewChanged(this);
  }

  public static RequireShippingFragmentBuilder builder() {
    return new RequireShippingFragmentBuilder();
  }

  private void readArguments() {
    Bundle args = getArguments();
    // Without arguments, or without the dollId key, the field keeps its default of 0.
    if (args == null) return;
    if (args.containsKey("dollId")) {
      dollId = args.getInt("dollId");
    }
  }

  public static class RequireShippingFragmentBuilder extends FragmentBuilder<RequireShippingFragmentBuilder, RequireShippingFragment> {

    public RequireShippingFragmentBuilder setDollId(int dollId) {
      args.putInt("dollId", dollId);
      return this;
    }

    public RequireShippingFragment build() {
      RequireShippingFragmentBinding fragment = new RequireShippingFragmentBinding();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
