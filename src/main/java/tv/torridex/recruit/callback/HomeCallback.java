/*
 * Extends AppCallback with one method that hands a list of strings to the implementer for adapter
 * setup.
 */
package tv.torridex.recruit.callback;

import java.util.List;

import tv.torridex.recruit.base.AppCallback;

public interface HomeCallback extends AppCallback {
    /**
     * 初始化适配器
     */
    void initAdapter(List<String> values);
}
