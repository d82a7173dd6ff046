/*
 * Two public strings, reason and created_at, that are read and written directly without accessors.
 */
package tv.torridex.recruit.bean.multitext;

public class Reason {
    public String reason;
    public String created_at;
}
