/*
 * Wraps a single payload of type T on top of the fields inherited from MessageInfo.
 */
package tv.torridex.recruit.bean;

public class SingleResult<T> extends MessageInfo {

    private T data;

    public T getData() {
        return data;
    }

    public SingleResult<T> setData(T data) {
        this.data = data;
        return this;
    }
}
