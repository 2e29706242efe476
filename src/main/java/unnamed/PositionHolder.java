/*
 * Mutable box for an int result code; the -1 initializer is always overwritten by the constructor.
 */
package unnamed;

public class PositionHolder {

	public int resultCode = -1;

	public PositionHolder(int resultCode) {
		this.resultCode = resultCode;
	}
}
