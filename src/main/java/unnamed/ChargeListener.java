package unnamed;

import com.torrarix.main.data.enumerable.ChargeItem;

/**
 * Told by the charge dialog which charge item the user picked.
 */
public interface ChargeListener {
    /**
     * Only the picked item is passed; the implementation decides what happens next.
     */
    void goToCharge(ChargeItem charge);
}
