/*
 * Opens the feedback page while signed in. Text of at least ten characters is submitted and closes
 * the page; shorter text is refused, and back then asks for confirmation.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdviceFeedbackActivityTest {

    private AppDriver open() {
        return SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), AdviceFeedbackActivity.class));
    }

    @Test
    public void feedbackIsSentAndThePageCloses() {
        AppDriver app = open();
        // Types text well over ten characters into the first field, taps 提交 and waits for the
        // server's answer.
        app.type(0, "直播回放偶尔卡顿，希望优化一下").click("提交").waitSeconds(1);
        assertEquals("提交成功，感谢您的反馈", app.toast());
        // Passes if nothing is on top, if the page is finishing, or if another page has replaced
        // it.
        assertTrue(app.top() == null || app.top().isFinishing() || app.top().getClass() != AdviceFeedbackActivity.class);
    }

    @Test
    public void shortFeedbackIsRefusedAndBackAsksToConfirm() {
        AppDriver app = open();
        assertFalse("nothing typed: 提交 stays disabled", app.find("提交").isEnabled());
        // 太卡了 has 3 characters, below the 10-character minimum in the toast.
        app.type(0, "太卡了").click("提交");
        assertEquals("反馈内容不能少于10个字", app.toast());
        app.back();
        assertTrue(app.screen(), app.shows("确定退出吗"));
        // The confirmation dialog keeps the feedback page on top.
        assertEquals(AdviceFeedbackActivity.class, app.top().getClass());
    }
}
