/*
 * Encodes a string's UTF-8 bytes as single-line Base64, since NO_WRAP keeps line breaks out of the
 * result so it can serve as a key.
 */
package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a string into a compact key: Base64 of its UTF-8 bytes, on one line.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
