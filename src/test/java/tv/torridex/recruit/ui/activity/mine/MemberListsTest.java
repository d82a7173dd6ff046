/*
 * Opens the mine tab while signed in and walks its lists: organisation members, then recruitment
 * streams, one stream's students, one student's detail, and finally the export. The export's CSV
 * file is read back from external storage and checked for seeded content. The last test only
 * checks that the one-key publish settings page opens.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "mine" tab's lists: organisation members, and the students recruited by each stream. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

    private AppDriver mine() {
        return SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .click("我的").waitSeconds(1);
    }

    @Test
    public void organisationMembersShowNameAndPhone() {
        // The member list shows a seeded member's name and the phone number 13800000002.
        AppDriver app = mine().click("机构成员").waitFor(OrgMemberListActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("李老师"));
        assertTrue(app.screen(), app.shows("13800000002"));
    }

    @Test
    public void recruitedStudentsOpenDetailAndExport() throws Exception {
        // Scrolls to the end so that the seeded stream title is on screen before it is tapped.
        AppDriver app = mine().click("学员信息").waitFor(RecruitPreachListActivity.class).waitSeconds(1).scrollToEnd();
        assertTrue(app.screen(), app.shows("2018年本科招生政策解读"));
        app.click("2018年本科招生政策解读").waitFor(RecruitMemberListActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("陈同学"));

        app.click("刘同学").waitFor(RecruitMemberDetailActivity.class).waitSeconds(1);
        assertTrue(app.screen(), app.shows("南京外国语学校"));
        assertTrue(app.screen(), app.shows("未完善"));
        app.back().waitFor(RecruitMemberListActivity.class);

        app.click("导出").waitSeconds(2);
        // The latest intent sent outside the app is expected to be the request to open the
        // exported file.
        Intent open = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The export is named after the stream title plus 成员列表, with a .csv extension, under the
        // export folder in external storage.
        File csv = new File(android.os.Environment.getExternalStorageDirectory(), "高考宝/excel/2018年本科招生政策解读成员列表.csv");
        assertTrue(csv.getPath(), csv.exists());
        // The file is read as UTF-8 and must contain a school name from the seed.
        assertTrue(new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).contains("杭州第一中学"));
    }

    @Test
    public void oneKeySetOpens() {
        AppDriver app = SignedIn.fresh("13800000001").start(new Intent(RuntimeEnvironment.getApplication(), OneKeyPublishSetActivity.class));
        assertEquals(OneKeyPublishSetActivity.class, app.top().getClass());
    }
}
