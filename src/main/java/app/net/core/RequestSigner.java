/*
 * Signs a request as its path, a comma, and the HMAC of the path bytes followed by the body bytes.
 */
package app.net.core;

public class RequestSigner {

    public static String digest(String path, byte[] body) {
        // Uses the platform default charset. A null body is treated as empty.
        byte[] pathBytes = path.getBytes();
        byte[] bodyBytes = body == null ? new byte[0] : body;
        int length = pathBytes.length + bodyBytes.length;
        byte[] message = new byte[length];
        // Starts at -1 because each write pre-increments, so the first byte lands at index 0.
        int index = -1;
        for (int i = 0; i < pathBytes.length; i++) {
            message[++index] = pathBytes[i];
        }
        for (int i = 0; i < bodyBytes.length; i++) {
            message[++index] = bodyBytes[i];
        }
        return HmacSigner.hmacSha256(message);
    }

    public static String sign(String requestPath, byte[] body) {
        String hmac = RequestSigner.digest(requestPath, body);
        return join(requestPath, hmac);
    }

    public static String join(String requestPath, String digest) {
        return requestPath + "," + digest;
    }

}
