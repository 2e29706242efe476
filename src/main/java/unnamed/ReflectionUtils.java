package unnamed;

import com.torrarix.network.ThreadMode;

import java.lang.reflect.Method;

/**
 * Reads the thread annotations of listener methods.
 */
public class ReflectionUtils {

    /**
     * True when the method is marked @ThreadMode(WORKER), so it is called on the thread that has
     * the result instead of being posted to the main thread.
     */
    public static boolean runsOnCallingThread(Method method) {
        // A method without the annotation counts as main-thread, as does any other ThreadMode
        // type.
        ThreadMode mode = method.getAnnotation(ThreadMode.class);
        return mode != null && mode.value() == ThreadMode.Type.WORKER;
    }
}
