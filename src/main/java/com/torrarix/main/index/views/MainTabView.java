/*
 * Tab button with an icon and an optional reminder badge. The constructor inflates view_main_tab
 * into itself, looks up the icon and the two badge views, then sizes and sets the icon from the
 * MainTabView styleable attributes. setRemind later shows, swaps or hides the badge for a given
 * count.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import unnamed.DisplayUtils;

/**
 * App主页的导航按钮
 */
public class MainTabView extends RelativeLayout {

    /**
     * Fallback icon width and height when the attributes are absent; 40dp is converted to pixels
     * once, at class load.
     */
    private static final int defaultSize = DisplayUtils.dpToPx(40.0F);

    protected ImageView icon;
    protected ImageView remindBg;
    protected TextView remindCount;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_main_tab, this);

        icon = findViewById(R.id.tab_icon);
        remindBg = findViewById(R.id.tab_bg_remind);
        remindCount = findViewById(R.id.tab_remind_count);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTabView);
        int width = typedArray.getDimensionPixelSize(R.styleable.MainTabView_tabIconWidth, defaultSize);
        int height = typedArray.getDimensionPixelSize(R.styleable.MainTabView_tabIconHeight, defaultSize);
        // The cast holds only while the icon's parent in the layout is a RelativeLayout. The
        // params are changed in place before the first layout pass.
        LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.width = width;
        params.height = height;

        // A missing tabIcon attribute gives resource id 0, which leaves the icon with no image.
        icon.setImageResource(typedArray.getResourceId(R.styleable.MainTabView_tabIcon, 0));
        // recycle comes after the last attribute read, because the array must not be used once it
        // is recycled.
        typedArray.recycle();
    }

    /**
     * Badge rules: a count of 0 hides both views; 1 to 99 shows the ic_my_remind1_9 background
     * with the number (for example, 7 shows "7"); above 99 shows the ic_my_remind10 background
     * with no number. A negative count matches no branch and leaves the badge as it was.
     */
    public void setRemind(int count){
        Log.e("MainTabView","count:"+count);
        if(count==0){
            remindBg.setVisibility(GONE);
            remindCount.setVisibility(GONE);
        }else if(count>=1&&count<=99){
            remindBg.setImageResource(R.drawable.ic_my_remind1_9);
            remindBg.setVisibility(VISIBLE);
            remindCount.setVisibility(VISIBLE);
            remindCount.setText(String.valueOf(count));
        }else if(count>99){
            remindBg.setVisibility(VISIBLE);
            remindCount.setVisibility(GONE);
            remindBg.setImageResource(R.drawable.ic_my_remind10);
        }
    }
}
