/*
 * Tests strings against regular expressions by searching for a match anywhere in the string
 * instead of requiring the whole string to match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Any exception, such as a null string, is printed and gives false.
     */
    public static boolean containsMatch(Pattern pattern, String str) {
        boolean res = false;
        try {
            Matcher matcher = pattern.matcher(str);
            res = matcher.find();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Patterns are compiled on every call and ignore case, including non-ASCII letters. An invalid
     * pattern throws PatternSyntaxException to the caller.
     */
    public static boolean matchesAnyRegex(List<String> whiteReqexs, String tag) {
        List<Pattern> validPatterns = new ArrayList<>();
        for (String patternString : whiteReqexs) {
            validPatterns.add(Pattern.compile(patternString, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
        }
        return anyPatternMatches(validPatterns, tag);
    }

    /**
     * Walks from the last pattern to the first. The decrement in the loop condition leaves index
     * at -1 only when no pattern matched, including an empty list, so a match at any position
     * gives true.
     */
    public static boolean anyPatternMatches(List<Pattern> patterns, String str) {
        int index = patterns.size();
        while (index-- > 0) {
            if (patterns.get(index).matcher(str).find())
                break;
        }
        return index != -1;
    }

}
