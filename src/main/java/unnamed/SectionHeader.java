package unnamed;

/**
 * A titled section of a list, such as "ever played together" above its users.
 */
public class SectionHeader {
    /**
     * Null until setTitle is called; nothing here supplies a default.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
