package tv.torridex.recruit.ui.activity.multiText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.host.SignedIn;

/** Writing an article (/ui/createMultiText): the title rule, saving a draft, preview and publish. */
@RunWith(RobolectricTestRunner.class)
public class CreateMultiTextActivityTest {

    @After
    public void signOut() {
        SignedIn.out();
    }


    private static AppDriver open() {
        AppDriver.prepare();
        SignedIn.as("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMultiTextActivity.class).putExtra("mFromPage", 0);
        return new AppDriver().start(intent).waitFor(CreateMultiTextActivity.class).pump(300);
    }

    @SuppressWarnings("unchecked")
    static <T> T model(Activity activity) {
        try {
            java.lang.reflect.Field f = tv.torridex.recruit.base.BaseActivity.class.getDeclaredField("mViewModel");
            f.setAccessible(true);
            return (T) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text fields in layout order: the title first, the editor's body last. */
    static List<EditText> fields(Activity activity) {
        List<EditText> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View v, List<EditText> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    private static JsonObject article(String title) {
        List<JsonObject> found = AppDriver.backend().where("articles", a -> title.equals(a.get("title").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void backOffersToSaveADraft() {
        AppDriver app = open();
        List<EditText> f = fields(app.top());
        f.get(0).setText("新");
        f.get(f.size() - 1).setText("欢迎来校参观");
        app.back();
        // the title rule: 2 to 32 characters
        assertEquals("请填写图文名称,长度为2到32位", app.toast());
        f.get(0).setText("开放日邀请");
        app.back();
        System.out.println(app.screen());
        app.click("保存到草稿箱").waitSeconds(1);
        JsonObject saved = article("开放日邀请");
        assertTrue(app.screen(), saved != null && "edit".equals(saved.get("status").getAsString())
                && saved.get("content").getAsString().contains("欢迎来校参观"));
        assertTrue(app.top() == null || app.top().isFinishing() || !(app.top() instanceof CreateMultiTextActivity));
    }

    @Test
    public void previewAndPublish() throws Exception {
        AppDriver app = open();
        CreateMultiTextViewModel vm = model(app.top());
        List<EditText> f = fields(app.top());
        f.get(0).setText("开放日邀请");
        f.get(f.size() - 1).setText("欢迎来校参观");
        // no cover yet
        vm.previewCommand.run();
        app.pump(200);
        assertEquals("请上传图文封面", app.toast());
        // the cover as the 16:9 crop delivers it, uploaded to the OSS host
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        vm.cropResultCommand.accept(png.getAbsolutePath());
        app.waitSeconds(1);
        vm.previewCommand.run();
        app.waitFor(PreviewMultiTextActivity.class).waitSeconds(0.5);
        PreviewMultiTextViewModel preview = model(app.top());
        preview.doneCommand.run();
        app.waitSeconds(1);
        System.out.println(app.screen());
        JsonObject published = article("开放日邀请");
        assertTrue(String.valueOf(published), published != null && "commit".equals(published.get("status").getAsString())
                && published.get("coverUrl").getAsString().startsWith("http"));
        // both screens closed
        assertTrue(app.screen(), app.top() == null);
    }
}
