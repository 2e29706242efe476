/*
 * Holds a private pool that keeps up to 50 returned StringBuilders, with no prefill since minSize
 * is 0. Its callbacks empty a builder with setLength(0) when it is handed out or destroyed, and
 * build new ones through newStringBuilder.
 */
package unnamed;

public class StringBuilderPool {
    private static final ObjectPool<StringBuilder> pool = new ObjectPool<>(new ObjectPoolCallback<StringBuilder>() {
        @Override
        public StringBuilder prepareForPool(StringBuilder builder) {
            return builder;
        }

        @Override
        public StringBuilder createObject() {
            return newStringBuilder();
        }

        @Override
        public StringBuilder resetObject(StringBuilder builder) {
            builder.setLength(0);
            return builder;
        }

        @Override
        public void destroyObject(StringBuilder builder) {
            builder.setLength(0);
        }
    }, 50, 0);


    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static void clearStringBuilder(StringBuilder pool) {
    }
}
