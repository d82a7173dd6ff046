/*
 * Carries a set of temporary storage credentials, plus the target object, endpoint and bucket, as
 * plain strings with getters and setters. Nothing here validates, parses or combines the values.
 */
package tv.torridex.recruit.bean.oss;

public class SysOSS {

    /**
     * AccessKeyId : YOUR_ACCESS_KEY_ID
     * AccessKeySecret : YOUR_ACCESS_KEY_SECRET
     * SecurityToken : YOUR_SECURITY_TOKEN
     * Expiration : 2018-04-09T17:17:07Z
     */

    private String AccessKeyId;
    /**
     * All fields start with a capital letter, and each getter and setter pair keeps that spelling
     * after its get or set prefix, for example getAccessKeyId.
     */
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * The expiry is kept as the raw timestamp string; nothing in this class parses it or checks
     * whether it has passed.
     */
    private String Expiration;
    private String Obj;
    private String Endpoint;
    private String Bucket;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getObj() {
        return Obj;
    }

    public void setObj(String Obj) {
        this.Obj = Obj;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    /**
     * The parameter is lowercase, so the assignment needs no this prefix; setBucket works the same
     * way.
     */
    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }
}
