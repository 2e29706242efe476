/*
 * Receives WeChat Pay results and posts them again on EventBus. onCreate, or onNewIntent for a
 * reused instance, passes the intent to the OpenSDK api, which calls back onResp. onResp logs each
 * response and forwards only pay-type responses to handlePayResp, which posts them as a sticky
 * WxRespHolder. The activity finishes right after its first intent, so it shows no screen.
 */
package com.torrarix.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.torrarix.main.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxRespHolder;
import unnamed.DebugUtils;
import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 去掉ActionBar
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
        // Requests are ignored, since the switch has only a default branch.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugUtils.log(Log.DEBUG, "WXPayEntryActivity", String.format("onResp type:%s transaction:%s errStr:%s errCode:%s", baseResp.getType(), baseResp.transaction, baseResp.errStr, baseResp.errCode));
        DebugUtils.logException(new Exception("wechat_pay_resp"));
        Log.e("WXPayEntryActivity", String.format("onResp type:%s transaction:%s errStr:%s errCode:%s", baseResp.getType(), baseResp.transaction, baseResp.errStr, baseResp.errCode));
        // Only COMMAND_PAY_BY_WX responses go on, and all other types are logged above and then
        // dropped.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                handlePayResp(baseResp);
                break;
            default:
                break;
        }
    }

    private void handlePayResp(BaseResp resp) {
        // This is a sticky post, so a subscriber that registers after this activity has finished
        // still receives the latest payment result.
        EventBus.getDefault().postSticky(new WxRespHolder(resp));
    }
}
