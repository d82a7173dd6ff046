/*
 * Exercises OrderPreachActivity, the form for one presentation, against the test backend. The
 * create test meets its checks in the order they fire: cover first, then title length, then
 * description, after which the room opens. The edit test enters from a room's share menu and
 * covers the unchanged, discard and save cases. cropCover is shared with the other presentation
 * tests and hands a cropped cover to whichever form is on top. Description text comes through
 * Messager on the Token_CourseDescription channel.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Creating a single presentation: the form's checks in order, the cover upload, then the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderPreachActivityTest {

    /** Hands the screen a cropped 16:9 picture, as the cropper returns it. */
    static void cropCover(AppDriver app) throws IOException {
        // Each call rewrites the same 160×90 blank PNG in the cache, so repeated calls don't pile
        // up files.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(png));
        // The result goes straight to onActivityResult with the cropper's request code and
        // RESULT_OK, skipping the cropper screen. Any top activity other than the two forms makes
        // the cast throw.
        if (app.top() instanceof OrderPreachActivity) {
            ((OrderPreachActivity) app.top()).onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, result);
        } else {
            ((OrderPreachesActivity) app.top()).onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, result);
        }
        // Gives the cover upload a second to finish and show its toast, which callers check next.
        app.waitSeconds(1);
    }

    @Test
    public void createChecksCoverTitleAndDescriptionThenOpensTheRoom() throws IOException {
        AppDriver app = SignedIn.fresh("13800000001");
        // MQTT is provided before start because a successful submit ends in the room.
        AppDriver.provideService(MqttService.class);
        app.start(new Intent(RuntimeEnvironment.getApplication(), OrderPreachActivity.class)).pump(500);
        assertFalse("empty form: submit stays disabled", app.find("submit").isEnabled());
        // the button is enabled once a title and a description are there
        app.type("title", "新");
        // A one-character title and description are enough to enable submit, yet the click is
        // refused for the cover first. The cover is checked before either length rule.
        Messager.getDefault().send("报", "Token_CourseDescription");
        app.pump(100).click("submit");
        assertEquals("请上传宣讲封面", app.toast());

        app.click("cover").click("从相册选择");
        cropCover(app);
        assertEquals("宣讲封面上传成功", app.toast());
        app.click("submit");
        // With the cover in place, the title's 2-to-32 rule fires next for the one-character
        // title.
        assertEquals("请填写宣讲名称,长度为2到32位", app.toast());

        app.type("title", "新生入学须知").waitSeconds(1); // the button takes one click a second
        app.click("submit");
        // Now only the description remains too short: "报" is below two characters.
        assertEquals("请填写宣讲描述,2字以上", app.toast());

        Messager.getDefault().send("<p>报到流程与材料</p>", "Token_CourseDescription");
        app.waitSeconds(1).click("submit").waitFor(PreachActivity.class);
        assertTrue(app.screen(), app.shows("新生入学须知"));
        assertTrue(SignedIn.get("/api/stream?type=single").contains("新生入学须知"));
    }

    @Test
    public void editFromTheRoomAsksBeforeDiscardingThenSaves() {
        // The room is kept, so its share menu can be opened again after each return from the form.
        AppDriver app = PreachActivityTest.room("13800000001", "s2");
        android.app.Activity room = app.top();
        Bound.view(room, "streamShare").performClick();
        app.pump(300).click("编辑宣讲").waitFor(OrderPreachActivity.class).waitSeconds(1);
        // Submitting an untouched form is refused and returns to the room.
        app.click("submit");
        assertEquals("没有任何修改", app.toast());
        app.waitFor(PreachActivity.class);

        Bound.view(room, "streamShare").performClick();
        app.pump(300).click("编辑宣讲").waitFor(OrderPreachActivity.class).waitSeconds(1);
        app.type("title", "计算机学院专业介绍（新版）").back();
        assertTrue(app.screen(), app.shows("内容尚未保存，确定放弃修改吗？"));
        // Cancelling the discard prompt keeps the form and its typed title, which the next submit
        // saves.
        app.click("取消");
        assertTrue(app.top() instanceof OrderPreachActivity);
        app.waitSeconds(1).click("submit");
        assertEquals("更新成功", app.toast());
        app.waitFor(PreachActivity.class).waitSeconds(1);
        assertTrue(SignedIn.get("/api/stream/s2/info").contains("计算机学院专业介绍（新版）"));
    }
}
