package unnamed;

import java.util.List;

/**
 * Registry mapping item classes to binders and type resolvers.
 */
public interface TypePool {
    /**
     * Register a binder for certain information class
     *
     * @param type     information class
     * @param binder   binder for handling this information class
     * @param resolver resolver for sub class types
     * @param <T>      information class type
     */
    <T> void register(Class<? extends T> type, ItemViewBinder<T, ?> binder,
                      ItemTypeResolver<T> resolver);

    /**
     * @param cls information class
     * @return binder index for this information, -1 if not exist
     */
    int indexOf(Class<?> cls);

    /**
     * @return information classes
     */
    List<Class<?>> getClasses();

    /**
     * @return binders
     */
    List<ItemViewBinder<?, ?>> getBinders();

    /**
     * @return resolvers
     */
    List<ItemTypeResolver<?>> getTypeResolvers();
}
