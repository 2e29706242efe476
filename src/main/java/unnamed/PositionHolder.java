package unnamed;

public class PositionHolder {

	public int position = -1;

	public PositionHolder(int position) {
		this.position = position;
	}
}
