/*
 * Share screen: initTitle sets the title and places a new fragment from ShareFragments into
 * R.id.fragment.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.ShareFragments;

public class ShareActivity extends TitledActivity {

    protected void initTitle() {
        setTitle(R.string.my_profile_free);

        replaceFragment(R.id.fragment, ShareFragments.getInstance().newFragment());
    }

}
