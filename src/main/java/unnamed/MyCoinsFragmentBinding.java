/*
 * Subclass that adds view binding and builder construction to MyCoinsFragment; build() returns an
 * instance of this subclass carrying the builder's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCoinsFragmentBinding extends MyCoinsFragment implements HasViews {
  private View rootView;
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is made current only while super.onCreate runs, so view-change
    // listeners registered during creation attach to it; the previous notifier is then restored.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
    bindExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, when no root view is held.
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
    // Fires after the base view setup, so registered listeners can look up views through
    // internalFindViewById.
    binder.notifyViewChanged(this);
  }

  public static MyCoinsFragmentBuilder builder() {
    return new MyCoinsFragmentBuilder();
  }

  public static class MyCoinsFragmentBuilder extends FragmentBuilder<MyCoinsFragmentBuilder, MyCoinsFragment> {

    public MyCoinsFragment build() {
      MyCoinsFragmentBinding fragment = new MyCoinsFragmentBinding();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
