/*
 * User profile screen: initFragment places a profile fragment for userId into R.id.user_fragment,
 * and closeActivity finishes the screen.
 */
package com.torrarix.main.profile;

import android.widget.ImageView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.UserProfileFragments;

public class UserProfileActivity extends TitledActivity {

    protected int userId;

    protected ImageView avatarView;

    /**
     * userId must be assigned before this runs.
     */
    protected void initFragment() {
        replaceFragment(R.id.user_fragment, UserProfileFragments.getInstance().forUser(userId).newFragment());
    }

    protected void closeActivity() {
        finish();
    }

}
