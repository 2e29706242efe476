/*
 * Keeps a bounded queue of reusable objects and delegates their life cycle to an
 * ObjectPoolCallback. createObject makes new objects, and resetObject runs on every object handed
 * out, pooled or new, as well as on prefilled ones. prepareForPool runs on release, and
 * destroyObject runs when the pool is already full. Every access to the queue happens under the
 * pool's monitor, and after each acquire the queue is topped back up toward minSize.
 */
package unnamed;

import java.security.InvalidParameterException;
import java.util.LinkedList;

public class ObjectPool<T> {

    private int maxSize = 10;
    private int minSize = 0;
    private LinkedList<T> pool = null;

    private ObjectPoolCallback<T> callbacks = null;

    /**
     * @param callbacks      custom callbacks
     * @param maxSize        max size of pool
     * @param minSize        min size of pool
     * @param initialSize   initial size for the pool (if positive, the pool will be filled up with [initialSize] items)
     * @throws InvalidParameterException
     */
    public ObjectPool(ObjectPoolCallback<T> callbacks, int maxSize, int minSize, int initialSize) {
        // Rejects a null callback, a non-positive maxSize, or a minSize above maxSize. initialSize
        // is not otherwise checked, and a zero or negative value fills nothing.
        if (callbacks == null || maxSize <= 0 || minSize > maxSize) {
            throw new InvalidParameterException("invalid params");
        }
        this.callbacks = callbacks;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.pool = new LinkedList<>();
        this.prefill(initialSize);
    }

    public ObjectPool(ObjectPoolCallback<T> callbacks, int maxSize, int minSize) {
        // Prefills exactly minSize objects.
        this(callbacks, maxSize, minSize, minSize);
    }


    /**
     * Creates up to number objects. One that throws or comes back null is skipped, so the pool can
     * end up short. A zero or negative number does nothing. Callers already hold the monitor, and
     * the nested lock is reentrant.
     */
    private void prefill(int number) {
        synchronized (this) {
            for (int i = 0; i < number; i++) {
                T newobj = null;
                try {
                    newobj = this.callbacks.resetObject(callbacks.createObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newobj != null) {
                    this.pool.offer(newobj);
                }
            }
        }
    }

    /**
     * 获取对象
     */
    public T acquire() {
        T ret = null;
        synchronized (this) {
            try {
                // A pooled object is preferred; when the queue is empty, a new one is created.
                // Either way the object passes through resetObject, and an exception from these
                // calls leaves the result null.
                ret = this.pool.size() > 0
                        ? this.callbacks.resetObject(this.pool
                        .poll()) : this.callbacks
                        .resetObject(this.callbacks.createObject());
                // Refills to minSize, so minSize 3 with 1 object left queued creates 2. When the
                // queue already holds minSize or more, the count is not positive and nothing is
                // created.
                this.prefill(this.minSize - this.pool.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void release(T object) {
        synchronized (this) {
            // Below maxSize, the object is prepared and queued. If prepareForPool throws or
            // returns null, the object is dropped without destroyObject. At maxSize, the object is
            // destroyed instead.
            if (this.pool.size() < this.maxSize) {
                T newobj = null;
                try {
                    newobj = this.callbacks.prepareForPool(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newobj != null) {
                    this.pool.offer(newobj);
                }
            } else {
                this.callbacks.destroyObject(object);
            }
        }
    }
}
