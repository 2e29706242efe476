/*
 * A titled screen that hosts a HistoryDollFragment. onRestart asks that fragment to refresh when
 * the activity restarts after being stopped, and skips this while initContent has not yet created
 * it.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.HistoryDollFragment;
import unnamed.HistoryDollFragment_;

public class MyHistoryDollActivity extends TitledActivity {

	private HistoryDollFragment historyFragment;

	protected void initContent() {
		setTitle(R.string.history_doll_record);
		historyFragment = HistoryDollFragment_.builder().build();
		replaceFragment(R.id.history_frame, historyFragment);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		if(historyFragment != null){
			historyFragment.refresh();
		}
	}
}
