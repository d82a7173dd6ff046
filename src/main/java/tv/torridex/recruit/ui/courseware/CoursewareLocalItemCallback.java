/*
 * Click hook that hands a tapped courseware row's item to its listener.
 */
package tv.torridex.recruit.ui.courseware;

import tv.torridex.recruit.bean.preach.CoursewareItem;

public interface CoursewareLocalItemCallback {
    void onClick(CoursewareItem item);
}
