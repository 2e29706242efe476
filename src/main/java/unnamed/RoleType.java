package unnamed;

/**
 * A user in the claw room only watches (GUEST) or holds the machine (MASTER).
 */
public enum RoleType {
    /**
     * Declaration order sets ordinal(): GUEST is 0 and MASTER is 1.
     */
    GUEST,
    MASTER
}
