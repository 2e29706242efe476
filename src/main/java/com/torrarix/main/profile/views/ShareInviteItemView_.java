/*
 * Builds ShareInviteItemView rows. The constructor registers the instance for view-change notices,
 * then onFinishInflate inflates view_share_coin_item into it and fires that notice. onViewChanged
 * then assigns the three text fields that the parent class writes in bind. build creates a row in
 * code and runs the inflation step at once, so bind can follow right away.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareInviteItemView_ extends ShareInviteItemView
  implements HasViews, OnViewChangedListener
{

  /**
   * Set on the first onFinishInflate so the layout is inflated only once, even when build calls it
   * and the framework calls it again after XML inflation.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

  public ShareInviteItemView_(Context context) {
    super(context);
    init_();
  }

  public ShareInviteItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public ShareInviteItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_share_coin_item, this);
      notifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier current only while registering, then restores the previous
    // one, so the listener is added to notifier_ alone.
    OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(notifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(helper);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The result is cast to whatever type the caller expects; a wrong id or type fails at the
    // caller's assignment.
    return (T) findViewById(id);
  }

  public static ShareInviteItemView build(Context context, AttributeSet attrs) {
    ShareInviteItemView_ instance = new ShareInviteItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    inviteCount = (TextView) hasViews.internalFindViewById(R.id.my_share_invite_count);
    userName = (TextView) hasViews.internalFindViewById(R.id.my_share_user_name);
    coinCount = (TextView) hasViews.internalFindViewById(R.id.my_share_coin_count);
  }
}
