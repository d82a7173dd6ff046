/*
 * Actions the file list fragment passes up to its host activity.
 */
package tv.torridex.recruit.ui.fragment.filelist;

import tv.torridex.recruit.bean.preach.CoursewareItem;

public interface FileListCallback {

    void fileClick(CoursewareItem item);

    void showPhotoPicker();

    void dismiss();
}
