/*
 * Joins the string forms of the array's elements with a separator, building the result in a
 * StringBuilder taken from StringBuilderPool.
 */
package unnamed;

public class ArrayJoiner {

    public static <T> String join(T[] objects, String sep) {
        String result = "";
        StringBuilder builder = StringBuilderPool.newStringBuilder();
        if (objects == null || objects.length == 0) {
            return result;
        }

        for (T o : objects) {
            builder.append(o).append(sep);
        }
        // Removes the separator left after the last element: [a, b] with "," builds "a,b," and
        // becomes "a,b".
        builder.delete(builder.length() - sep.length(), builder.length());
        result = builder.toString();
        StringBuilderPool.clearStringBuilder(builder);
        return result;
    }
}
