// Stand-in for LitePal's ClusterQuery (not served): the query DataSupport.where(...) starts.
package org.litepal.crud;

import java.util.List;

/**
 * Holds only find and findFirst; LitePal's ClusterQuery also chains order, limit and count.
 */
public class ClusterQuery {

    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where(), args(), null, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, where(), args(), "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private String where() {
        return mConditions == null || mConditions.length == 0 ? null : mConditions[0];
    }

    private String[] args() {
        return mConditions == null || mConditions.length == 0 ? null : DataSupport.args(mConditions);
    }
}
