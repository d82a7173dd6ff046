package tv.torridex.recruit.bean.user;

/**
 * The login answer's data: the token the app sends back as Authorization (kept in DBUserToken).
 */
public class Token {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
