package service.api.http;

/**
 * HTTP verbs that a {@link HttpRequest} can send.
 */
public final class HttpMethods {

    public enum Verb {
        GET, POST
    }

    private HttpMethods() {
    }
}
