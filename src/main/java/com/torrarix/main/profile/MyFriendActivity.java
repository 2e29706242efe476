/*
 * A titled contacts screen that puts a ContactsFragment built for userId into the fragment
 * container. userId must be set before initContent runs, because the fragment takes its current
 * value.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.ContactsFragment_;

/**
 * 我的联系人
 */
public class MyFriendActivity extends TitledActivity {

	protected int userId;

	protected void initContent() {
		setTitle(getString(R.string.my_contact));
		replaceFragment(R.id.fragment, ContactsFragment_.builder().userId(userId).build());
	}
}
