/*
 * Lets callers launch the QQ share proxy and fills in its inputs. A caller starts with
 * intent(context) or intent(fragment), sets shareRequest and isQq on the IntentBuilder_, then
 * calls startForResult. That method starts from the fragment if there is one, else from an
 * Activity context, else with a plain start. On the receiving side, onCreate and setIntent copy
 * the extras into the parent's fields.
 */
package com.torrarix.main.share.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.torrarix.main.share.enumerable.ShareRequest;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Reads shareRequest and isQq from the extras before QQShareProxyActivity starts the share.
 */
public final class QQShareProxyActivity_ extends QQShareProxyActivity {
    public static final String SHARE_REQUEST_EXTRA = "shareRequest";
    public static final String IS_QQ_EXTRA = "isQq";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the parent's onCreate starts the share from
        // these fields at once; in the other order it would share with null and false.
        injectExtras_();
        super.onCreate(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves the field as it was, so after setIntent a new intent without
            // these keys keeps the earlier values.
            if (extras_.containsKey(SHARE_REQUEST_EXTRA)) {
                this.shareRequest = (ShareRequest) extras_.getSerializable(SHARE_REQUEST_EXTRA);
            }
            if (extras_.containsKey(IS_QQ_EXTRA)) {
                this.isQq = extras_.getBoolean(IS_QQ_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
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
            super(context, QQShareProxyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached when the builder is made, since its host activity
            // becomes the builder's context.
            super(fragment.getActivity(), QQShareProxyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so the request code
                // is dropped here and the outcome only reaches callers through the sticky event.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ shareRequest(ShareRequest shareRequest) {
            return super.extra(SHARE_REQUEST_EXTRA, shareRequest);
        }

        public IntentBuilder_ isQq(boolean isQq) {
            return super.extra(IS_QQ_EXTRA, isQq);
        }
    }
}
