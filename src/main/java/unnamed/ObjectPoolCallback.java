/*
 * Callbacks an ObjectPool uses to create, reset, pool and destroy its objects.
 */
package unnamed;

public interface ObjectPoolCallback<T> {

    T prepareForPool(T object);

    T createObject();

    T resetObject(T object);

    void destroyObject(T object);
}
