/*
 * Sets the coins title and puts the coins fragment into layout_my_coins_fragment; that layout must
 * already be set when initContent runs.
 */
package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.MyCoinsFragmentBinding;

/**
 * My coins: the balance and the charge items.
 */
public class MyCoinsActivity extends TitledActivity {

    protected void initContent() {
        setTitle(R.string.title_my_coins);
        replaceFragment(R.id.layout_my_coins_fragment, MyCoinsFragmentBinding.builder().build());
    }
}
