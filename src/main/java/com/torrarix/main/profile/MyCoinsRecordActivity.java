/*
 * A titled screen for the coins record. initContent sets the title and places a new
 * CoinsRecordFragment into the coins layout container.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.CoinsRecordFragment;
import unnamed.CoinsRecordFragment_;

/**
 * 我的金币
 */
public class MyCoinsRecordActivity extends TitledActivity {

	private CoinsRecordFragment coinsFragment;

	protected void initContent() {
		setTitle(getString(R.string.my_coins_title));
		coinsFragment = CoinsRecordFragment_.builder().build();
		replaceFragment(R.id.layout_coins_fragment, coinsFragment);
	}

}
