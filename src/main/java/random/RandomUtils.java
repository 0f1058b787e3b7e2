/*
 * Draws uniform floats from one shared Random, scaling nextFloat's [0, 1) into the requested
 * range.
 */
package random;

import java.util.Random;

/**
 * Random numbers for the wheel's landing point.
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A random value from min (inclusive) to max (exclusive). */
    public static float nextInRange(float min, float max) {
        // Example: min 30, max 90 and a nextFloat of 0.5 give 60.
        return min + RANDOM.nextFloat() * (max - min);
    }
}
