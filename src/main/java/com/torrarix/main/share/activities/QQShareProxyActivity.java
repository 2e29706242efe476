/*
 * Runs one QQ or Qzone share from a proxy screen and turns the answer into an event. onCreate
 * hands shareRequest and isQq to QqShareHelper.shareToQq and keeps the listener it returns. The QQ
 * SDK reports back through onActivityResult, which passes the result and that listener to
 * Tencent.onActivityResultData. The resulting callback is posted on EventBus. shareRequest and
 * isQq must already be set when onCreate runs, which the subclass that reads the extras takes care
 * of.
 */
package com.torrarix.main.share.activities;

import android.content.Intent;
import android.os.Bundle;

import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.share.enumerable.ShareRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

import unnamed.PositionHolder;
import unnamed.QqShareHelper;
import unnamed.ShareHelper;

/**
 * Invisible screen that shares one request to QQ (isQq) or Qzone, receives the QQ SDK's activity
 * result and posts the outcome as a sticky PositionHolder: 0 success, 1 error, 2 cancel.
 */
public class QQShareProxyActivity extends BaseActivity {
    protected ShareRequest shareRequest;
    protected boolean isQq;

    private IUiListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = QqShareHelper.shareToQq(shareRequest, isQq, new ShareHelper.ShareCallback() {
            @Override
            public void onSuccess() {
                postResult(0);
            }

            @Override
            public void onError(Throwable error) {
                postResult(1);
            }

            @Override
            public void onCancel(Throwable cancelReason) {
                postResult(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener kept in onCreate is what turns this raw result into one of the three
        // callbacks below.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        finish();
    }

    private void postResult(int resultCode) {
        // The post is sticky, so a subscriber that registers after this screen has closed still
        // receives the result.
        EventBus.getDefault().postSticky(new PositionHolder(resultCode));
        finish();
    }
}
