// Stand-in for the WordPress editor's EditorFragmentAbstract (not served): the editor fragment
// contract its host activity uses, and the callbacks the host implements.
package org.wordpress.android.editor;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.view.DragEvent;

import java.util.ArrayList;

import org.wordpress.android.util.helpers.MediaFile;

public abstract class EditorFragmentAbstract extends Fragment {

    public abstract void setTitle(CharSequence text);

    public abstract void setContent(CharSequence text);

    /** The content as HTML; safe to call from any thread. */
    public abstract CharSequence getContent();

    /**
     * Inserts the media at the cursor as uploading, under mediaFile's id as its local id.
     * @param imageLoader not used: the editor decodes the pictures itself
     */
    public abstract void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader);

    public abstract void setTitlePlaceholder(CharSequence placeholderText);

    public abstract void setContentPlaceholder(CharSequence placeholderText);

    public enum TrackableEvent {
        MEDIA_ADDED, MEDIA_RETRY_TAPPED, MEDIA_REMOVED
    }

    protected EditorFragmentListener mEditorFragmentListener;
    protected EditorDragAndDropListener mEditorDragAndDropListener;
    protected boolean mFeaturedImageSupported;
    protected int mBlogSettingMaxImageWidth;
    protected boolean mDebugModeEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mEditorFragmentListener = (EditorFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement EditorFragmentListener");
        }
        if (context instanceof EditorDragAndDropListener) {
            mEditorDragAndDropListener = (EditorDragAndDropListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEditorFragmentListener = null;
        mEditorDragAndDropListener = null;
    }

    /** Kept for the host; this editor offers no featured-image choice. */
    public void setFeaturedImageSupported(boolean featuredImageSupported) {
        mFeaturedImageSupported = featuredImageSupported;
    }

    /** Widest an inline picture is shown, in pixels; a value that is not a number is ignored. */
    public void setBlogSettingMaxImageWidth(String blogSettingMaxImageWidth) {
        try {
            mBlogSettingMaxImageWidth = Integer.parseInt(blogSettingMaxImageWidth);
        } catch (NumberFormatException e) {
            mBlogSettingMaxImageWidth = 0;
        }
    }

    /** In debug mode every content change is logged. */
    public void setDebugModeEnabled(boolean debugModeEnabled) {
        mDebugModeEnabled = debugModeEnabled;
    }

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);

        void onFocusChanged(Boolean hasFocus);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }
}
