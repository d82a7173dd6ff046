package tv.torridex.recruit.bean;

/**
 * The envelope every API answer shares: code 0 is success, msg says why not.
 */
public class MessageInfo {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public MessageInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MessageInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
