package unnamed;

/**
 * Progress of joining the live video room.
 */
public enum EnterRoomStatus {
    /**
     * NONE means no attempt to join the room is under way.
     */
    NONE,
    LOADING,
    SUCCESS,
    ERROR
}
