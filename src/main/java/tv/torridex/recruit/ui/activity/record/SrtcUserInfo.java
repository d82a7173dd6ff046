/*
 * Serializable record of a client's ip, name, numeric id and isSubcribed flag, which readUserInfo
 * rebuilds from received bytes.
 */
package tv.torridex.recruit.ui.activity.record;

import java.io.Serializable;

public class SrtcUserInfo implements Serializable {

    public String ip;
    public String name;
    public int id;
    public boolean isSubcribed;

    public SrtcUserInfo(String ip, String name, int id, boolean isSubcribed) {
        this.ip = ip;
        this.name = name;
        this.id = id;
        this.isSubcribed = isSubcribed;
    }
}
