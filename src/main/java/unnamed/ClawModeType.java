package unnamed;

/**
 * How a round was played: alone, or together with a friend on a voice call.
 */
public enum ClawModeType {
    STANDARD(0), PLAY_TOGETHER(1);

    int code;

    ClawModeType(int code) {
        this.code = code;
    }

    /**
     * Any code other than 1 gives STANDARD.
     */
    public static ClawModeType fromCode(int code) {
        return code == 1 ? PLAY_TOGETHER : STANDARD;
    }

    /**
     * Inverse of fromCode: PLAY_TOGETHER gives 1, any other value, null included, gives 0.
     */
    public static int toCode(ClawModeType type) {
        return type == PLAY_TOGETHER ? 1 : 0;
    }
}
