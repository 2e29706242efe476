/*
 * Mutable pair of a checked flag and a grabId number.
 */
package unnamed;

public class StateHolder {
	public boolean checked;
	public int grabId;

	public StateHolder(boolean checked, int grabId) {
		this.checked = checked;
		this.grabId = grabId;
	}
}
