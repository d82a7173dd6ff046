package tv.torridex.recruit.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import tv.torridex.recorder.utils.LocalSink;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from its launcher under Robolectric against the
 * backend stand-in and the MQTT broker on 127.0.0.1, takes the steps given in -Dsteps (separated
 * by ';': "click ID|TEXT|HINT" (or a picker wheel's option), "type ID|TEXT|HINT|#N TEXT", "done" (the
 * keyboard's action key), "back", "wait SECONDS", "tap [X Y]" (the top-most window's centre, or a
 * point), "swipe [ID|TEXT] up|down|left|right" or "swipe X1 Y1 X2 Y2", "grant": the person allows
 * what the app asks, its permissions and screen capture, "pick PATH" (the gallery, file chooser or
 * camera hands back this file), "sms PHONE [ID|TEXT|HINT|#N]" (types the code the backend sent last
 * to the phone), "signout" (the backend forgets every login)), and after each step prints the screen and
 * writes a PNG of it to -Dshots (default target/shots). The MQTT service, screen capture, the PDF
 * renderer and an RTMP / speed-test sink on 127.0.0.1:1935 are there as in the tests. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowScreenCapture.Manager.class, ShadowScreenCapture.Projection.class,
        ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})
public class StartCommand {

    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "target/shots"));
        AppDriver.prepare();
        AppDriver.provideService(MqttService.class);
        LocalSink sink = new LocalSink();
        sink.start(1935);
        AppDriver app = new AppDriver().relaunch();
        show(app, 0, "launch", shots);
        String[] steps = System.getProperty("steps", "wait 3").split(";");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) {
                continue;
            }
            String[] words = step.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "click":
                        app.click(step.substring(6).trim());
                        break;
                    case "type":
                        type(app, words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "done":
                        app.done();
                        break;
                    case "swipe":
                        String[] at = step.substring(5).trim().split("\\s+");
                        if (at.length == 4) app.swipe(Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[3]));
                        else app.swipe(at.length > 1 ? step.substring(5, step.lastIndexOf(' ')).trim() : null, at[at.length - 1]);
                        break;
                    case "pick":
                        app.pick(new File(step.substring(4).trim()));
                        break;
                    case "sms":
                        String code = AppDriver.backend().lastSmsCode(words[1]);
                        if (code == null) throw new AssertionError("the backend sent no SMS code to " + words[1]);
                        type(app, words.length > 2 ? words[2] : null, code);
                        break;
                    case "signout":
                        AppDriver.backend().expireTokens();
                        break;
                    case "back":
                        app.back();
                        break;
                    case "tap":
                        if (words.length > 2) app.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        else app.tap();
                        break;
                    case "grant":
                        grant(app);
                        break;
                    case "wait":
                        app.waitSeconds(Double.parseDouble(words[1]));
                        break;
                    default:
                        System.out.println("unknown step: " + step);
                }
            } catch (AssertionError e) {
                System.out.println("step failed: " + e.getMessage());
            }
            show(app, i + 1, step, shots);
        }
        System.out.println("RTMP sink on 127.0.0.1:1935 received " + sink.getReceivedBytes() + " bytes");
    }

    /** Types into the field with this id, text or hint, the N-th field of the top-most window for "#N", or the focused field for null. */
    private static void type(AppDriver app, String field, String text) {
        if (field == null) {
            app.focused().setText(text);
            app.pump(100);
        } else if (field.matches("#\\d+")) {
            app.type(Integer.parseInt(field.substring(1)) - 1, text);
        } else {
            app.type(field, text);
        }
    }

    /**
     * Allows the permissions the manifest asks for, and answers the pending system requests with OK:
     * each permission dialog with every asked permission granted, then one other consent (screen
     * capture); a request for one of the app's own screens or for a file (see pick) is left.
     */
    private static void grant(AppDriver app) throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(context).grantPermissions(asked);
        ShadowActivity.IntentForResult request;
        while ((request = app.pendingRequest()) != null) {
            String action = String.valueOf(request.intent.getAction());
            // the app's own screens answer for themselves, and a request for a file waits for pick
            if ((request.intent.getComponent() != null && request.intent.getComponent().getPackageName().equals(context.getPackageName()))
                    || action.startsWith("android.media.action.") || action.equals(Intent.ACTION_PICK)
                    || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_CHOOSER)) {
                break;
            }
            shadowOf(app.top()).getNextStartedActivityForResult();
            Intent answer = new Intent();
            boolean permissions = "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction());
            if (permissions) {
                String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]); // 0: granted
            }
            shadowOf(app.top()).receiveResult(request.intent, Activity.RESULT_OK, answer);
            app.pump(300);
            if (!permissions) break;
        }
        app.pump(300);
    }

    private static void show(AppDriver app, int n, String step, File shots) throws Exception {
        File png = new File(shots, String.format("%02d.png", n));
        app.png(png);
        System.out.println("=== step " + n + ": " + step + "\n" + app.screen() + "\npng: " + png);
    }
}
