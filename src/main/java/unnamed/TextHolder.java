/*
 * Mutable wrapper around a single text value.
 */
package unnamed;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

}
