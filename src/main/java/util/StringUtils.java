package util;

/**
 * Text checks shared by the screens.
 */
public class StringUtils {

    /** True for null or a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
