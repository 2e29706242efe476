/*
 * Copies the platform, outTradeNumber and payData extras into the PaymentActivity fields, then
 * lets the parent start the payment. The intent builder writes the same three keys, and a builder
 * made from a Fragment sends the result back to that fragment.
 */
package com.torrarix.main.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Reads platform, outTradeNumber and payData from the extras before PaymentActivity starts paying.
 */
public final class PaymentActivity_ extends PaymentActivity {
    public static final String PLATFORM_EXTRA = "platform";
    public static final String OUT_TRADE_NUMBER_EXTRA = "outTradeNumber";
    public static final String PAY_DATA_EXTRA = "payData";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because PaymentActivity.onCreate reads the three
        // fields at once to choose a channel and pay.
        injectExtras_();
        super.onCreate(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key keeps the field's default: platform stays "" and the other two stay
            // null.
            if (extras_.containsKey(PLATFORM_EXTRA)) {
                this.platform = extras_.getString(PLATFORM_EXTRA);
            }
            if (extras_.containsKey(OUT_TRADE_NUMBER_EXTRA)) {
                this.outTradeNumber = extras_.getString(OUT_TRADE_NUMBER_EXTRA);
            }
            if (extras_.containsKey(PAY_DATA_EXTRA)) {
                this.payData = extras_.getString(PAY_DATA_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again, so the fields follow the replaced intent.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context; the fragment itself is kept so the
            // result goes to it.
            super(fragment.getActivity(), PaymentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first so that its own onActivityResult gets the result; a
            // plain Context cannot receive one.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder, so the three extras can be chained before start().
         */
        public IntentBuilder_ platform(String platform) {
            return super.extra(PLATFORM_EXTRA, platform);
        }

        public IntentBuilder_ outTradeNumber(String outTradeNumber) {
            return super.extra(OUT_TRADE_NUMBER_EXTRA, outTradeNumber);
        }

        public IntentBuilder_ payData(String payData) {
            return super.extra(PAY_DATA_EXTRA, payData);
        }
    }
}
