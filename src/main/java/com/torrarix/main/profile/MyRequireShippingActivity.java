/*
 * Titles the shipping screen and puts a fragment built with dollId into R.id.fragment; dollId must
 * be set before showShippingFragment runs.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.RequireShippingFragmentBinding;

public class MyRequireShippingActivity extends TitledActivity {

    protected int dollId;

    protected void showShippingFragment() {
        setTitle(R.string.require_shipping_title);

        replaceFragment(R.id.fragment, RequireShippingFragmentBinding.builder()
                .setDollId(dollId)
                .build());
    }
}
