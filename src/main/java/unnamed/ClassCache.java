/*
 * Caches loaded Class objects by name in a concurrent map so later lookups skip Class.forName. A
 * failed load is logged, leaves no entry and returns null, so it is tried again on the next call.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassCache {
    private final static Map<String, Class> classCache = new ConcurrentHashMap<>();

    public static Class<?> loadClassCached(String clzName) {
        Class clz = classCache.get(clzName);
        if (null == clz) {
            try {
                clz = Class.forName(clzName);
                classCache.put(clzName, clz);
            } catch (Throwable e) {
                DebugUtils.logException(e);
                e.printStackTrace();
            }
        }
        return clz;
    }

}
