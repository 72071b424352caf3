package com.calnezo.management;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.utils.MySpUtisl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.StandInServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's own screens under Robolectric against the stand-in server, with a fresh state per test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {

    protected StandInServer server;
    protected Application app;
    protected HostContacts contacts;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        contacts = Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Glide's caches keep the last test's pictures under the stand-in's file names, which start again
        com.bumptech.glide.Glide.tearDown();
        // each test is a new process for the app's static state, and FileProvider's cached storage roots
        com.calnezo.management.utils.AppCheckUpdate.isUpdata = false;
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // and EventBus's default instance, whose subscribers and sticky events are the last test's
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static makes the next EventBus.getDefault() build a new bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails every test here rather than letting state leak between tests.
            throw new AssertionError(e);
        }
        // ButterKnife ignores clicks until its re-enable post runs; a test that ended right after a click left it off
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // This is one static flag shared by every debounced listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS", "android.permission.CALL_PHONE");
    }

    /** Lets every call still under way come back inside this test, so no late answer lands in the next one. */
    @After
    public void drainCalls() throws InterruptedException {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.CLIENT.dispatcher();
        // Cancelling does not stop a running call at once. The loop gives up after 5 s without
        // failing, so a hung call cannot stall the suite.
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Delivers callbacks the finished calls posted, so they run inside this test.
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after the drain, so calls that finished late are counted too.
        assertEquals("the app's calls over plain HTTP", java.util.Collections.emptyList(), state().plainCalls);
    }

    protected State state() {
        return server.state;
    }

    /** Taps a view and lets the main looper run, as a user's tap would. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, letting the stand-in server answer meanwhile. */
    protected void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Moves the paused looper's clock 15 ms so delayed posts and timers fire, then
                // sleeps so OkHttp's threads and the server can answer. The 10 s deadline is wall
                // time, not looper time.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(15));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the stand-in has answered every call in flight, then lets the screen take the answers. */
    protected void answered() {
        // This counts only calls the dispatcher is running, so it is already zero if no call has
        // started yet.
        waitUntil("the answers", () -> com.zhy.http.okhttp.OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        // Callbacks are posted to the main looper after a call ends, so the screen sees them only
        // after this.
        settle();
    }

    /** Lets the pending calls come back and the screen settle. */
    protected void settle() {
        // Idle runs only what is due now and never moves the clock, so delayed posts stay queued.
        // This gives about 20 × 15 ms = 300 ms of wall time for answers to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the given one opened last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call consumes one recorded intent, so a second follow sees the next one opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail(from.getClass().getSimpleName() + " opened " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        // Launched from the recorded intent, so its extras reach the new screen.
        return launch(expected, next);
    }

    /** The first view of the type under root, for views that have no id (the stand-ins' screens built in code, dialogs). */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root included. The result is null when no view matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String value) {
        ((android.widget.EditText) screen.findViewById(id)).setText(value);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user that the stand-in holds, saved as the app's signed-in user with a live token. */
    protected State.User signIn(String phone, String password) {
        State.User user = state().addUser(phone, password);
        UserInfo info = new UserInfo();
        info.phone = phone;
        info.password = password;
        info.userid = String.valueOf(user.id);
        // The token is issued by the server, so the app's calls pass its checks. It is saved both
        // in preferences and in the application.
        info.tokenID = state().newToken(user);
        MySpUtisl.setUser(app, "userinfo", "user", new com.google.gson.Gson().toJson(info));
        com.calnezo.management.base.MyApplication.getInstance().setTokenID(info.tokenID);
        return user;
    }

    /** Registers a user through the stand-in's own captcha, SMS and register calls, as the app's register screens do. */
    protected void registerThroughServer(String phone, String password) throws Exception {
        // This client is separate from OkHttpUtils.CLIENT, so these calls stay out of the
        // dispatcher that answered() and drainCalls() wait on.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        String host = "https://203.0.113.10/api/v2/user/";
        org.json.JSONObject captcha = new org.json.JSONObject(client.newCall(new okhttp3.Request.Builder()
                .url(host + "getCaptcha").build()).execute().body().string()).getJSONObject("data");
        // The captcha and SMS answers come from the server's state, keyed by captcha key and by
        // phone + "/register".
        String key = captcha.getString("key");
        client.newCall(new okhttp3.Request.Builder().url(host + "getVerificationCode?type=register&phone=" + phone
                + "&verKey=" + key + "&verCode=" + state().captchas.get(key)).build()).execute().close();
        okhttp3.FormBody form = new okhttp3.FormBody.Builder().add("phone", phone)
                .add("verificationCode", state().sms.get(phone + "/register"))
                .add("password", password).add("confirmPassword", password).build();
        client.newCall(new okhttp3.Request.Builder().url(host + "register").post(form).build()).execute().close();
        // Only the lookup is checked; the register response body is never read.
        assertNotNull(state().byPhone(phone));
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    protected File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int w = 1080;
        int h = 1920;
        // Lays out the live window at this size, and its views keep that layout after the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Pixels are real only because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
