/*
 * Shows a paged strip of remote banner images that advances on its own and routes taps. bind
 * stores the IndexBanner, and refreshBanner passes its entries to BannerPagerAdapter, which builds
 * one image view per entry into the shared imageViews list and hands those views to the ViewPager.
 * setupBanner must run before bind, because refreshBanner and startAutoScroll use the adapter and
 * handler it creates. Auto-scroll is a single delayed message with what 0 on BannerHandler; each
 * delivery advances the page and posts the next one. Touches, attach and detach cancel or repost
 * that message.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrarix.main.data.enumerable.IndexBanner;
import com.torrarix.main.views.viewpagerindicator.RecycleBlockIndicator;
import com.torrarix.network.images.RemoteDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindingViewHolder;
import android.support.v4.view.PagerAdapter;
import unnamed.UrlRouter;
import unnamed.ContextRouter;

public class IndexBannerView extends RelativeLayout implements BindingViewHolder.Bindable<IndexBanner> {
	public class BannerPagerAdapter extends PagerAdapter {
		List<IndexBanner.BannerImgEntity> banners;
		private Context context = null;

		public BannerPagerAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Rebuilds every page from scratch. It clears imageViews, then creates a full-size,
		 * stretched image view per entry and tags it with that entry's clickAction for
		 * itemClickListener. If an entry throws, the error is printed and the pages built before
		 * it are kept.
		 */
		private void loadBanners(List<IndexBanner.BannerImgEntity> banners) {
			this.banners = banners;
			imageViews.clear();
			try {
				for (int i = 0; i < banners.size(); i++) {
					final RemoteDraweeView image = new RemoteDraweeView(context);
					image.setWebPEnabled(true);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					image.setLayoutParams(params);
					image.setTag(banners.get(i).clickAction);
					image.setUri(Uri.parse(banners.get(i).backgroundUrl));
					image.setScaleType(ImageView.ScaleType.FIT_XY);
					image.setOnClickListener(itemClickListener);
					imageViews.add(image);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Because getItemPosition returns POSITION_NONE, the pager drops its current pages
			// here and asks instantiateItem for the new views.
			notifyDataSetChanged();
			// startAutoScroll removes any pending tick first, so the later call in refreshBanner
			// does not queue a second one.
			startAutoScroll();
		}

		@Override
		public int getCount() {
			return imageViews == null ? 0 : imageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Nothing is created here. The prebuilt view at that index is added and returned as
			// the page key, which isViewFromObject compares by identity.
			View imageView = imageViews.get(position);
			imageView.invalidate();
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	public List<RemoteDraweeView> imageViews = new ArrayList<RemoteDraweeView>();
	private View.OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Reads the tag set in loadBanners. An empty or missing action makes the tap do
			// nothing, and a routing failure is printed, not thrown.
			String clickAction = (String) view.getTag();
			try {
				if (!TextUtils.isEmpty(clickAction) && getContext() != null) {
					UrlRouter.route(Uri.parse(clickAction), new ContextRouter(getContext()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	protected ViewPager viewPager;
	protected RecycleBlockIndicator indicator;

	private IndexBanner banner;

	public IndexBannerView(Context context) {
		this(context, null);
	}

	public IndexBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setupBanner() {
		adapter = new BannerPagerAdapter(getContext());
		viewPager.setAdapter(adapter);
		viewPager.setOnTouchListener(touchListener);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {
				if (viewPager != null && adapter != null) {

				}
			}
		});

		// Holds only weak references to the pager and adapter, and uses the Looper of the thread
		// running setupBanner.
		handler = new BannerHandler(viewPager, adapter);
	}

	/**
	 * Static, so every banner and BannerHandler share one delay in milliseconds, which
	 * refreshBanner overwrites.
	 */
	private static int autoScrollInterval = 5000;
	private Handler handler;

	public void startAutoScroll() {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, autoScrollInterval);
	}

	public void stopAutoScroll() {
		handler.removeMessages(0);
	}

	public View.OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (view == viewPager) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					stopAutoScroll();
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP
						|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					startAutoScroll();
				}
			}
			// Returning false leaves the event to the ViewPager, so swiping still works while
			// auto-scroll is paused.
			return false;
		}
	};

	private BannerPagerAdapter adapter;

	private void refreshBanner() {
		try {
			// A null banner hides the whole view and an empty list hides it below. A null list
			// throws into the catch.
			setVisibility(banner != null ? View.VISIBLE : View.GONE);
			if (banner != null) {
				if (banner.banners.size() > 0) {
					if (banner.interval > 0) {
						// The interval is in seconds, so 3 becomes 3000 ms. Zero or a negative
						// value keeps the previous shared delay.
						autoScrollInterval = banner.interval * 1000;
					}
					adapter.loadBanners(banner.banners);
					// With one entry the indicator is INVISIBLE but keeps its space. Ticks queued
					// by loadBanners still repost, but BannerHandler never moves a single page.
					if (banner.banners.size() > 1) {
						startAutoScroll();
						indicator.setVisibility(View.VISIBLE);
					} else {
						indicator.setVisibility(View.INVISIBLE);
					}
				} else {
					setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void bind(IndexBanner item) {
		this.banner = item;
		refreshBanner();
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The handler and adapter exist only after setupBanner, and a single page is not
		// restarted.
		if (handler != null && adapter != null && adapter.getCount() > 1) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (handler != null) {
			stopAutoScroll();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Advances the pager on every tick, wrapping back to the first page, and schedules the next tick.
	 */
	static class BannerHandler extends Handler {
		/**
		 * Weak references let the pager and adapter be collected while a message is still queued.
		 * A cleared reference only skips the page move.
		 */
		private WeakReference<ViewPager> pagerRef;
		private WeakReference<BannerPagerAdapter> adapterRef;

		public BannerHandler(ViewPager viewPager, BannerPagerAdapter adapter) {
			pagerRef = new WeakReference<>(viewPager);
			adapterRef = new WeakReference<>(adapter);
		}

		@Override
		public void handleMessage(Message msg) {
			ViewPager viewPager = pagerRef.get();
			BannerPagerAdapter adapter = adapterRef.get();
			Log.e("IndexBannerView", "handleMessage " + (viewPager != null) + " " + (adapter != null));
			if (msg.what == 0) {
				if (viewPager != null && adapter != null && adapter.getCount() > 1) {
					int item = viewPager.getCurrentItem();
					// True only on the last index. With 3 pages, items 0 and 1 move to 1 and 2
					// with animation, and item 2 jumps to 0 without animation.
					if (item > adapter.getCount() - 2) {
						viewPager.setCurrentItem(0, false);
						viewPager.invalidate();
					} else {
						viewPager.setCurrentItem(item + 1);
						viewPager.invalidate();
					}
				}
				// Reposted on every tick whatever the page count; only removeMessages in start or
				// stopAutoScroll ends the chain.
				sendEmptyMessageDelayed(0, autoScrollInterval);
			}
		}
	}
}
