package unnamed;

/**
 * Told by the control pad which way the player pressed.
 */
public interface ClawMoveListener {
    /**
     * Receives the direction of the press the pad reports.
     */
    void onClawMoving(ClawDirection direction);
}
