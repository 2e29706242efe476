package unnamed;

public class StateHolder {
	public boolean enabled;
	public int count;

	public StateHolder(boolean enabled, int count) {
		this.enabled = enabled;
		this.count = count;
	}
}
