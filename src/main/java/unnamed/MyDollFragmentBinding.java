/*
 * Subclass that adds view binding and builder construction to MyDollFragment; its builder's
 * build() creates this subclass and passes on the builder's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDollFragmentBinding extends MyDollFragment implements HasViews {
  private View rootView;
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes binder the current notifier only while super.onCreate runs, so listeners registered
    // during creation attach to this fragment, then puts the previous one back.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
    bindExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // rootView is held only between onCreateView and onDestroyView, so lookups outside that window
    // return null.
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
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notified after the base class has set up the view, so bound listeners can find views by id.
    binder.notifyViewChanged(this);
  }

  public static MyDollFragmentBuilder builder() {
    return new MyDollFragmentBuilder();
  }

  public static class MyDollFragmentBuilder extends FragmentBuilder<MyDollFragmentBuilder, MyDollFragment> {

    public MyDollFragment build() {
      MyDollFragmentBinding fragment = new MyDollFragmentBinding();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
