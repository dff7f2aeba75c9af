/*
 * Holds an error that is named either by a string key or by an integer code. It can also carry a
 * message, a map of extra details and a wrapped cause, and toString renders all of them into one
 * readable line.
 */
package app.api.error;

import android.text.TextUtils;

import java.util.Map;

public class AcbError {

    public static String INVALID_ARGUMENT = "invalid_argument";

    public String key;
    public int code;
    public String message;
    public AcbError original;
    public Map<String, Object> userInfo;

    public AcbError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AcbError(String key, String message) {
        this.key = key;
        this.message = message;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder("AcbError(");

        // A set key hides the code. An error built with the int constructor has a null key, so it
        // prints code=.
        if (key != null) {
            sb.append("key=").append(key);
        } else {
            sb.append("code=").append(code);
        }

        if (!TextUtils.isEmpty(this.message)) {
            sb.append(',');
            sb.append("message=").append(this.message);
        }

        // Entries are joined by commas inside braces in the map's own iteration order; for
        // example, entries a=1 and b=2 print as userInfo={a:1,b:2}.
        if(this.userInfo != null && !this.userInfo.isEmpty()) {
            sb.append(',');
            sb.append("userInfo={");
            boolean first = true;
            for(Map.Entry<String, Object> item : this.userInfo.entrySet()) {
                if(first) {
                    first = false;
                }
                else {
                    sb.append(',');
                }

                sb.append(item.getKey());
                sb.append(':');
                sb.append(item.getValue());
            }
            sb.append('}');
        }

        // The wrapped error prints through its own toString, so a chain of causes nests as
        // AcbError(...,original=AcbError(...)).
        if (this.original != null) {
            sb.append(",original=");
            sb.append(this.original.toString());
        }

        sb.append(')');

        return sb.toString();
    }

}
