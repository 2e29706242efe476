/*
 * Shows one past grab attempt. bind stores the record, and updateViews fills the image, name,
 * description and time, a fail or success label, and a badge for a finished complaint not yet
 * read. A row click opens the detail screen for the grab id of whatever record is bound at click
 * time. The view fields and the click listener are set up by HistoryDollItemView_ after inflation.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.MyHistoryDollDetailsActivity_;
import com.torrarix.main.profile.bean.GrabListsBean;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;

public class HistoryDollItemView extends RelativeLayout implements BindingViewHolder.Bindable<GrabListsBean> {
    protected SquareDraweeView imageView;
    protected TextView indexView;
    protected TextView descView;
    protected TextView dateView;
    protected ImageView newsView;
    protected TextView selectView;

    protected GrabListsBean data;

    public HistoryDollItemView(Context context) {
        super(context, null);
    }

    public HistoryDollItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Only this constructor sets the white background; the one- and two-argument ones call the
     * superclass directly, and build uses the two-argument one.
     */
    public HistoryDollItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.color.white);
    }

    @Override
    public void bind(GrabListsBean data) {
        this.data = data;
        updateViews();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    protected void bindClickListener() {
        // onclick
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // data is read when the click happens, so the latest bind decides the id; with
                    // nothing bound the failure is caught and printed.
                    getContext().startActivity(MyHistoryDollDetailsActivity_.intent(getContext()).grabId(data.getGrabId()).get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateViews() {
        if (this.data != null) {
            // Everything runs in one try, so an exception such as a missing doll info stops the
            // remaining updates and keeps those already applied.
            try {
                selectView.setVisibility(VISIBLE);
                // A null image url leaves the previously shown image in place.
                if (data.getDollInfo().getImgUrl() != null)
                    imageView.setUri(Uri.parse(data.getDollInfo().getImgUrl()));
                this.indexView.setText(TextUtils.isEmpty(data.getDollInfo().getDollName()) ? "" : data.getDollInfo().getDollName());
                this.descView.setText(TextUtils.isEmpty(data.getDollInfo().getImgDescription()) ? "" : data.getDollInfo().getImgDescription());
                this.dateView.setText(TextUtils.isEmpty(data.getGrabTime()) ? "" : data.getGrabTime());

                // Results other than 0 and 1 leave the label text from the previous bind.
                if (this.data.getGrabResult() == 0) {
                    selectView.setText(getContext().getString(R.string.history_doll_fail));
                } else if (this.data.getGrabResult() == 1) {
                    selectView.setText(getContext().getString(R.string.history_doll_succeed));
                }
                // The badge shows only for status 2 with read status 0; other status values leave
                // its visibility unchanged.
                switch (this.data.getComplainStatus()) {
                    case 0:
//                        未申诉
                        this.newsView.setVisibility(GONE);
                        break;
                    case 1:
//                    申诉中
                        this.newsView.setVisibility(GONE);
                        break;
                    case 2:
//                处理完成
                        if (this.data.getReadStatus() == 0) {
                            this.newsView.setVisibility(VISIBLE);
                        } else
                            this.newsView.setVisibility(GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
