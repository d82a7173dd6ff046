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
import tv.torridex.recruit.host.Bound;
import tv.torridex.recruit.host.SignedIn;

/** Writing an article (/ui/createMultiText): the title rule, saving a draft, preview and publish. */
@RunWith(RobolectricTestRunner.class)
public class CreateMultiTextActivityTest {

    @After
    public void signOut() {
        SignedIn.out();
    }


    private static AppDriver open() {
        AppDriver app = SignedIn.fresh("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMultiTextActivity.class).putExtra("mFromPage", 0);
        return app.start(intent).waitFor(CreateMultiTextActivity.class).pump(300);
    }

    static <T> T model(Activity activity) {
        return Bound.field(activity, "mViewModel");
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
        app.click("预览");
        app.pump(200);
        assertEquals("请上传图文封面", app.toast());
        // the cover as the 16:9 crop delivers it, uploaded to the OSS host
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        vm.cropResultCommand.accept(png.getAbsolutePath());
        app.waitSeconds(1);
        // the cover's upload is done before 预览 takes it
        for (int i = 0; i < 50 && !"图文封面上传成功".equals(app.toast()); i++) app.pump(100);
        app.click("预览");
        app.waitFor(PreviewMultiTextActivity.class).waitSeconds(0.5);
        app.click("发表");
        app.waitSeconds(1);
        System.out.println(app.screen());
        JsonObject published = article("开放日邀请");
        assertTrue(String.valueOf(published), published != null && "commit".equals(published.get("status").getAsString())
                && published.get("coverUrl").getAsString().startsWith("http"));
        // both screens closed
        assertTrue(app.screen(), app.top() == null);
    }

    /**
     * An inline picture from the image picker: compressed, then sent to the OSS host with its progress
     * on the picture. A refused upload shows its failure there; a tap retries it; once sent, Back
     * offers to save and the draft holds the picture's address.
     */
    @Test
    public void inlineImageUploadsWithProgressAndRetriesAfterAFailure() throws Exception {
        AppDriver app = open();
        List<EditText> f = fields(app.top());
        f.get(0).setText("开放日邀请");
        EditText body = f.get(f.size() - 1);
        body.setText("欢迎来校参观");
        // the picture's state each time the editor draws it anew: progress (0..1; -1 none) and failure text
        List<String> states = new ArrayList<>();
        body.getText().setSpan(new android.text.SpanWatcher() {
            @Override
            public void onSpanAdded(android.text.Spannable text, Object what, int start, int end) {
                if (what instanceof android.text.style.ImageSpan) {
                    states.add(tv.torridex.recruit.host.Bound.field(what, "mProgress") + " " + tv.torridex.recruit.host.Bound.field(what, "mError"));
                }
            }

            @Override
            public void onSpanRemoved(android.text.Spannable text, Object what, int start, int end) {
            }

            @Override
            public void onSpanChanged(android.text.Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            }
        }, 0, body.length(), android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // a photo above Luban's 100 KB threshold
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "校园.png");
        java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(480, 270, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(3);
        for (int x = 0; x < 480; x++) for (int y = 0; y < 270; y++) noise.setRGB(x, y, random.nextInt(0x1000000));
        javax.imageio.ImageIO.write(noise, "png", photo);
        assertTrue(photo.length() > 100 * 1024);
        AppDriver.backend().refuse("POST", "/files", 503, "服务暂不可用");

        tv.torridex.recruit.host.Bound.view(app.top(), "appendImage").performClick();
        app.pump(300).click("从相册选择").waitFor(com.lzy.imagepicker.ui.ImageGridActivity.class);
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new ArrayList<>();
        picked.add(item);
        app.top().setResult(com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, picked));
        app.top().finish();
        app.waitFor(CreateMultiTextActivity.class);
        for (int i = 0; i < 30 && !states.contains("-1.0 上传失败，点击重试"); i++) app.pump(100);
        assertTrue(states.toString(), states.contains("-1.0 上传失败，点击重试"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("图片上传失败"));

        // the host takes it again: a tap on the picture retries
        AppDriver.backend().refuse("POST", "/files", 0, null);
        states.clear();
        android.text.Editable text = body.getText();
        int at = text.getSpanStart(text.getSpans(0, text.length(), android.text.style.ImageSpan.class)[0]);
        android.text.Layout layout = body.getLayout();
        int line = layout.getLineForOffset(at);
        float x = body.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 10;
        float y = body.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f - body.getScrollY();
        long t = android.os.SystemClock.uptimeMillis();
        body.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        body.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 30 && !states.contains("-1.0 null"); i++) app.pump(100);
        assertTrue(states.toString(), states.contains("-1.0 null"));
        // progress went up to the whole file before it was done
        assertTrue(states.toString(), states.stream().anyMatch(st -> st.startsWith("1.0 ")));
        String key = AppDriver.backend().blobs.keySet().stream().filter(k -> k.startsWith("upload/")).findFirst().orElse(null);
        // what was sent is Luban's smaller copy, not the photo
        assertTrue(String.valueOf(key), key != null && AppDriver.backend().blobs.get(key).length < photo.length());

        // nothing is uploading now: Back offers the draft, which holds the picture's address
        app.back();
        // (with the body focused, a first Back only leaves the editor's focus mode)
        if (!app.shows("保存到草稿箱")) app.back();
        app.click("保存到草稿箱").waitSeconds(1);
        JsonObject saved = article("开放日邀请");
        assertTrue(String.valueOf(saved), saved != null && saved.get("content").getAsString().contains(key + "\""));
    }
}
