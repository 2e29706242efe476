/*
 * Base callback with an empty default, receiving an action string.
 */
package unnamed;

public class UpdateActionListener {

    public void onAction(String action) {

    }

}
