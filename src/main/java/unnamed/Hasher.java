/*
 * Hashes text with MD5; the one-argument form encodes the text as UTF-8 first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 upper-case hex characters.
 */
public class Hasher {

    public static String hash(String text) {
        return hash(text, StandardCharsets.UTF_8.name());
    }

    public static String hash(String text, String charsetName) {
        try {
            // Charset.forName throws an unchecked exception for an unknown charset name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName(charsetName)));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X pads each byte to two digits and formats negative bytes as unsigned, so -1
                // gives FF and 10 gives 0A. The 16 digest bytes give 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
