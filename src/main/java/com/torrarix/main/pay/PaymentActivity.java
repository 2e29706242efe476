package com.torrarix.main.pay;

import android.os.Bundle;

import com.torrarix.main.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlipayPayment;
import unnamed.PayChannel;
import unnamed.PayQueryEvent;
import unnamed.WechatPayment;

/**
 * Pays one order from the charge page: hands the pay data to the channel of the platform, then
 * posts the trade number so the page can query the order, and closes.
 */
public class PaymentActivity extends BaseActivity {
    protected String platform = "";
    protected String outTradeNumber;
    protected String payData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayChannel channel = findChannel();
        // When no channel supports the platform, the screen closes without paying or posting any
        // event.
        if (channel == null) {
            finish();
            return;
        }
        channel.pay(this, payData, outTradeNumber, new PayChannel.PayCallback() {
            @Override
            public void onResult(String payment, String payInfo, String code, String extra) {
                // Whatever the code, the server decides whether the order is paid.
                EventBus.getDefault().postSticky(new PayQueryEvent(outTradeNumber));
                finish();
            }
        });
    }

    private PayChannel findChannel() {
        // Alipay is tried first, so a platform both channels support goes to Alipay.
        PayChannel alipay = new AlipayPayment();
        if (alipay.supports(platform)) {
            return alipay;
        }
        // Built only when needed: a WeChat channel registers on the event bus when created.
        PayChannel wechat = new WechatPayment();
        if (wechat.supports(platform)) {
            return wechat;
        }
        return null;
    }
}
