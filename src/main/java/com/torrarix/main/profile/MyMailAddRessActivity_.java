/*
 * Adds view binding, extras loading and a launch builder to the address screen. onCreate registers
 * this activity on its own notifier and loads the 'type' and 'grabsID' extras before running the
 * parent's onCreate, then sets activity_address, which triggers onViewChanged to bind the seven
 * form views, hook the area row to onButtonClick and call setupTitleBar. IntentBuilder's type and
 * putGrabsId write the same keys that loadExtras reads.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyMailAddRessActivity_ extends MyMailAddRessActivity implements HasViews, OnViewChangedListener {

    /**
     * Key names that loadExtras and IntentBuilder use as literals; changing one side alone breaks
     * the hand-off.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String GRABS_ID_EXTRA = "grabsID";

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewInjector so initInjector's registration goes to it; the previous notifier
        // is restored right after the parent's onCreate.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Setting content here fires onViewChanged, so the parent's view fields stay null until
        // this line.
        this.setContentView(R.layout.activity_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An id not in the layout gives null; the casts in onViewChanged throw if a view of
        // another class carries the id.
        return (T) this.findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so addressType and grabsId already hold the extras when the
        // parent's onCreate executes.
        this.loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public static MyMailAddRessActivity_.IntentBuilder intent(Context context) {
        return new MyMailAddRessActivity_.IntentBuilder(context);
    }

    public static MyMailAddRessActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyMailAddRessActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.nameInput = (EditText) viewFinder.internalFindViewById(R.id.et_mail_name);
        this.phoneInput = (EditText) viewFinder.internalFindViewById(R.id.et_mail_phone);
        // This row is found by id tv_mail_province, the same id onButtonClick switches on, so its
        // clicks reach the picker branch.
        this.provinceLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.tv_mail_province);
        this.provinceText = (TextView) viewFinder.internalFindViewById(R.id.tv_province);
        this.cityText = (TextView) viewFinder.internalFindViewById(R.id.tv_city);
        this.selectHint = (TextView) viewFinder.internalFindViewById(R.id.tv_select);
        this.detailInput = (EditText) viewFinder.internalFindViewById(R.id.et_mail_address);
        if(this.provinceLayout != null) {
            this.provinceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMailAddRessActivity_.this.onButtonClick(view);
                }
            });
        }

        // Called after all lookups, so the title bar is set up with the form views already in
        // place.
        this.setupTitleBar();
    }

    private void loadExtras() {
        Bundle args = this.getIntent().getExtras();
        // Each field is overwritten only when its key is present; otherwise it keeps its previous
        // value, 0 on first load.
        if(args != null) {
            if(args.containsKey("type")) {
                this.addressType = args.getInt("type");
            }

            if(args.containsKey("grabsID")) {
                this.grabsId = args.getInt("grabsID");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again for any new intent; the back-confirm path sets an intent holding
        // only 'type', so addressType is reloaded and grabsId keeps its earlier value.
        super.setIntent(newIntent);
        this.loadExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MyMailAddRessActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyMailAddRessActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyMailAddRessActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first so the result reaches it; an Activity context uses ActivityCompat
            // with the request code; any other context starts without one and gets no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyMailAddRessActivity_.IntentBuilder type(int type) {
            return super.extra("type", type);
        }

        public MyMailAddRessActivity_.IntentBuilder putGrabsId(int grabsId) {
            return super.extra("grabsID", grabsId);
        }
    }
}
