package tv.torridex.recruit.ui.fragment.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;
import tv.torridex.recruit.ui.activity.main.MainActivity;

/** My articles on the home tab: 已发布 and 草稿箱, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MultiTextListTest {

    @Test
    public void myArticles() {
        AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.waitFor(MainActivity.class).waitSeconds(2);
        System.out.println(app.screen());
        assertTrue(app.screen(), app.shows("2018年招生章程"));
    }
}
