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
 * and follows the activities the app starts and finishes. Steps: click a view by id, text or hint (or
 * a wheel's option), type into a field, the keyboard's action, tap, swipe, answer a request for a
 * file, back, wait. Holds no app logic.
 */
public class AppDriver {

    private static Backend backend;
    private static java.nio.file.Path storage;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started in this JVM and not yet destroyed (a test's leftovers would still hear the app's messages). */
    private static final List<ActivityController<? extends Activity>> LIVE = new ArrayList<>();
    /** Services started through startService and not stopped, by class name. */
    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> SERVICES = new java.util.LinkedHashMap<>();

    /** Services handed over by provideService, ended with the test (see prepare). */
    private static final List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> PROVIDED = new ArrayList<>();

    /** Activities the app asked other apps for (a file viewer, the installer, a browser), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** Services the app started, oldest first (each also runs, as the system would run it). */
    public final List<Intent> services = new ArrayList<>();

    public static Backend backend() {
        return backend;
    }

    /** A fresh backend (and the broker) on this machine and the app's server setting pointed at it; call before launch. */
    public static Application prepare() {
        if (backend != null) {
            backend.stop();
        }
        // the addresses the code names (LAN broadcast, default screen-share server) point at this machine
        System.setProperty("srtc.broadcast.host", "127.0.0.1");
        System.setProperty("srtc.server.host", "127.0.0.1");
        System.setProperty("srtc.local.ip", "127.0.0.1");
        // the device's cameras: 0 faces back, 1 faces front
        for (int id = 0; id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
        }
        // the device's shared storage outlives a process: one folder for the tests of this JVM, as
        // the code resolves its folders on it once per process
        try {
            if (storage == null) storage = java.nio.file.Files.createTempDirectory("sdcard");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        // the device's storage is this machine's disk, as StatFs reports it (free space checks)
        File disk = new File(System.getProperty("java.io.tmpdir"));
        int block = org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE;
        org.robolectric.shadows.ShadowStatFs.registerStats("/", (int) Math.min(Integer.MAX_VALUE, disk.getTotalSpace() / block),
                (int) Math.min(Integer.MAX_VALUE, disk.getFreeSpace() / block), (int) Math.min(Integer.MAX_VALUE, disk.getUsableSpace() / block));
        backend = Backend.start(0);
        endProcess();
        Broker.start();
        Application app = RuntimeEnvironment.getApplication();
        freshProcess(app);
        tv.torridex.recruit.common.util.SPUtils.getInstance().putString("KEY_SERVER", backend.baseUrl());
        android.content.ContentProvider media = org.robolectric.shadows.ShadowContentResolver.getProvider(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (media != null && !(media instanceof LegacyMediaStore)) {
            LegacyMediaStore legacy = new LegacyMediaStore(media);
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = android.provider.MediaStore.AUTHORITY;
            legacy.attachInfo(app, info);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(info.authority, legacy);
        }
        return app;
    }

    /**
     * The device's MediaStore as an app of the manifest's targetSdk 28 (legacy storage) finds it: an
     * insert may name its file (_data), which Robolectric's MediaStore, written for scoped storage
     * (targetSdk 29 and up), refuses. The row is made without it, then pointed at the file (and its
     * size, as the media scanner reads it).
     */
    private static final class LegacyMediaStore extends android.content.ContentProvider {
        private final android.content.ContentProvider media;

        LegacyMediaStore(android.content.ContentProvider media) {
            this.media = media;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return media.query(uri, projection, selection, args, order);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return media.getType(uri);
        }

        @Override
        public synchronized android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            String path = values.getAsString(android.provider.MediaStore.MediaColumns.DATA);
            if (path == null) return media.insert(uri, values);
            // one row a file
            try (android.database.Cursor known = media.query(uri, new String[]{android.provider.MediaStore.MediaColumns._ID},
                    android.provider.MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
                if (known != null && known.moveToFirst()) return android.content.ContentUris.withAppendedId(uri, known.getLong(0));
            }
            android.content.ContentValues named = new android.content.ContentValues(values);
            named.remove(android.provider.MediaStore.MediaColumns.DATA);
            if (!named.containsKey(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)) {
                named.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
            }
            android.net.Uri row = media.insert(uri, named);
            android.content.ContentValues file = new android.content.ContentValues();
            file.put(android.provider.MediaStore.MediaColumns.DATA, path);
            file.put(android.provider.MediaStore.MediaColumns.SIZE, new File(path).length());
            if (row != null) media.update(row, file, null, null);
            return row;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return media.delete(uri, selection, args);
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return media.openFile(uri, mode);
        }
    }

    /** A new test is a new process: the last one's screens and services go away. */
    private static void endProcess() {
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = LIVE.get(i);
            if (c.get().isDestroyed()) continue;
            // each step alone: a stopped screen may refuse to pause, but must still be destroyed
            for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException | Error ignored) {
                    // already past this step
                }
            }
        }
        LIVE.clear();
        // the started services, and the bound ones handed over (a chat connection of the last test would reconnect)
        List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> ending = new ArrayList<>(SERVICES.values());
        ending.addAll(PROVIDED);
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> c : ending) {
            try {
                c.destroy();
            } catch (RuntimeException | Error ignored) {
                // already half torn down
            }
        }
        SERVICES.clear();
        PROVIDED.clear();
    }

    /**
     * The app killed its process (Process.killProcess): its screens and services end, the next
     * start is a new process, and the alarms it set fire (an activity's PendingIntent starts it).
     */
    public AppDriver restartAfterKill() {
        endProcess();
        stack.clear();
        Application app = RuntimeEnvironment.getApplication();
        freshProcess(app);
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm;
        while ((alarm = alarms.getNextScheduledAlarm()) != null) {
            if (alarm.operation != null && shadowOf(alarm.operation).isActivityIntent()) {
                start(shadowOf(alarm.operation).getSavedIntent());
            }
        }
        return pump(300);
    }

    /**
     * Each test's application is a new start of the app, but classes (and their static state) are
     * shared by the tests of one JVM: what a new process would start without is reset here —
     * ARouter, initialised once per process, is initialised for this application, the
     * interceptor's memory of the last navigation is dropped, and no screen of an earlier test is
     * still registered for the app's messages.
     */
    private static void freshProcess(Application app) {
        ((List<?>) org.robolectric.util.ReflectionHelpers.getField(
                tv.torridex.recruit.common.messager.Messager.getDefault(), "mRegistrations")).clear();
        try {
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field init = Class.forName(name).getDeclaredField("hasInit");
                init.setAccessible(true);
                init.set(null, false);
            }
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // the API client is built once per start of the app; the last test's screens, torn down
            // above, may have built it for this application before its server was set
            Class<?> api = Class.forName("tv.torridex.recruit.data.http.ApiEngine");
            for (String name : new String[]{"sApi", "sBuiltFor"}) {
                Field f = api.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            // FileProvider keeps each authority's roots, which lie in the test's own folders
            Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            Field login = Class.forName("tv.torridex.recruit.common.interceptor.ApplicationInterceptor").getDeclaredField("loginFlag");
            login.setAccessible(true);
            login.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.alibaba.android.arouter.launcher.ARouter.init(app);
    }

    /** Points the app's Wi-Fi file server (ServerConfig.port) at a port free on this machine. */
    public static void freeFileServerPort() {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            tv.torridex.recruit.common.server.ServerConfig.port = s.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher intent, as a person tapping its icon. */
    public AppDriver launch() {
        prepare();
        return relaunch();
    }

    /** Taps the app's icon again, against the backend already running (see prepare). */
    public AppDriver relaunch() {
        Application app = RuntimeEnvironment.getApplication();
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
                // as on a device, a stopped activity's window no longer shows (nothing in it is read or pressed)
                stack.get(stack.size() - 1).get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
            stack.add(controller);
            LIVE.add(controller);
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

    /** Waits until a view with this id or text shows, or fails after a while. */
    public AppDriver waitFor(String idOrText) {
        for (int i = 0; i < 100 && find(idOrText) == null; i++) {
            pump(100);
        }
        if (find(idOrText) == null) {
            throw new AssertionError("no view '" + idOrText + "' on " + screen());
        }
        return this;
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // started services run, as the system would run them (created once, then a start command per start)
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            services.add(next);
            runService(next);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c =
                    next.getComponent() == null ? null : SERVICES.remove(next.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // a system screen (screen-capture consent, camera app) is no activity of the app: the test answers it
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                outside.add(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (i > 0) {
                    deliverResult(stack.get(i - 1).get(), c.get());
                }
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            }
        }
        // the activity manager's running task shows the top activity, as on a device
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top() == null ? null : top().getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /** Hands a finished activity's result to the activity below that started it for a result. */
    private static void deliverResult(Activity below, Activity finished) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(below).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
                shadowOf(below).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                return;
            }
        }
    }

    /** Answers the top activity's request for a result with this action (a system picker or camera), as the device would. */
    public AppDriver answer(String action, int resultCode, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                shadowOf(top()).receiveResult(started.intent, resultCode, data);
                return pump(300);
            }
        }
        throw new AssertionError("no request for " + action + " on " + screen());
    }

    /** The next request for a result still unanswered (plain starts, which await none, are passed over), or null. */
    public org.robolectric.shadows.ShadowActivity.IntentForResult pendingRequest() {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while (top() != null && (next = shadowOf(top()).peekNextStartedActivityForResult()) != null) {
            if (next.requestCode >= 0) return next;
            shadowOf(top()).getNextStartedActivityForResult();
        }
        return null;
    }

    /**
     * The person picks this file on the device: it joins the device's MediaStore (the gallery), and
     * the top activity's pending request for a picture, video or file is answered with it, as the
     * device would: a camera writes it where the app asked (EXTRA_OUTPUT), a gallery or file chooser
     * hands back its MediaStore row. With no such request, it waits in the gallery for the app's own
     * picker.
     */
    public AppDriver pick(File file) throws java.io.IOException {
        if (!file.isFile()) {
            throw new AssertionError("no file " + file);
        }
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        String type = String.valueOf(android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        android.net.Uri row = resolver.insert(type.startsWith("image/") ? android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type.startsWith("video/") ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type.startsWith("audio/") ? android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Files.getContentUri("external"), values);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = pendingRequest();
        Intent asked = next == null ? null : next.intent;
        if (asked != null && Intent.ACTION_CHOOSER.equals(asked.getAction())) {
            asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        if (asked == null || asked.getAction() == null) {
            return pump(300);
        }
        android.net.Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (java.io.OutputStream out = resolver.openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), out);
            }
        }
        return answer(next.intent.getAction(), Activity.RESULT_OK, output != null ? null : new Intent().setData(row));
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        if (intent.getComponent() == null) return;
        String name = intent.getComponent().getClassName();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = SERVICES.get(name);
        try {
            if (c == null) {
                c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
                SERVICES.put(name, c);
            }
            c.withIntent(intent).startCommand(0, SERVICES.size());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys every activity still open, the top-most first (end of a test). */
    public void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Finds a shown view by id name (R.id), its exact text or its hint, the top-most window first,
     * and one on the screen before one outside it (a pager's other page, a row scrolled away).
     */
    public View find(String idOrText) {
        Activity top = top();
        int id = top == null ? 0 : top.getResources().getIdentifier(idOrText, "id", top.getPackageName());
        List<View> roots = windows();
        for (boolean onScreen : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), id, idOrText, true, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id or text under the given one (on the screen, if asked): the top-most (drawn last) or the first in layout order. */
    private static View find(View view, int id, String text, boolean topMost, boolean onScreen) {
        if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || (view instanceof TextView && ((TextView) view).getHint() != null && text.equals(((TextView) view).getHint().toString().trim()))
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                View found = find(group.getChildAt(topMost ? group.getChildCount() - 1 - k : k), id, text, topMost, onScreen);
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

    /**
     * Clicks the view, or the nearest clickable view around it (a list row); with no such view, the
     * option of a picker's wheel (NumberPicker) showing this text, which the wheel turns to.
     */
    public AppDriver click(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (turnWheel(roots.get(i), idOrText)) return pump(300);
            }
            view = require(idOrText);
        }
        return click(view);
    }

    /** Turns the first wheel under the view that has an option with this text to it, as a scroll of the wheel ending there does. */
    private static boolean turnWheel(View view, String text) {
        if (view instanceof android.widget.NumberPicker && view.isShown()) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) view;
            for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
                Object shown = wheel.getDisplayedValues() != null ? wheel.getDisplayedValues()[v - wheel.getMinValue()]
                        : org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "formatNumber",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, v));
                if (text.equals(shown)) {
                    org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                            org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, v),
                            org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
                    return true;
                }
            }
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (turnWheel(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Clicks the first view (in layout order) with this exact text inside the given view (one of
     * several pages side by side, that may show the same text), or the nearest clickable view around it.
     */
    public AppDriver click(View within, String text) {
        View view = find(within, 0, text, false, false);
        if (view == null) {
            throw new AssertionError("no view '" + text + "' in " + within + " on " + screen());
        }
        return click(view);
    }

    private AppDriver click(View view) {
        View target = view;
        while (!target.isClickable() && !(target instanceof Checkable) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && !(target instanceof Checkable)) {
            target = view;
        }
        if (!target.isEnabled()) {
            throw new AssertionError("not enabled, a user can't press it: "
                    + (view instanceof TextView ? "'" + ((TextView) view).getText() + "' " : "") + target + " on " + screen());
        }
        if (target.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            // a tap toggles a box; performClick does it for a CompoundButton, not for every Checkable
            boolean checked = target instanceof Checkable && ((Checkable) target).isChecked();
            if (!target.performClick() && target instanceof Checkable && ((Checkable) target).isChecked() == checked) {
                ((Checkable) target).toggle();
            }
            target.jumpDrawablesToCurrentState(); // a box's check mark shows its new state, its animation done
        }
        return pump(300);
    }

    /** Taps the middle of the top-most window. */
    public AppDriver tap() {
        View root = topWindow();
        return tap(root.getWidth() / 2f, root.getHeight() / 2f);
    }

    /** Taps the top-most window (the activity's, a dialog's or a pop-up's) at the given point (a tap on the screen, not on a found view). */
    public AppDriver tap(float x, float y) {
        return swipe(topWindow(), x, y, x, y, 0);
    }

    /** Drags a finger over the top-most window from one point to the other (a scroll, a pull, a wheel's turn). */
    public AppDriver swipe(float x1, float y1, float x2, float y2) {
        return swipe(topWindow(), x1, y1, x2, y2, 10);
    }

    /**
     * Swipes from the middle of the shown view with this id or text (or of the top-most window, for
     * null) up, down, left or right, across 40% of its window.
     */
    public AppDriver swipe(String idOrText, String direction) {
        View view = idOrText == null ? topWindow() : require(idOrText);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float dx = 0.4f * root.getWidth() * ("left".equals(direction) ? -1 : "right".equals(direction) ? 1 : 0);
        float dy = 0.4f * root.getHeight() * ("up".equals(direction) ? -1 : "down".equals(direction) ? 1 : 0);
        if (dx == 0 && dy == 0) {
            throw new AssertionError("swipe up, down, left or right, not " + direction);
        }
        return swipe(root, x, y, Math.max(1, Math.min(root.getWidth() - 1, x + dx)), Math.max(1, Math.min(root.getHeight() - 1, y + dy)), 10);
    }

    private AppDriver swipe(View root, float x1, float y1, float x2, float y2, int moves) {
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= moves; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30 * i, android.view.MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30 * moves + 50, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
        return pump(300);
    }

    /** The root view of the top-most window. */
    public static View topWindow() {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            throw new AssertionError("no window shows");
        }
        return roots.get(roots.size() - 1);
    }

    /** Presses the keyboard's action key (as the focused field of the top-most window tells the keyboard: Done, Next, Send...). */
    public AppDriver done() {
        EditText field = focused();
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        field.onCreateInputConnection(keyboard);
        field.onEditorAction(keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        return pump(300);
    }

    /** The text field of the top-most window that has the focus. */
    public EditText focused() {
        View focused = topWindow().findFocus();
        if (!(focused instanceof EditText)) {
            throw new AssertionError("no text field has the focus on " + screen());
        }
        return (EditText) focused;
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

    /** Types into the n-th text field on the screen in the top-most window (for fields without an id). */
    public AppDriver type(int n, String text) {
        EditText field = field(n);
        field.requestFocus();
        field.setText(text);
        return pump(100);
    }

    /** The n-th text field on the screen in the top-most window. */
    public EditText field(int n) {
        List<View> roots = windows();
        List<EditText> fields = new ArrayList<>();
        collectFields(roots.get(roots.size() - 1), fields);
        if (n >= fields.size()) {
            throw new AssertionError("no text field #" + n + " on " + screen());
        }
        return fields.get(n);
    }

    private static void collectFields(View view, List<EditText> fields) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Scrolls every shown list of the top-most window to its last row. */
    public AppDriver scrollToEnd() {
        List<View> roots = windows();
        scrollToEnd(roots.get(roots.size() - 1));
        return pump(300);
    }

    private static void scrollToEnd(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        } else if (view instanceof android.widget.ScrollView) {
            ((android.widget.ScrollView) view).fullScroll(View.FOCUS_DOWN);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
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
        if (view instanceof android.webkit.WebView) {
            // a web page's text (Robolectric's WebView draws nothing): what the app loaded into it,
            // or the app's own page it loaded by URL, read from its assets
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) view);
            String url = String.valueOf(web.getLastLoadedUrl());
            if (web.getLastLoadDataWithBaseURL() != null) {
                texts.add(android.text.Html.fromHtml(web.getLastLoadDataWithBaseURL().data).toString().trim());
            } else if (url.startsWith("file:///android_asset/")) {
                String asset = url.substring("file:///android_asset/".length());
                try (java.util.Scanner in = new java.util.Scanner(view.getContext().getAssets().open(asset), "UTF-8").useDelimiter("\\A")) {
                    texts.add(android.text.Html.fromHtml(in.next().replaceAll("(?s)<head>.*</head>", "")).toString().trim());
                } catch (java.io.IOException e) {
                    texts.add("(no asset " + asset + ")");
                }
            }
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
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = Robolectric.buildService(service).create();
        PROVIDED.add(c);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                c.get().onBind(new Intent(app, service)));
    }
}
