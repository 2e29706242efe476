/*
 * Callback contract with two notifications, one for continuing clawing and one for exiting it.
 */
package unnamed;

public interface ClawingListener {
    void onContinueClawing();

    void onExitClawing();
}
