package unnamed;

/**
 * A control command from the other side of a voice call (65: busy, 66: playing a round).
 */
public class ControlCommandEvent {

    private final Data data;

    /**
     * The raw code is kept as given; no value is checked.
     */
    public ControlCommandEvent(int controlCommand) {
        data = new Data(controlCommand);
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private final int controlCommand;

        Data(int controlCommand) {
            this.controlCommand = controlCommand;
        }

        /**
         * Only 65 and 66 are named by this class; any other code passes through unchanged.
         */
        public int getControlCommand() {
            return controlCommand;
        }
    }
}
