package com.torrarix.main.profile;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.MyDollFragmentBinding;

/**
 * My dolls: the dolls caught, and a way to ask for them to be shipped.
 */
public class MyDollActivity extends TitledActivity {

    /**
     * This is called from onViewChanged after the layout is set, so layout_my_doll_fragment is
     * already in the view tree.
     */
    protected void initContent() {
        setTitle(R.string.title_my_dolls);
        replaceFragment(R.id.layout_my_doll_fragment, MyDollFragmentBinding.builder().build());
    }
}
