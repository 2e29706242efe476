package com.torrarix.main.profile;

import android.net.Uri;
import android.os.Bundle;

import com.torrarix.main.base.BaseActivity;
import com.torrarix.network.images.SquareDraweeView;

/**
 * A user's avatar, full size; a tap on it or on back closes it.
 */
public class UserImageActivity extends BaseActivity {

    protected SquareDraweeView imageView;
    protected String userUri;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after onCreate. If either the view or the URI is still null, nothing is shown.
        super.onPostCreate(savedInstanceState);
        if (imageView != null && userUri != null) {
            imageView.setUri(Uri.parse(userUri));
        }
    }

    protected void closeImage() {
        finish();
    }
}
