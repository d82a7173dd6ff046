/*
 * Drives the forgotten-password page against the test backend: type a phone number, request an SMS
 * code, read that code back from the backend, then enter and confirm a new password. logsIn checks
 * the result by posting a password login straight to the backend, outside the app. This shows
 * whether the stored password really changed. The first test also covers the show-password toggle.
 * The second covers the local phone and length checks and a wrong code, after which the old
 * password must still work.
 */
package tv.torridex.recruit.ui.activity.account;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tv.torridex.recruit.common.util.MD5Util;
import tv.torridex.recruit.host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private static final String PHONE = "13800000002";

    /**
     * Opens AccountActivity in its forgotPwd mode, selected by the mAccountType extra.
     */
    private AppDriver open() {
        AppDriver.prepare();
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("mAccountType", "forgotPwd"));
    }

    /** Whether the backend accepts this password for the phone (a password login). */
    private static boolean logsIn(String password) throws Exception {
        // The password is sent as its MD5Util hash, and success is judged only by the body
        // containing "code":0. For a 4xx or 5xx status, getInputStream throws an IOException, so
        // logsIn throws in that case rather than returning false.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().baseUrl() + "/api/user/login?type=phonePwd").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"phone\":\"" + PHONE + "\",\"pwd\":\"" + MD5Util.getMD5(password) + "\"}").getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0");
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCode() throws Exception {
        AppDriver app = open();
        // The one-second wait lets the code request reach the backend before lastSmsCode reads it.
        app.type(0, PHONE).click("获取验证码").waitSeconds(1);
        String code = AppDriver.backend().lastSmsCode(PHONE);
        // 秒后重新获取 is the countdown label, which shows that the request button has entered its
        // countdown.
        assertTrue(app.screen(), app.shows("秒后重新获取"));
        app.type(1, code).type(2, "abc12345");
        // the new password shows as dots until 显示密码 is checked, and again once it is unchecked
        TextView password = (TextView) app.find("abc12345");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click("显示密码");
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click("显示密码");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click("确认").waitSeconds(1);

        assertEquals("密码修改成功", app.toast());
        assertTrue(logsIn("abc12345"));
        // After the change, the seeded password 123456 must be rejected.
        assertFalse(logsIn("123456"));
    }

    @Test
    public void wrongPhoneOrSmsCodeIsRefused() throws Exception {
        AppDriver app = open();
        app.type(0, "1380000").click("获取验证码");
        assertEquals("无效手机号码", app.toast());
        app.waitSeconds(1).type(0, PHONE).click("获取验证码").waitSeconds(1);
        String code = AppDriver.backend().lastSmsCode(PHONE);
        // Picks a code that cannot be the real one: 000000, or 111111 when the real code happens
        // to be 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // abc12 has 5 characters, below the 6 to 16 range, so the page refuses it before any
        // request with 密码长度为6-16位.
        app.type(1, wrong).type(2, "abc12").click("确认");
        assertEquals("密码长度为6-16位", app.toast());
        app.waitSeconds(1).type(2, "abc12345").click("确认").waitSeconds(1);

        assertEquals("验证码错误", app.toast());
        // A wrong code keeps the page open, and the original password 123456 still logs in.
        assertEquals(AccountActivity.class, app.top().getClass());
        assertTrue(logsIn("123456"));
    }
}
