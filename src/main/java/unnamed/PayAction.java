/*
 * Web action "pay" that opens PaymentActivity_ with the platform, outTradeNumber and payData
 * values from the message params, as long as the context is still referenced.
 */
package unnamed;

import com.torrarix.main.pay.PaymentActivity_;

public class PayAction extends WebAction {

    @Override
    public void perform() {
        if (contextRef != null && contextRef.get() != null) {
            // optString yields an empty string for a missing key, so absent fields reach the
            // activity as empty strings.
            contextRef.get().startActivity(
                    PaymentActivity_
                            .intent(contextRef.get())
                            .platform(params.optString("platform"))
                            .outTradeNumber(params.optString("outTradeNumber"))
                            .payData(params.optString("payData"))
                            .get()
            );
        }
    }

    @Override
    public String getAction() {
        return "pay";
    }
}
