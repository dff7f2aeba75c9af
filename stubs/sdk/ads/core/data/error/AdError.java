// Stand-in for the sdk.ads ad SDK's error: a code and a message.
package sdk.ads.core.data.error;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
