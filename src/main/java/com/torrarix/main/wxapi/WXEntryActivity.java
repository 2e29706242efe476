/*
 * Receives the callbacks WeChat sends to this activity and turns them into EventBus events. The
 * OpenSDK api gets the intent in onCreate, or in onNewIntent when an instance is reused, and calls
 * back onReq or onResp on this handler. handleWxResp sends login results as WeChatAuthEvent or
 * WxLoginFailedEvent, and sends every other tagged response as a sticky WxRespWrapper. The
 * activity calls finish() right after handling its first intent, so it never shows a screen of its
 * own.
 */
package com.torrarix.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxLoginFailedEvent;
import unnamed.WxRespWrapper;
import unnamed.WeChatAuthEvent;
import unnamed.DebugUtils;
import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are ignored, since the switch has only a default branch.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // A marker exception is logged for each response, before any routing.
        DebugUtils.logException(new Exception("wechat_resp"));
        handleWxResp(resp);
    }

    private void handleWxResp(BaseResp resp) {
        // A response with a null transaction is only dropped: it is not logged and no event is
        // posted.
        if (resp.transaction != null) {
            Log.i("WXEntryActivity", "[handleWXResp] errCode = " + resp.errCode + ";\terrStr = " + resp.errStr + ";\ttransaction = " + resp.transaction + ";\topenId = " + resp.openId);
            // A transaction that contains "wxSendAuthCode" marks a login reply, and any other
            // transaction goes to the sticky wrapper below.
            if (resp.transaction.contains("wxSendAuthCode")) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {  //  微信登录回调
                    try {
                        // The cast throws ClassCastException if the reply is not a SendAuth.Resp,
                        // and the catch then shows the failure toast instead of posting.
                        SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                        // This is a non-sticky post, so only subscribers registered at this moment
                        // receive the auth code.
                        EventBus.getDefault().post(new WeChatAuthEvent(sendResp.code, sendResp.state, resp.transaction));
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtils.logException(e);
                        Toast.makeText(WXEntryActivity.this, R.string.login_failure, Toast.LENGTH_LONG).show();
                    }
                } else {
                    DebugUtils.logException(new Exception("wechat_login_failed"));
                    Toast.makeText(WXEntryActivity.this, R.string.login_failure, Toast.LENGTH_LONG).show();
                    // This is a sticky post, so a screen that subscribes later still receives the
                    // failure.
                    EventBus.getDefault().postSticky(new WxLoginFailedEvent());
                }
            } else {
                EventBus.getDefault().postSticky(new WxRespWrapper(resp));
            }
        }
    }
}
