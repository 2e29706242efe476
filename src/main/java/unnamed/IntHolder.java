/*
 * Mutable box for one int, readable and writable through value.
 */
package unnamed;

public class IntHolder
{
	public int value;

	public IntHolder(int value)
	{
		this.value = value;
	}
}
