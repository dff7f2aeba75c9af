/*
 * Carries an error code and message plus optional extra entries, and renders them all as one
 * readable string.
 */
package app.settings;

import java.util.Map;

public class ErrorResult {
    public int code;
    public String message;
    public Map<String, Object> extras;


    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, code 7, message "x" and extras {k=v} give ErrorCode:[7] ErrorMessage:[x]
        // followed by a line Key:[k]--->[v].
        StringBuilder sb = new StringBuilder(String.format("ErrorCode:[%s] ErrorMessage:[%s]", code, message));
        if (extras != null && !extras.isEmpty()) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                sb.append("\nKey:[").append(entry.getKey()).append("]--->[").append(entry.getValue()).append("]");
            }
        }

        return sb.toString();
    }

}
