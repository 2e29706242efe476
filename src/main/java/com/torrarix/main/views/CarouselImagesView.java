/*
 * Shows a paging banner of remote images built from a JSON object, with a dot indicator and timed
 * auto-advance. setUpPager must run once viewPager and indicator are assigned, because it creates
 * the adapter and the BannerHandler that later calls rely on. setData reads the "banners" object,
 * sizes the pager from the screen width and the image aspect ratio, and hands the image array to
 * the adapter, which builds one view per entry. Auto-scroll is message 0 on the handler, which
 * posts itself again on every tick; it starts when there is more than one page and pauses on touch
 * or when the view leaves the window.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrarix.main.views.viewpagerindicator.RecycleBlockIndicator;
import com.torrarix.network.images.RemoteDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.support.v4.view.PagerAdapter;
import unnamed.ContextRouter;
import unnamed.DisplayUtils;
import unnamed.UrlRouter;

public class CarouselImagesView extends RelativeLayout {

    protected ViewPager viewPager;

    protected RecycleBlockIndicator indicator;

    /**
     * Filled by the adapter's loadBanners; its size is the page count read by getCount, the
     * indicator and the handler.
     */
    public List<RemoteDraweeView> images = new ArrayList<>();

    private JSONObject data;

    private Handler handler;
    /**
     * Static, so an interval read from one banner payload applies to every instance; the value is
     * in milliseconds.
     */
    private static int autoScrollInterval = 5000;

    private CarouselPagerAdapter adapter;

    /**
     * Each page view carries its banner JSON as its tag, and the "click_action" string is parsed
     * as a URI and routed; a missing key is caught and only printed.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject json = (JSONObject) v.getTag();
            try {
                UrlRouter.route(Uri.parse(json.getString("click_action")), new ContextRouter(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A finger on the pager pauses the timer, and lifting it restarts a full interval;
            // returning false still lets the ViewPager handle the swipe.
            if (v == viewPager) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopAutoScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoScroll();
                }
            }
            // A gesture ending in cancel restarts auto-scroll just like one ending in up.
            return false;
        }
    };

    public CarouselImagesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public CarouselImagesView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CarouselImagesView(Context context) {
        this(context, null);
    }

    /**
     * The adapter is set before indicator.setViewPager because that call throws on a pager without
     * an adapter. The indicator takes over the pager's page-change listener, so any other page
     * callbacks must go through indicator.setOnPageChangeListener.
     */
    public void setUpPager() {
        adapter = new CarouselPagerAdapter(getContext());
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(touchListener);

        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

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

        // The handler exists only from here on; startAutoScroll and stopAutoScroll dereference it,
        // so they need setUpPager to have run.
        handler = new BannerHandler(viewPager, adapter);
    }

    public void startAutoScroll() {
        // Removing any pending message first keeps at most one tick queued, so repeated calls
        // reset the countdown instead of speeding up paging.
        handler.removeMessages(0);

        handler.sendEmptyMessageDelayed(0, autoScrollInterval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes paging after reattachment, but only when there are at least two pages to cycle
        // through.
        if (handler != null && adapter != null && adapter.getCount() > 1) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler keeps posting to itself, so removing its message here ends the loop while
        // the view is off screen.
        if (handler != null) {
            stopAutoScroll();
        }
        super.onDetachedFromWindow();
    }

    public void setData(JSONObject jsonObject) {
        this.data = jsonObject;
        bindData();
    }

    public void setEmoticonBannerData(JSONObject jsonObject) {
        this.data = jsonObject;
        bindData();
    }

    private void bindData() {
        try {
            // A null object hides the whole view.
            setVisibility(this.data != null ? VISIBLE : GONE);

            // Without a "banners" key the view stays visible and the adapter keeps its previous
            // pages.
            if (this.data != null && data.has("banners")) {
                Log.d("CarouselImagesView", "banners is: " + data.getJSONObject("banners").toString());
                JSONObject banners = data.getJSONObject("banners");
                final JSONArray imgs = banners.getJSONArray("imgs");
                if (imgs.length() > 0) {
                    // interval is in seconds, so 3 gives 3000 ms; zero or a negative value keeps
                    // the current interval. The int cast applies before the multiplication.
                    if (banners.getLong("interval") > 0) {
                        autoScrollInterval = (int)banners.getLong("interval") * 1000;
                    }

                    double imageWidth = banners.getDouble("width");
                    double imageHeight = banners.getDouble("height");
                    int displayWidth = DisplayUtils.getScreenWidth();
                    // Keeps the image aspect ratio at full screen width: a 750 by 300 image on a
                    // 1080-pixel-wide screen gives 300 / 750 * 1080 = 432.
                    int displayHeight = (int)(imageHeight / imageWidth * DisplayUtils.getScreenWidth());
                    Log.d("CarouselImagesView", "imageWidth is: " + displayWidth + " imageHeight is: " + displayHeight);

                    // LayoutParams here resolves to RelativeLayout.LayoutParams, so the cast needs
                    // the pager's params to be of that type.
                    LayoutParams layoutParams = (LayoutParams)viewPager.getLayoutParams();
                    layoutParams.height = displayHeight;
                    viewPager.setLayoutParams(layoutParams);

                    adapter.loadBanners(imgs, displayWidth, displayHeight);

                    // A single image neither auto-scrolls nor shows the indicator; INVISIBLE keeps
                    // the indicator's space in the layout.
                    if (imgs.length() > 1) {
                        startAutoScroll();
                        indicator.setVisibility(VISIBLE);
                    } else {
                        indicator.setVisibility(INVISIBLE);
                    }
                } else {
                    // An empty "imgs" array hides the view.
                    setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            // A missing key or wrong type in the payload lands here and leaves the view as far as
            // it got.
            e.printStackTrace();
        }
    }

    /**
     * The pages are the prebuilt views in the outer images list; this adapter only adds them to
     * the container and removes them.
     */
    public class CarouselPagerAdapter extends PagerAdapter {

        private JSONArray banners = null;
        private Context context = null;

        public CarouselPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces all pages. Each banner object gets a "pos" entry with its index, which changes
         * the array passed in, and becomes the tag that the click listener reads. If one entry
         * fails, the loop stops, but notifyDataSetChanged still runs with the views built so far.
         */
        private void loadBanners(JSONArray banners, int imageWidth, int imageHeight) {
            this.banners = banners;
            images.clear();
            try {
                for (int i = 0; i < banners.length(); i++) {
                    RemoteDraweeView image = new RemoteDraweeView(context);
                    image.setWebPEnabled(true);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    image.setLayoutParams(layoutParams);
                    Log.d("CarouselImagesView", "data is: " + banners.getJSONObject(i).toString());
                    banners.getJSONObject(i).put("pos", i);
                    image.setTag(banners.getJSONObject(i));
                    image.setUri(Uri.parse(banners.getJSONObject(i).getString("bg_url")));
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setOnClickListener(itemClickListener);
                    images.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The views stay in images between visits, so the same instance is added again
            // whenever the pager needs that page.
            View view = images.get(position);
            view.invalidate();
            container.addView(view);
            return view;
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
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // which loadBanners needs because it replaces all the views.
            return POSITION_NONE;
        }

    }

    /**
     * Holds the pager and adapter through weak references, so a queued message does not keep them
     * reachable. Each message 0 advances one page and schedules the next.
     */
    static class BannerHandler extends Handler {

        private WeakReference<ViewPager> pagerRef;
        private WeakReference<CarouselPagerAdapter> adapterRef;

        public BannerHandler(ViewPager viewPager, CarouselPagerAdapter adapter) {
            pagerRef = new WeakReference<ViewPager>(viewPager);
            adapterRef = new WeakReference<CarouselPagerAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewPager viewPager = pagerRef.get();
            CarouselPagerAdapter adapter = adapterRef.get();
            Log.e("CarouselImagesView", "handleMessage " + (viewPager != null) + " " + (adapter != null));
            switch (msg.what) {
                case 0:
                    // With fewer than two pages or a cleared reference nothing moves, but the next
                    // tick is still scheduled below.
                    if (viewPager != null && adapter != null && adapter.getCount() > 1) {
                        int position = viewPager.getCurrentItem();
                        // Jump back to the first page after the last one
                        if (position > adapter.getCount() - 2) {
                            // position > count - 2 means the last page: with 3 pages, position 2 >
                            // 1 wraps to 0 without animation, while position 1 animates to 2.
                            viewPager.setCurrentItem(0, false);
                            viewPager.invalidate();
                        } else {
                            viewPager.setCurrentItem(position + 1);
                            viewPager.invalidate();
                        }
                    }

                    // Posting again here keeps the loop alive until stopAutoScroll removes the
                    // message; reading the static field picks up a new interval from bindData.
                    sendEmptyMessageDelayed(0, autoScrollInterval);

                    break;

                default:
                    break;
            }
        }
    }

}
