/*
 * Computes a lowercase hex HMAC-SHA256 of a byte message, keyed by a string read once from remote
 * config when the class loads.
 */
package app.net.core;

import app.settings.RemoteConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static final String hmacKey = RemoteConfig.getStringOrDefault("YOUR_HTTP_SECRET_KEY", "Application", "HttpSecretKey");

    public static String toHex(byte[] arr) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; arr != null && i < arr.length; ++i) {
            // Masking with 255 turns a signed byte into 0..255, so -1 becomes 255, "ff". A
            // single-digit result such as 10, "a", gets a leading zero so every byte yields two
            // characters.
            String t = Integer.toHexString(255 & arr[i]);
            if (t.length() == 1) {
                sb.append('0');
            }

            sb.append(t);
        }

        return sb.toString().toLowerCase();
    }

    public static String hmacSha256(byte[] message) {
        String hmac = "";

        // Any failure while creating or running the Mac leaves the result as the empty string
        // rather than throwing.
        try {
            Mac hasher = Mac.getInstance("HmacSHA256");
            byte[] secret = hmacKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKey = new SecretKeySpec(secret, "HmacSHA256");
            hasher.init(secretKey);
            byte[] digested = hasher.doFinal(message);
            hmac = toHex(digested);
        } catch (Exception ignored) {
        }
        return hmac;
    }
}
