/*
 * Receives tip text to display; TipsViewAction calls it only with a non-empty string.
 */
package unnamed;

public interface TipsCallback {

    void showTips(String text);

}
