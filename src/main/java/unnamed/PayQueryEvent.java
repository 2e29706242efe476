package unnamed;

/**
 * Posted sticky when a payment channel has answered, so the charge page can query the order.
 */
public class PayQueryEvent {

    /**
     * The order number that the charge page queries.
     */
    public String outTradeNumber;

    public PayQueryEvent(String outTradeNumber) {
        this.outTradeNumber = outTradeNumber;
    }

}
