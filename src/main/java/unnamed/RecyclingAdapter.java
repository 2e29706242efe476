/*
 * Base PagerAdapter that owns a RecycleBin sized by getViewTypeCount at construction.
 */
package unnamed;

public abstract class RecyclingAdapter extends android.support.v4.view.PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingAdapter() {
        this(new RecycleBin());
    }

    RecyclingAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized and must not depend on them.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public abstract int getItemCount();

    public int getViewTypeCount() {
        return 1;
    }

}
