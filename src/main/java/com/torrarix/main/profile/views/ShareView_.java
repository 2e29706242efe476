/*
 * Supplies the views and click handling for ShareView. Construction registers the instance on its
 * own notifier. onFinishInflate inflates view_my_share once and fires that notifier, and
 * onViewChanged then looks up the five widgets and hooks the share button to postShareEvent. build
 * makes a ready instance in code by running the inflation step itself.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareView_ extends ShareView
  implements HasViews, OnViewChangedListener
{

  /**
   * Keeps the layout from being inflated twice when build and the framework both call
   * onFinishInflate.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

  public ShareView_(Context context) {
    super(context);
    init_();
  }

  public ShareView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public ShareView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static ShareView build(Context context) {
    ShareView_ instance = new ShareView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_my_share, this);
      notifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registration goes to notifier_ only: the notifier that was current is swapped out and put
    // back right after.
    OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(notifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(helper);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    sumCount = (TextView) hasViews.internalFindViewById(R.id.my_share_sum);
    contactCoin = (TextView) hasViews.internalFindViewById(R.id.my_share_contact_coin);
    coinCount = (TextView) hasViews.internalFindViewById(R.id.my_share_coin);
    shareFriendButton = (Button) hasViews.internalFindViewById(R.id.btn_share_friend);
    inviteText = (TextView) hasViews.internalFindViewById(R.id.my_share_invite);
    // A layout without btn_share_friend leaves the field null and gets no listener, so no share
    // event can be posted from it.
    if (shareFriendButton != null) {
      shareFriendButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShareView_.this.postShareEvent();
        }
      }
      );
    }
  }
}
