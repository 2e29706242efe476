package unnamed;

/**
 * The camera view a machine is seen from; the value is the code carried in JSON and Parcels.
 */
public enum MachineModel {
    VIEW_FRONT(0), VIEW_FRONT_REVERSE(1);

    int value;

    MachineModel(int value) {
        this.value = value;
    }

    /**
     * Any value other than 0 gives VIEW_FRONT_REVERSE, the default view.
     */
    public static MachineModel fromValue(int value) {
        // For example, 5 gives VIEW_FRONT_REVERSE; only 0 gives VIEW_FRONT.
        return value == 0 ? VIEW_FRONT : VIEW_FRONT_REVERSE;
    }

    public static int toValue(MachineModel model) {
        // null is written as 1, the same as VIEW_FRONT_REVERSE.
        return model == VIEW_FRONT ? 0 : 1;
    }
}
