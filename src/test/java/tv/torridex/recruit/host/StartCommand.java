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
 * by ';': "click ID|TEXT", "type ID TEXT", "back", "wait SECONDS", "tap [X Y]" (the
 * screen's centre, or a point), "grant": the person allows
 * what the app asks, its permissions and screen capture), and after each step prints the screen and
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
                        app.type(words[1], words.length > 2 ? words[2] : "");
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

    /** Allows the permissions the manifest asks for, and answers a pending system request (screen capture) with OK. */
    private static void grant(AppDriver app) throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(context).grantPermissions(asked);
        ShadowActivity top = shadowOf(app.top());
        ShadowActivity.IntentForResult request = top.getNextStartedActivityForResult();
        if (request != null) top.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        app.pump(300);
    }

    private static void show(AppDriver app, int n, String step, File shots) throws Exception {
        File png = new File(shots, String.format("%02d.png", n));
        app.png(png);
        System.out.println("=== step " + n + ": " + step + "\n" + app.screen() + "\npng: " + png);
    }
}
