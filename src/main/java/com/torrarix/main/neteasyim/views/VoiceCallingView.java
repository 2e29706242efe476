/*
 * A floating avatar view for a voice call that can be dragged around its window and tapped to open
 * the call screen. bind stores the entity and loads the peer's avatar. Dragging moves the window
 * only after setWindowLayoutParams has supplied the params the view was added with.
 */
package com.torrarix.main.neteasyim.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.VoiceCallNavigator;

public class VoiceCallingView extends FrameLayout {

	private VoiceCallEntity entity;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private float lastX, lastY, currentX, currentY,startX,startY;

	protected SquareDraweeView avatar;

	public VoiceCallingView(Context context) {
		this(context, null);
	}

	public VoiceCallingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VoiceCallingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Returning true on ACTION_DOWN is what keeps the MOVE and UP events of the same gesture
	 * coming to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				currentX = lastX = startX = event.getRawX(); // Initialize the coord.
				currentY = lastY = startY = event.getRawY();
				handled = true;
				break;
			case MotionEvent.ACTION_MOVE:
				currentX = event.getRawX();
				currentY = event.getRawY();
				if (windowParams != null) {
					// Shifts the window by the raw-screen delta since the last event. For example,
					// lastX 100 and currentX 130 add 30 to x, with any fraction truncated by the
					// int cast.
					windowParams.x = (int) (windowParams.x + (currentX - lastX));
					windowParams.y = (int) (windowParams.y + (currentY - lastY));
					windowManager.updateViewLayout(VoiceCallingView.this, windowParams);
				}
				lastX = currentX;
				lastY = currentY;
				break;
			case MotionEvent.ACTION_UP:
				//判断滑动的终点坐标和起点是否是同一个点，如果不是，说明不是点击事件
				if(startX == currentX && startY == currentY) startVoiceCall();
				currentX = currentY = startX = startY = lastX = lastY = 0;
				break;
		}
		return handled;
	}

	private void startVoiceCall() {
		try {
			VoiceCallNavigator.openVoiceCall(ClawApplication.getApplication().getCurrentActivity(), entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void bind(VoiceCallEntity entity) {
		this.entity = entity;
		bindAvatar();
	}

	private void bindAvatar() {
		// avatar is only assigned after the layout is inflated, so bind must be called after
		// inflation.
		if (entity != null && entity.getUser() != null && !TextUtils.isEmpty(entity.getUser().avatar))
			avatar.setUri(Uri.parse(entity.getUser().avatar));
	}

	public void setWindowLayoutParams(WindowManager.LayoutParams params) {
		windowParams = params;
	}
}
