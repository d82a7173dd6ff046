/*
 * Actions the file list view model asks of its fragment: service toggling, storage permission,
 * opening a file and photo picking.
 */
package tv.torridex.recruit.ui.fragment.filelist;

import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.common.command.ReplyCommand;

public interface FileCallback {

    void toggleStatus(boolean checkStatus);

    void requestStoragePermission(ReplyCommand next);

    void fileClick(CoursewareItem item);

    void showPhotoPicker();
}
