package tv.torridex.recruit.bean.school;

import tv.torridex.recruit.bean.ListItemsResult;

/**
 * A school list with its data version: is_update false means the copy saved under version is
 * still current.
 */
public class SchoolResult<T> extends ListItemsResult<T> {

    private boolean is_update;

    private String version;

    public boolean isIs_update() {
        return is_update;
    }

    public String getVersion() {
        return version;
    }
}
