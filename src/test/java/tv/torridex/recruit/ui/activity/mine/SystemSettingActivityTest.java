/*
 * Opens the settings page while signed in, with a push alias and tag set first. It then checks
 * cache size and clearing, the change-password link, and logout. A logout the backend accepts
 * empties the token, the alias and the tags. A logout refused with 500 keeps the token and the
 * alias and leaves the page on top.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import java.io.FileOutputStream;

import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.account.AccountActivity;
import tv.torridex.recruit.ui.activity.account.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    private AppDriver open() {
        SignedIn.fresh("13800000001");
        // Sets the alias and tag before the page opens, so that clearing them at logout can be
        // observed.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "u1");
        JPushInterface.setTags(RuntimeEnvironment.getApplication(), 1, Collections.singleton("o1"));
        return new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
    }

    @Test
    public void cacheSizeClearsAndPasswordPageOpens() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 bytes in the cache folder makes the shown size non-empty, in KB or MB.
            out.write(new byte[300 * 1024]);
        }
        AppDriver app = open();
        assertTrue(app.screen(), app.shows("MB") || app.shows("KB"));
        app.click("清除缓存").click("确定").waitSeconds(1);
        assertEquals("缓存已清除", app.toast());
        assertFalse(cached.exists());
        // With nothing left to clear, there is no 确定 to tap; the tap gives 已经很干净啦~ at once.
        app.waitSeconds(1).click("清除缓存");
        assertEquals("已经很干净啦~", app.toast());

        app.waitSeconds(1).click("修改密码").waitFor(AccountActivity.class);
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        AppDriver app = open();
        app.click("退出登录").click("确定").waitFor(LoginActivity.class);
        assertTrue(android.text.TextUtils.isEmpty(DBUtils.getInstance().getToken()));
        assertTrue(android.text.TextUtils.isEmpty(JPushInterface.getAlias(app.top())));
        assertTrue(JPushInterface.getTags(app.top()).isEmpty());
    }

    @Test
    public void logoutRefusedByTheBackendKeepsTheAccount() {
        AppDriver app = open();
        // Makes the backend answer the logout POST with status 500 and the message 退出失败.
        AppDriver.backend().refuse("POST", "/api/user/logout", 500, "退出失败");
        app.click("退出登录").click("确定").waitSeconds(1);
        assertEquals(SystemSettingActivity.class, app.top().getClass());
        assertNotNull(DBUtils.getInstance().getToken());
        assertFalse(DBUtils.getInstance().getToken().isEmpty());
        // The toast carries the backend's refusal message.
        assertTrue(app.toast(), app.toast().contains("退出失败"));
        assertEquals("u1", JPushInterface.getAlias(app.top()));
    }
}
