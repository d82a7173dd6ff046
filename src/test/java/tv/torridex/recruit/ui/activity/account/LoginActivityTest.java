/*
 * Launches the app, skips the splash countdown to reach the login page, and submits a phone number
 * and password. Each test then judges the outcome by the toast and by which page is on top. The
 * successful-login test renders with native graphics so that it can read a real pixel from a
 * home-tab cover once the main page has loaded.
 */
package tv.torridex.recruit.ui.activity.account;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tv.torridex.recruit.databinding.ItemPreachBinding;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * After tapping 登录 it pumps 1.5 s, so the login request and its answer are handled before the
     * caller checks anything.
     */
    private static AppDriver login(String phone, String password) {
        AppDriver app = new AppDriver().launch().waitFor("tv_countdown").click("tv_countdown").waitFor(LoginActivity.class);
        return app.type("et_username", phone).type("et_password", password).click("登录").pump(1500);
    }

    /** The login clears the caches; the home tab's covers load after it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passwordLoginOpensMain() {
        AppDriver app = login("13800000001", "123456").waitFor(MainActivity.class).waitSeconds(1.5);
        Bitmap cover = ((BitmapDrawable) ((ItemPreachBinding) DataBindingUtil.findBinding(app.find("计算机学院专业介绍")))
                .itemStreamImage.getDrawable()).getBitmap();
        // the seed's cover2.png, #c0ca33, decoded as RGB 565
        assertEquals(0xc0ca33 & 0xf8fcf8, cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2) & 0xf8fcf8);
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        // 1380000 has only 7 digits, so the phone number is refused with 无效手机号码.
        AppDriver app = login("1380000", "123456");
        assertEquals("无效手机号码", app.toast());
        app.type("et_username", "13800000001").type("et_password", "").click("登录");
        assertEquals("请输入密码", app.toast());
        // waitFor confirms that the login page is still on top, with no navigation.
        app.waitFor(LoginActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        AppDriver app = login("13800000001", "654321");
        assertEquals("密码错误", app.toast());
        app.waitFor(LoginActivity.class);
    }

    @Test
    public void userWithoutOrganisationCannotLogIn() {
        AppDriver app = login("13800000003", "123456");
        // The seed holds a user with no organisation; that login is refused with the server's
        // message and the page stays open.
        assertEquals("该用户没有所属机构,不能登录", app.toast());
        app.waitFor(LoginActivity.class);
    }
}
