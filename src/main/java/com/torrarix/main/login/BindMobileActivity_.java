/*
 * Reads the token and platform extras, inflates activity_bind_mobile, looks up its views and wires
 * their clicks. onCreate makes this activity's notifier current, registers itself and injects
 * extras before super.onCreate, then sets the content view. Each setContentView override fires the
 * notifier, which calls onViewChanged to assign the fields, attach listeners and call setupViews.
 * Callers start the activity through IntentBuilder, which puts the extras under the same keys
 * injectExtras reads.
 */
package com.torrarix.main.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindMobileActivity_ extends BindMobileActivity implements HasViews, OnViewChangedListener {
   /**
    * These key names match the literals used by injectExtras and IntentBuilder.
    */
   public static final String PLATFORM_EXTRA = "platform";
   public static final String TOKEN_EXTRA = "token";
   private final OnViewChangedNotifier injector = (new OnViewChangedNotifier());

   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier lastScope = OnViewChangedNotifier.replaceNotifier(this.injector);
      // Extras are read before super.onCreate, so platform and token are set before any view
      // setup.
      this.initInjector(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Restored before setContentView, because the notifier fired there is this activity's own
      // field, not the current scope.
      OnViewChangedNotifier.replaceNotifier(lastScope);
      this.setContentView(R.layout.activity_bind_mobile);
   }

   public <T extends View> T internalFindViewById(int id) {
      return (T)this.findViewById(id);
   }

   private void initInjector(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.injectExtras();
   }

   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Fires onViewChanged once the views exist; each setContentView overload does the same.
      this.injector.notifyViewChanged(this);
   }

   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.injector.notifyViewChanged(this);
   }

   public void setContentView(View view) {
      super.setContentView(view);
      this.injector.notifyViewChanged(this);
   }

   public static BindMobileActivity_.IntentBuilder intent(Context context) {
      return new BindMobileActivity_.IntentBuilder(context);
   }

   public static BindMobileActivity_.IntentBuilder intent(Fragment supportFragment) {
      return new BindMobileActivity_.IntentBuilder(supportFragment);
   }

   public void onViewChanged(HasViews hasViews) {
      this.rootLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.main_view);
      this.backButton = (ImageView)hasViews.internalFindViewById(R.id.iv_back);
      this.titleText = (TextView)hasViews.internalFindViewById(R.id.tv_title);
      this.mobileInput = (EditText)hasViews.internalFindViewById(R.id.et_mobile);
      this.codeInput = (EditText)hasViews.internalFindViewById(R.id.et_code);
      this.sendCodeButton = (Button)hasViews.internalFindViewById(R.id.btn_code);
      this.bindButton = (Button)hasViews.internalFindViewById(R.id.btn_bind);
      // A listener is attached only when the view exists in the layout. All three clicks go to
      // handleClick, which switches on the view id.
      if(this.backButton != null) {
         this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               BindMobileActivity_.this.handleClick(view);
            }
         });
      }

      if(this.sendCodeButton != null) {
         this.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               BindMobileActivity_.this.handleClick(view);
            }
         });
      }

      if(this.bindButton != null) {
         this.bindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               BindMobileActivity_.this.handleClick(view);
            }
         });
      }

      // Called last, so setupViews sees every field assigned.
      this.setupViews();
   }

   private void injectExtras() {
      Bundle extras_ = this.getIntent().getExtras();
      if(extras_ != null) {
         // A missing key leaves its field as it was, so platform stays "mobile" unless the extra
         // is present.
         if(extras_.containsKey("token")) {
            this.token = extras_.getString("token");
         }

         if(extras_.containsKey("platform")) {
            this.platform = extras_.getString("platform");
         }
      }

   }

   /**
    * Reads the extras again whenever the activity's intent is replaced.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras();
   }

   public static class IntentBuilder extends ActivityIntentBuilder<BindMobileActivity_.IntentBuilder> {
      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, BindMobileActivity_.class);
      }

      public IntentBuilder(Fragment fragment) {
         // Uses the fragment's activity as the context and keeps the fragment, so the result goes
         // back to it.
         super(fragment.getActivity(), BindMobileActivity_.class);
         this.fragment = fragment;
      }

      /**
       * Tries the fragment first, then an Activity context. Any other context starts the activity
       * without a request code, so no result comes back.
       */
      public PostActivityStarter startForResult(int requestCode) {
         if(this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else if(this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent, this.lastOptions);
         }

         return new PostActivityStarter(this.context);
      }

      public BindMobileActivity_.IntentBuilder withToken(String token) {
         return (IntentBuilder)super.extra("token", token);
      }

      public BindMobileActivity_.IntentBuilder withPlatform(String platform) {
         return (IntentBuilder)super.extra("platform", platform);
      }
   }
}
