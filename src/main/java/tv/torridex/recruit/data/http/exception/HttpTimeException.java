package tv.torridex.recruit.data.http.exception;

/**
 * A request-level runtime failure whose message is meant for the user; FactoryException files it
 * under RUNTIME_ERROR.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
