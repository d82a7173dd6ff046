package tv.torridex.recruit.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of running the app under Robolectric: starts the backend stand-in (and the MQTT
 * broker) on this machine, points the app's server setting at it, launches the launcher activity
 * and follows the activities the app starts and finishes. Steps: click a view by id or text, type
 * into a view by id, back, wait. Holds no app logic.
 */
public class AppDriver {

    private static Backend backend;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static Backend backend() {
        return backend;
    }

    /** A fresh backend (and the broker) on this machine and the app's server setting pointed at it; call before launch. */
    public static Application prepare() {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(0);
        Broker.start();
        Application app = RuntimeEnvironment.getApplication();
        // ARouter initialises once per JVM and keeps the first test's application and main handler:
        // point it at this test's, so its navigation starts activities this test sees
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            org.robolectric.util.ReflectionHelpers.setStaticField(router, "mContext", app);
            org.robolectric.util.ReflectionHelpers.setStaticField(router, "mHandler", new android.os.Handler(Looper.getMainLooper()));
            org.robolectric.util.ReflectionHelpers.setStaticField(
                    Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext", app);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        tv.torridex.recruit.common.util.SPUtils.getInstance().putString("KEY_SERVER", backend.baseUrl());
        return app;
    }

    /** Starts the app from its launcher intent, as a person tapping its icon. */
    public AppDriver launch() {
        Application app = prepare();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return pump(300);
    }

    /** Starts one activity directly (as ARouter would) and follows what it starts. */
    @SuppressWarnings("unchecked")
    public AppDriver start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).stop();
            }
            stack.add(controller);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /** Runs the main looper and real time for the given milliseconds, following started/finished activities. */
    public AppDriver pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Waits until the top activity is of the given class, or fails after a while. */
    public AppDriver waitFor(Class<? extends Activity> cls) {
        for (int i = 0; i < 100 && (top() == null || top().getClass() != cls); i++) {
            pump(100);
        }
        if (top() == null || top().getClass() != cls) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but got " + screen());
        }
        return this;
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        // the activity manager's running task shows the top activity, as on a device
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top() == null ? null : top().getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Root views of every window, the app's and its dialogs' and pop-ups', the top-most last. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            all.removeIf(v -> !v.isShown());
            return all;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Finds a shown view by id name (R.id) or by its exact text, the top-most window first. */
    public View find(String idOrText) {
        Activity top = top();
        int id = top == null ? 0 : top.getResources().getIdentifier(idOrText, "id", top.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View require(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("no view '" + idOrText + "' on " + screen());
        }
        return view;
    }

    /** Clicks the view, or the nearest clickable view around it (a list row). */
    public AppDriver click(String idOrText) {
        View view = require(idOrText);
        View target = view;
        while (!target.isClickable() && !(target instanceof Checkable) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && !(target instanceof Checkable)) {
            target = view;
        }
        if (target.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (!target.performClick() && target instanceof Checkable) {
            ((Checkable) target).setChecked(true);
        }
        return pump(300);
    }

    public AppDriver type(String id, String text) {
        View view = require(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError(id + " is no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        return pump(100);
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        return pump(300);
    }

    public AppDriver waitSeconds(double seconds) {
        return pump((long) (seconds * 1000));
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown, top-most window last, as one line each. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public boolean shows(String text) {
        for (String t : texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public String screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return "activity: " + (top() == null ? "none" : top().getClass().getSimpleName())
                + "\ntexts: " + texts()
                + "\ndialog: " + (dialog != null && dialog.isShowing() ? "open" : "none")
                + "\ntoast: " + toast();
    }

    /** Writes a PNG of the top-most window. */
    public void png(File file) throws java.io.IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View root = roots.get(roots.size() - 1);
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Hands the binder of a bound service to bindService, as a device would. */
    public static void provideService(Class<? extends android.app.Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        android.app.Service instance = Robolectric.buildService(service).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                instance.onBind(new Intent(app, service)));
    }
}
