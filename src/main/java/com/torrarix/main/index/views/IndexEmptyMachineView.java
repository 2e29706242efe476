/*
 * An image view that shows the fixed bg_no_machine drawable as a list item.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.IndexEmptyMachine;

import unnamed.BindingViewHolder;

public class IndexEmptyMachineView extends ImageView implements BindingViewHolder.Bindable<IndexEmptyMachine> {

	public IndexEmptyMachineView(Context context) {
		this(context, null);
	}

	public IndexEmptyMachineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexEmptyMachineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setImageResource(R.drawable.bg_no_machine);
	}

	/**
	 * Does nothing with the item, so the image set in the constructor stays.
	 */
	@Override
	public void bind(IndexEmptyMachine item) {

	}

	@Override
	public boolean isSelectable() {
		return true;
	}
}
