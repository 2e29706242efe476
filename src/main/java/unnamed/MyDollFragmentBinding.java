package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MyDollFragmentBinding extends MyDollFragment implements HasViews {
  private View rootView;
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void a(Bundle savedInstanceState) {
    // The notifier is swapped only for creation and then restored, so views registered then bind
    // to this fragment.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
    bindExtras(savedInstanceState);
    super.a(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before the view exists or after it is destroyed.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.a(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void g() {
    super.g();
    // The root view is dropped after destruction so lookups do not return old views.
    rootView = null;
  }

  private void bindExtras(Bundle bundle) {
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    // Views are notified only after the parent has set up the view.
    binder.notifyViewChanged(this);
  }

  public static MyDollFragmentBuilder builder() {
    return new MyDollFragmentBuilder();
  }

  public static class MyDollFragmentBuilder extends FragmentBuilder<MyDollFragmentBuilder, MyDollFragment> {

    public MyDollFragment build() {
      MyDollFragmentBinding fragment = new MyDollFragmentBinding();
      // The builder's arguments are attached before the fragment is handed out.
      fragment.g(args);
      return fragment;
    }
  }
}
