/*
 * Registry that holds item classes, binders and type resolvers in three parallel lists, so one
 * index addresses all parts of a registration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MultiTypePool implements TypePool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<ItemTypeResolver<?>> typeResolvers = new ArrayList<>();

    /**
     * Appends without checking for duplicates. A class registered twice keeps both entries, and
     * indexOf finds the first.
     */
    @Override
    public <T> void register(Class<? extends T> type, ItemViewBinder<T, ?> binder, ItemTypeResolver<T> resolver) {
        classes.add(type);
        binders.add(binder);
        typeResolvers.add(resolver);
    }

    /**
     * Tries an exact class match first, then the first registered supertype or interface of cls,
     * else returns -1. For example, with Number and Object registered in that order, Integer gives
     * index 0.
     */
    @Override
    public int indexOf(Class<?> cls) {
        int index = classes.indexOf(cls);
        if (index == -1) {
            for (int i = 0; i < classes.size(); i++) {
                Class<?> type = classes.get(i);
                if (type.isAssignableFrom(cls)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns the live list, so changes made by callers change the pool.
     */
    @Override
    public List<Class<?>> getClasses() {
        return classes;
    }

    @Override
    public List<ItemViewBinder<?, ?>> getBinders() {
        return binders;
    }

    @Override
    public List<ItemTypeResolver<?>> getTypeResolvers() {
        return typeResolvers;
    }
}
