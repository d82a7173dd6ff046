/*
 * Opens the description editor while signed in, passing the starting HTML as CONTENT_PARAM. Every
 * String the editor posts under Token_CourseDescription is recorded into sent. The tests cover
 * three cases: the two-character minimum, the discard prompt when backing out with changes, and an
 * inline image that must upload before done is accepted. body locates the text field by walking
 * the view tree, and model reaches the view model so that done can be run directly. Each test
 * unregisters this instance from Messager at its end, and @After signs out.
 */
package tv.torridex.recruit.ui.activity.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;

/** The description editor /ui/RichEditor as the presentation editors open it. */
@RunWith(RobolectricTestRunner.class)
public class RichEditorActivityTest {

    @After
    public void signOut() {
        // Signs out after every test so that the next one starts from a fresh login.
        SignedIn.out();
    }


    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> sent = new ArrayList<>();

    private AppDriver open(String content) {
        AppDriver app = SignedIn.fresh("13800000001");
        // Registers before the activity starts, so that no description posted during the test is
        // missed.
        Messager.getDefault().register(this, "Token_CourseDescription", String.class, sent::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichEditorActivity.class)
                .putExtra(RichEditorActivity.CONTENT_PARAM, content);
        return app.start(intent).waitFor(RichEditorActivity.class).pump(300);
    }

    private static RichEditorViewModel model(AppDriver app) {
        // Takes the view model from the top activity's mViewModel field.
        return Bound.field(app.top(), "mViewModel");
    }

    /**
     * Collects every EditText in depth-first order and takes the last one as the body, which
     * depends on the layout's order. With no EditText, get(-1) throws IndexOutOfBoundsException.
     */
    private static EditText body(AppDriver app) {
        List<EditText> fields = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), fields);
        return fields.get(fields.size() - 1);
    }

    /**
     * Pre-order walk: the view itself is added before its children, in child index order.
     */
    private static void collect(android.view.View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void doneReturnsTheDescription() {
        AppDriver app = open("");
        // fewer than 2 characters are refused
        body(app).setText("好");
        app.click("完成");
        // a second tap within a second is dropped (the click binding's throttle)
        app.waitSeconds(1);
        // The toast is read after the one-second wait, and no description has been posted.
        assertEquals("内容要在2个字以上", app.toast());
        assertTrue(sent.isEmpty());
        body(app).setText("学校简介");
        app.click("完成");
        app.pump(300);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("学校简介"));
        // Passes if nothing is on top, if the editor is finishing, or if another activity has
        // replaced it.
        assertTrue(app.top() == null || app.top().isFinishing() || !(app.top() instanceof RichEditorActivity));
        Messager.getDefault().unregister(this);
    }

    @Test
    public void backWithChangesAsksToDiscard() {
        // The starting content differs from the new text, so back opens the unsaved-changes prompt
        // (尚未保存) instead of leaving at once.
        AppDriver app = open("<p>原来的简介</p>");
        body(app).setText("改过的简介");
        app.back();
        assertTrue(app.screen(), app.shows("尚未保存"));
        app.click("退出");
        // Choosing 退出 leaves without posting a description.
        assertTrue(sent.isEmpty());
        Messager.getDefault().unregister(this);
    }

    @Test
    public void inlineImageUploadsThenDoneIsAllowed() throws Exception {
        AppDriver app = open("");
        // Writes a 64×36 PNG into the cache folder to stand as the picked image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Counts the backend's stored blobs first, so the upload shows up as exactly one more.
        int blobs = AppDriver.backend().blobs.size();
        body(app).setText("校园一角");
        ((RichEditorActivity) app.top()).onActivityResult(RichEditorActivity.ADD_MEDIA_ACTIVITY_REQUEST_CODE, 1004,
                new Intent().putExtra("extra_result_items", items));
        app.waitSeconds(1.5);
        // the picture went to the OSS host named by /api/file/police
        assertEquals(blobs + 1, AppDriver.backend().blobs.size());
        // Runs the view model's done command directly instead of tapping the button.
        model(app).doneCommand.run();
        app.pump(300);
        System.out.println(app.screen() + "\n" + sent);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("<img") && sent.get(0).contains("校园一角"));
        Messager.getDefault().unregister(this);
    }
}
