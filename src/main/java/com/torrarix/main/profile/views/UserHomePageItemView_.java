/*
 * Provides the widgets and click routing for UserHomePageItemView. Each constructor runs the
 * parent's constructor, which creates the presenter, then registers this instance on its own
 * notifier. onFinishInflate inflates view_home_page_user once and fires that notifier.
 * onViewChanged then assigns the five widget fields and attaches click listeners that forward to
 * openUserImage, onAddFriendClicked and onRejectClicked. build creates and inflates a row in code.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserHomePageItemView_ extends UserHomePageItemView
  implements HasViews, OnViewChangedListener
{

  /**
   * Guards against a second inflation when onFinishInflate is reached both from build and from the
   * framework after XML inflation.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

  public UserHomePageItemView_(Context context) {
    super(context);
    init_();
  }

  public UserHomePageItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public UserHomePageItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_home_page_user, this);
      notifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The current notifier is swapped for notifier_ only during registration and restored
    // afterwards, so only this instance's notifier holds the listener.
    OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(notifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(helper);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The result is cast to whatever type the caller expects; a wrong id or type fails with
    // ClassCastException at the caller's assignment.
    return (T) findViewById(id);
  }

  public static UserHomePageItemView build(Context context, AttributeSet attrs) {
    UserHomePageItemView_ instance = new UserHomePageItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    userImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_home_page_userImage);
    userName = (TextView) hasViews.internalFindViewById(R.id.tv_home_page_userName);
    clawCount = (TextView) hasViews.internalFindViewById(R.id.tv_home_page_clawCount);
    addFriendButton = (Button) hasViews.internalFindViewById(R.id.btn_home_page_addFriend);
    rejectButton = (Button) hasViews.internalFindViewById(R.id.btn_home_page_reject);
    // Each listener is attached only when its widget exists in the layout; a missing widget stays
    // null and gets no handler.
    if (userImage != null) {
      userImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          UserHomePageItemView_.this.openUserImage();
        }
      }
      );
    }
    if (addFriendButton != null) {
      addFriendButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          UserHomePageItemView_.this.onAddFriendClicked();
        }
      }
      );
    }
    if (rejectButton != null) {
      rejectButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          UserHomePageItemView_.this.onRejectClicked();
        }
      }
      );
    }
  }
}
