/*
 * Mutable box holding a single public boolean flag named enabled.
 */
package unnamed;

public class BooleanHolder {
	public boolean enabled;

	public BooleanHolder(boolean enabled) {
		this.enabled = enabled;
	}
}
