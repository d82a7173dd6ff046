/*
 * A checked exception with a fixed message, which analysisExcetpion maps to CodeException.PROXY.
 */
package tv.torridex.recruit.data.http.exception;

public class ProxyException extends Exception {
    public ProxyException() {
        super("请不要使用代理");
    }
}
