/*
 * From the login page it switches to SMS-code login, requests a code for a seeded phone, and reads
 * the code the test backend recorded. One test logs in with that code; the other uses a code
 * guaranteed to differ from it.
 */
package tv.torridex.recruit.ui.activity.account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    private static final String PHONE = "13800000002";

    private static AppDriver requestCode() {
        AppDriver app = new AppDriver().launch().waitFor("tv_countdown").click("tv_countdown").waitFor(LoginActivity.class)
                .click("短信验证码登录").waitFor(PhoneLoginActivity.class)
                .type("username_edit", PHONE).click("label_timer").pump(1000);
        assertEquals("验证码已发送", app.toast());
        // Either label passes, because the timer may show the retry text or a seconds count when
        // the screen is read.
        assertTrue(app.screen(), app.shows("重新获取") || app.shows("秒"));
        return app;
    }

    @Test
    public void smsCodeLoginOpensMain() {
        AppDriver app = requestCode();
        String code = AppDriver.backend().lastSmsCode(PHONE);
        assertNotNull(code);
        // back() is pressed on the main page, so what stays on top shows whether the login pages
        // were finished.
        app.type("smscode_edit", code).click("login_button").waitFor(MainActivity.class).back();
        // Both login pages are gone: back from the main page leaves the app rather than returning to them.
        assertTrue(app.screen(), app.top() == null || app.top() instanceof MainActivity);
    }

    @Test
    public void wrongCodeIsRefused() {
        AppDriver app = requestCode();
        // The wrong code is 000000, or 111111 when the real code is 000000.
        String wrong = AppDriver.backend().lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        app.type("smscode_edit", wrong).click("login_button").pump(1000);
        assertEquals("验证码错误", app.toast());
        // A refused code leaves PhoneLoginActivity on top.
        app.waitFor(PhoneLoginActivity.class);
    }
}
