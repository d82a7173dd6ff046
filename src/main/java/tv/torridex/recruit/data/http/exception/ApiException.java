package tv.torridex.recruit.data.http.exception;

/**
 * A failed request as FactoryException classifies it: code is one of CodeException, responseCode
 * the HTTP status (HTTP failures only), displayMessage what the user is shown (for HTTP failures
 * the error body).
 */
public class ApiException extends Exception {

    /**
     * HTTP status; 0 when the failure was not an HTTP answer.
     */
    public int responseCode;

    private int code;

    private String displayMessage;

    public ApiException(Throwable e) {
        super(e);
    }

    public ApiException(Throwable cause, @CodeException.CodeEp int code, String showMsg) {
        super(showMsg, cause);
        setCode(code);
        setDisplayMessage(showMsg);
    }

    @CodeException.CodeEp
    public int getCode() {
        return code;
    }

    public void setCode(@CodeException.CodeEp int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
