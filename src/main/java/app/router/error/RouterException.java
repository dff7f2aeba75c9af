/*
 * Exception whose message joins the code and text with "#", so code 404 and "not found" give
 * "404#not found".
 */
package app.router.error;

public final class RouterException extends Exception {
    public RouterException(int code, String message) {
        super(code + "#" + message);
    }
}
