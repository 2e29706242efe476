/*
 * Page indicator that draws a row of dots with the current page as a longer rounded bar. It is
 * bound to a ViewPager, takes over the pager's page-change listener and forwards each callback to
 * an optional extra listener. The page count comes from a RecyclingAdapter's item count when the
 * adapter is one, otherwise from getCount. Scroll callbacks record the current page, and the view
 * redraws when scrolling settles.
 */
package com.torrarix.main.views.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;

import unnamed.DisplayUtils;
import unnamed.PageIndicator;
import unnamed.RecyclingAdapter;

public class RecycleBlockIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * All defaults derive from a 4 dp radius: spacing is 8 dp and the bar length is 16 dp.
     */
    private final int defaultRadius = DisplayUtils.dpToPx(4.0F);
    private final int defaultSpacing = 2 * defaultRadius;
    private final int defaultLength = 4 * defaultRadius;
    private float radius = defaultRadius;

    private float selectedLength = defaultLength;
    private int pageColor = 0x80FFFFFF;
    private int fillColor = 0xFFFFFFFF;
    private float spacing = defaultSpacing;

    private int currentPage;
    private int scrollState;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public RecycleBlockIndicator(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public RecycleBlockIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(context, attributeSet);
    }

    public RecycleBlockIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        loadAttributes(context, attributeSet);
    }

    public RecycleBlockIndicator(Context context, AttributeSet attributeSet, int i, int j) {
        super(context, attributeSet, i, j);
        loadAttributes(context, attributeSet);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RecycleBlockIndicator);
            radius = typedArray.getDimension(R.styleable.RecycleBlockIndicator_indicatorRadius, defaultRadius);
            spacing = typedArray.getDimension(R.styleable.RecycleBlockIndicator_indicatorSpacing, defaultSpacing);
            selectedLength = typedArray.getDimension(R.styleable.RecycleBlockIndicator_indicatorSelectedLength, defaultLength);
            fillColor = typedArray.getColor(R.styleable.RecycleBlockIndicator_indicatorFillColor, 0xFFFFFFFF);
            pageColor = typedArray.getColor(R.styleable.RecycleBlockIndicator_indicatorPageColor, 0x80FFFFFF);
            typedArray.recycle();
        }
        initPaints();
    }

    private void initPaints() {
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(pageColor);
        fillPaint.setDither(true);
        // With a stroke width of two radii and round caps, a line reaches one radius beyond each
        // end point, and onDraw allows for this.
        fillPaint.setStrokeWidth(radius * 2);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = View.MeasureSpec.getSize(widthMeasureSpec);
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Computes a width only when the parent does not fix it and a pager is bound; otherwise
        // the spec size is used as it is.
        if (specMode != MeasureSpec.EXACTLY && viewPager != null) {
            // Uses the recycling adapter's item count when available, else the pager's page count.
            int pageCount = viewPager.getAdapter() instanceof RecyclingAdapter
                    ? ((RecyclingAdapter) viewPager.getAdapter()).getItemCount() : viewPager.getAdapter().getCount();
            // Padding, one diameter per dot, the bar, one spacing per gap, and one extra pixel.
            // With radius 8, spacing 16, a 32 bar, three pages and no padding: 2*16 + 32 + 2*16 +
            // 1 = 97.
            float width = getPaddingLeft() + getPaddingRight() + (pageCount - 1) * 2 * radius + selectedLength;
            width += spacing * (pageCount - 1) + 1;
            result = (int) width;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, View.MeasureSpec.getSize(widthMeasureSpec));
            }
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = View.MeasureSpec.getSize(heightMeasureSpec);
        int specMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            // One diameter plus 3 pixels of slack, plus the padding.
            float height = getPaddingTop() + getPaddingBottom() + 2 * radius + 3;
            result = (int) height;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, View.MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }

        int pageCount = viewPager.getAdapter() instanceof RecyclingAdapter
                ? ((RecyclingAdapter) viewPager.getAdapter()).getItemCount() : viewPager.getAdapter().getCount();
        // Nothing is drawn for zero or one page.
        if (pageCount <= 1) {
            return;
        }

        final int width = getWidth();
        final int paddingStart = getPaddingLeft();
        final int paddingEnd = getPaddingRight();

        final float top = getPaddingTop() + radius;
        // Width left over after the row; half of it is added to left so the row is centred.
        final float contentWidth = width - paddingStart - paddingEnd - (pageCount - 1) * 2 * radius - selectedLength - (pageCount - 1) * spacing;

        final float left = paddingStart + radius + contentWidth / 2;

        // The current page is drawn as a bar, the others as dots
        float pageX = 0;
        // The modulo keeps the index within the dots when currentPage counts past the item count.
        int currentItem = currentPage % pageCount;
        for (int i = 0; i < pageCount; i++) {
            if (i == currentItem) {
                // The line is selectedLength minus one diameter, and the round caps add one radius
                // at each end, so the bar spans selectedLength. With radius 8, spacing 16, a 32
                // bar and page 1 current: dot 0 sits at left, and the line runs from left+32 to
                // left+48, drawn from left+24 to left+56.
                pageX = left + i * 2 * radius + i * spacing;
                canvas.drawLine(pageX, top, pageX + selectedLength - 2 * radius, top, fillPaint);
            } else if (i < currentItem) {
                pageX = left + i * 2 * radius + i * spacing;
                canvas.drawCircle(pageX, top, radius, pagePaint);
            } else if (i > currentItem) {
                // Dots after the bar are shifted by the bar length instead of one diameter; in the
                // same example dot 2 is centred at left+80, so its edge sits 16 past the bar.
                pageX = left + i * spacing + (i - 1) * 2 * radius + selectedLength;
                canvas.drawCircle(pageX, top, radius, pagePaint);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            // setOnPageChangeListener holds a single listener, so clearing it detaches the old
            // pager from this indicator.
            this.viewPager.setOnPageChangeListener(null);
        }
        // Measuring and drawing read the adapter's count, so the pager must have its adapter
        // before binding.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (viewPager == null)
            throw new IllegalStateException("ViewPager has not been bound.");

        viewPager.setCurrentItem(item);
        currentPage = item;

        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        // Reports the leftmost visible page without redrawing; the bar moves once the scroll goes
        // idle.
        currentPage = i;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(i, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle, the page comes from onPageScrolled and is shown by the idle
        // redraw.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        // The idle state triggers the redraw that shows the page recorded while scrolling.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
