/*
 * Builds strings of random decimal digits used to pad a displayed id.
 */
package util;

import java.util.Random;

/**
 * Pads an id shown to the user: the about screen puts a few random digits on each side of the
 * user id, so the copied code can be read back by cutting the same count from both ends.
 */
public final class IdFormatter {

    private static final Random RANDOM = new Random();

    private IdFormatter() {
    }

    /**
     * Returns count random decimal digits.
     */
    public static String padding(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // nextInt(10) returns 0 to 9, so each step adds exactly one character. A count of 0
            // gives an empty string, and a negative count throws from the StringBuilder
            // constructor.
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
