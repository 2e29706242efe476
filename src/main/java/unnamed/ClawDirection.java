package unnamed;

/**
 * One claw command of the game round; getCommand is the body of socket request type 4.
 */
public enum ClawDirection {
    /**
     * The strings, not the constant names, go over the socket; editing one changes the command
     * sent.
     */
    LEFT("left"),
    RIGHT("right"),
    FORWARD("forward"),
    BACKWARD("backward"),
    DOWN("down");

    private final String command;

    ClawDirection(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
