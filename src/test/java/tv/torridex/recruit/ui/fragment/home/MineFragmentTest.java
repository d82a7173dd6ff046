/*
 * Drives the signed-in app's 我的 tab in Robolectric. It checks that the profile shows the seeded
 * name and school, that a name edit is trimmed, length-checked and saved both locally and on the
 * backend, and that a cropped gallery picture replaces the avatar URL. Every test starts from
 * mine(), and name edits go through rename(), which types into the first field and submits it.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private AppDriver mine() {
        // The one-second wait after opening the tab gives the profile time to load before any test
        // asserts on it.
        return SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .click("我的").waitSeconds(1);
    }

    private static void rename(AppDriver app, String name) {
        app.type(0, name);
        // Sending IME_ACTION_DONE to the field acts like the keyboard's done key, which is what
        // submits the typed name; without it the text only sits in the field.
        app.field(0).onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.waitSeconds(1);
    }

    @Test
    public void profileShowsAndTheNameChanges() throws Exception {
        AppDriver app = mine();
        assertTrue(app.screen(), app.shows("张老师"));
        assertTrue(app.screen(), app.shows("示例大学招生办"));

        app.click("张老师");
        // The padded "  张招生  " must come back as "张招生" on screen, in the database and on the
        // backend, so the save trims spaces before storing.
        rename(app, "  张招生  ");
        assertTrue(app.screen(), app.shows("张招生"));
        assertEquals("张招生", DBUtils.getInstance().getUserInfo().getDisplayName());
        // Reading the backend's profile as well catches a name that was saved only on the device.
        assertTrue(userInfo().contains("\"displayName\":\"张招生\""));
    }

    /** The profile as the backend now answers it. */
    private static String userInfo() {
        return SignedIn.get("/api-gkb/user/GetUser_zsb");
    }

    @Test
    public void namesOutsideTwoToElevenCharactersAreRefused() {
        AppDriver app = mine().click("张老师");
        // " 张 " trims to one character and the second name has twelve, each just outside 2–11, so
        // both get the same toast and the stored name stays 张老师.
        rename(app, " 张 ");
        assertEquals("昵称2-11字内", app.toast());
        rename(app, "张老师张老师张老师张老师");
        assertEquals("昵称2-11字内", app.toast());
        assertEquals("张老师", DBUtils.getInstance().getUserInfo().getDisplayName());
    }

    @Test
    public void aCroppedGalleryPictureBecomesTheAvatar() throws Exception {
        AppDriver app = mine();
        String before = DBUtils.getInstance().getUserInfo().getAvatarUrl();
        // A real 120×80 solid PNG file is written so that the picker's reply can carry a file Uri
        // that the crop screen is able to open.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar is the first child of the first child of mine_info.
        ViewGroup info = (ViewGroup) ((ViewGroup) app.find("mine_info")).getChildAt(0);
        info.getChildAt(0).performClick();
        app.pump(300).click("从相册选择");
        // The gallery pick is answered with RESULT_OK and the picture's Uri as the intent data.
        app.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.waitFor(CropImageActivity.class).click("确定").waitFor(MainActivity.class).waitSeconds(2);

        assertEquals("上传头像完成", app.toast());
        String after = DBUtils.getInstance().getUserInfo().getAvatarUrl();
        assertNotEquals(before, after);
        // The new avatar must be an http address that the backend's profile also contains, not a
        // local file path.
        assertTrue(after, after.startsWith("http"));
        assertTrue(userInfo().contains(after));
    }
}
