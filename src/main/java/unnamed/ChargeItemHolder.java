/*
 * Mutable box carrying a single ChargeItem in a public field.
 */
package unnamed;

import com.torrarix.main.data.enumerable.ChargeItem;

public class ChargeItemHolder {

	public ChargeItem chargeItem;

	public ChargeItemHolder(ChargeItem chargeItem) {
		this.chargeItem = chargeItem;
	}
}
