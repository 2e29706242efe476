/*
 * Inflates view_voice_calling into this view and then fills the avatar field from it. Each
 * constructor registers the view with its own notifier. onFinishInflate inflates once, guarded by
 * viewsInflated_, and fires that notifier, which calls onViewChanged. build creates an instance in
 * code and calls onFinishInflate itself, because no XML inflater does so.
 */
package com.torrarix.main.neteasyim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceCallingView_ extends VoiceCallingView
		implements HasViews, OnViewChangedListener {

	private boolean viewsInflated_ = false;

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public VoiceCallingView_(Context context) {
		super(context);
		init();
	}

	public VoiceCallingView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VoiceCallingView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second call, such as build followed by a framework call, from inflating
		// the layout twice.
		if (!viewsInflated_) {
			viewsInflated_ = true;
			inflate(getContext(), R.layout.view_voice_calling, this);
			viewNotifier.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	private void init() {
		// This view's notifier is swapped in only while registering, and the previous one is
		// restored afterwards, so registrations made elsewhere are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public static VoiceCallingView build(Context context, AttributeSet attrs) {
		VoiceCallingView_ view = new VoiceCallingView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		avatar = (SquareDraweeView) hasViews.internalFindViewById(R.id.avatar);
	}
}
