package tv.torridex.recruit.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app from its launcher under Robolectric against the
 * backend stand-in and the MQTT broker on 127.0.0.1, takes the steps given in -Dsteps (separated
 * by ';': "click ID|TEXT", "type ID TEXT", "back", "wait SECONDS"), and after each step prints the
 * screen and writes a PNG of it to -Dshots (default target/shots). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "target/shots"));
        AppDriver app = new AppDriver().launch();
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
    }

    private static void show(AppDriver app, int n, String step, File shots) throws Exception {
        File png = new File(shots, String.format("%02d.png", n));
        app.png(png);
        System.out.println("=== step " + n + ": " + step + "\n" + app.screen() + "\npng: " + png);
    }
}
