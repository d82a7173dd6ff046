/*
 * Plain public-field holder for upload host, policy, signature and naming strings.
 */
package tv.torridex.recruit.bean.oss;

public class OSS {

    public String OSSAccessKeyId;
    public String host;
    public String policy;
    public String signature;
    public String startsWith;
    public String saveName;
}
