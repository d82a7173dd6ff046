// Stand-in for the WordPress editor (not served): how the host reports an inline media upload to the
// editor, by the local id given in appendMediaFile.
package org.wordpress.android.editor;

import org.wordpress.android.util.helpers.MediaFile;

public interface EditorMediaUploadListener {
    void onMediaUploadSucceeded(String localId, MediaFile mediaFile);

    /** @param progress 0 to 1 */
    void onMediaUploadProgress(String localId, float progress);

    void onMediaUploadFailed(String localId, String errorMessage);
}
