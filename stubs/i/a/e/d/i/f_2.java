// Stand-in for an obfuscated ad SDK's error (i.a.e): a() is the code, b() the message.
package i.a.e.d.i;

public class f_2 {
    private final int code;
    private final String message;

    public f_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
