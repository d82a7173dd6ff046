package tv.torridex.recruit.ui.activity.editor;

public class RichEditorManager {

    /**
     * Process-wide flag. The upload callbacks (success or failure) and a discard set it to false.
     */
    private static boolean sIsImageUploading = false;


    public static boolean issIsImageUploading() {
        return sIsImageUploading;
    }

    public static void setsIsImageUploading(boolean sIsImageUploading) {
        RichEditorManager.sIsImageUploading = sIsImageUploading;
    }


}
