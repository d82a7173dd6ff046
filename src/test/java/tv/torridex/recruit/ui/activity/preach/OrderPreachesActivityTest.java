/*
 * Exercises OrderPreachesActivity, the series form. Creation checks the cover first, then a
 * description of at least two characters, then lands on SubPreachActivity, where booking a live
 * session is refused while the series has no episodes. Editing series s3 from its page and
 * pressing Back offers to save, and saving leaves the series in edit status on the backend.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating a series leads to its episodes; an empty series can't be booked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderPreachesActivityTest {

    @Test
    public void createSeriesThenEpisodesRefuseBookingWhileEmpty() throws IOException {
        AppDriver app = SignedIn.fresh("13800000001");
        app.start(new Intent(RuntimeEnvironment.getApplication(), OrderPreachesActivity.class)).pump(500);
        // An empty form's first refusal is the missing cover.
        app.click("submit");
        assertEquals("请上传系列宣讲封面", app.toast());

        app.click("cover").click("从相册选择");
        OrderPreachActivityTest.cropCover(app);
        assertEquals("系列宣讲封面上传成功", app.toast());
        // The one-second wait respects the button's one-click-a-second limit before submitting
        // again.
        app.type("title", "专业巡礼").waitSeconds(1);
        app.click("submit");
        assertEquals("请填写系列宣讲描述,2字以上", app.toast());

        Messager.getDefault().send("<p>每周介绍一个学院</p>", "Token_CourseDescription");
        app.waitSeconds(1).click("submit").waitFor(SubPreachActivity.class);
        assertEquals("系列宣讲创建成功", app.toast());
        assertTrue(SignedIn.get("/api/stream?type=serParent").contains("专业巡礼"));

        // The new series has no episodes yet, so booking is refused with the add-an-episode-first
        // toast.
        app.click("预约直播");
        assertEquals("你还没有添加子宣讲,添加子宣讲之后才能预约直播", app.toast());
    }

    @Test
    public void editingASeriesOffersADraftOnBack() {
        AppDriver app = PreachActivityTest.open(PreachesActivity.class, "13800000001", "s3");
        Bound.view(app.top(), "streamShare").performClick();
        app.pump(300).click("编辑宣讲").waitFor(OrderPreachesActivity.class).waitSeconds(1);
        app.type("title", "走进示例大学（草稿）").back();
        assertTrue(app.screen(), app.shows("内容尚未保存，确定放弃修改吗？"));
        // Choosing save at the discard prompt stores the change as a draft, which the backend
        // reports as status "edit".
        app.click("保存").waitFor(PreachesActivity.class);
        assertTrue(SignedIn.get("/api/stream/s3/info").contains("\"status\":\"edit\""));
    }
}
