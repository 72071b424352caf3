/*
 * Tests the start screen's routing to the guide, the update dialog, login or main, and then login,
 * later launches and the main screen's tabs. They use the shared base's launch, follow and
 * waitUntil helpers and the test server's state. Setting the "first_open" preference to false
 * before launch takes the start screen past the guide. state().newestApp and the queryNewestV2
 * route drive the update check. The tab test also checks the back key's two-press rule, and the
 * recreate test checks that only one fragment is visible after a rebuild.
 */
package com.calnezo.management;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnezo.management.bean.event.MainEvent;
import com.calnezo.management.ui.fragment.MysFragment;
import com.calnezo.management.ui.fragment.NotificationFragment;
import com.calnezo.management.ui.fragment.WorkFragment;
import com.calnezo.management.utils.AppCheckUpdate;
import com.calnezo.management.utils.SharedPreferencesUtil;
import com.calnezo.management.welcome.LoginActivity;
import com.calnezo.management.welcome.StartAppActivity;
import com.calnezo.management.welcome.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First launch, update, login, later launches and the main tabs. */
public class LaunchFlowTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("the guide", () -> shadowOf(start).peekNextStartedActivity() != null);
        WelcomeActivity guide = follow(start, WelcomeActivity.class);
        // the granted permissions take the same route a second later
        waitUntil("the permission route", () -> shadowOf(start).peekNextStartedActivity() != null);
        // The second start must also go to the guide screen.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        ViewPager pages = find(guide.findViewById(R.id.guide_view), ViewPager.class);
        // The guide has three pages. The OK button shows only on the last one (index 2) and hides
        // again when going back to page 1.
        assertEquals(3, pages.getAdapter().getCount());
        View ok = guide.findViewById(R.id.btn_ok);
        assertEquals(View.GONE, ok.getVisibility());
        pages.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, ok.getVisibility());
        pages.setCurrentItem(1, false);
        assertEquals(View.GONE, ok.getVisibility());
        pages.setCurrentItem(2, false);
        screenshot(guide, "guide");
        click(ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionAsksToUpdateAndInstallsOnlyASignedPackage() {
        SharedPreferencesUtil.setBoolean(app, "first_open", false);
        // A versionCode of 2 makes the start screen offer an update; the test waits for that
        // dialog below.
        state().newestApp.put("versionCode", 2);
        state().newestApp.put("versionName", "2.0");
        state().newestApp.put("updateDesc", "修复问题");
        // The stored file's bytes are not a package, so the check after download must reject it.
        state().newestApp.put("apkUrl", state().store("not an apk".getBytes(), "apk"));
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppCheckUpdate.isUpdata);
        // Runs the main looper 1.1 s ahead, past the timed route, to show that nothing starts
        // while the dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull("no route while the dialog is up", shadowOf(start).getNextStartedActivity());

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the package check", () -> "安装包校验失败！".equals(lastToast()));
        // The download is saved under the version name, giving "2.0.apk" in external storage, even
        // though the check rejects it.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "2.0.apk").exists());
    }

    @Test
    public void cancellingTheUpdateGoesOn() {
        state().newestApp.put("versionCode", 2);
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Cancelling lets the start screen carry on to the guide, as first_open was not set.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        follow(start, WelcomeActivity.class);
    }

    @Test
    public void updateAnswerWithoutAVersionGoesOn() {
        // A success answer with no version data; no update is flagged, and the start screen goes
        // on to the guide.
        server.route("/api/v2/appupload/queryNewestV2", req -> backend.Json.ok("成功"));
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("the guide", () -> shadowOf(start).peekNextStartedActivity() != null);
        follow(start, WelcomeActivity.class);
        assertFalse(AppCheckUpdate.isUpdata);
    }

    private LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // The click settles, so toasts from checks made without the network can be read right
        // after typeLogin returns.
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loginOpensTheNotificationsTab() throws Exception {
        registerThroughServer("13800000001", "secret1");
        LoginActivity login = typeLogin("13800000001", "secret1");
        waitUntil("main", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_frg) instanceof NotificationFragment);
        assertNull("no 401 sent it back to login", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedOrEmptyLoginToasts() throws Exception {
        registerThroughServer("13800000002", "secret2");
        LoginActivity login = typeLogin("13800000002", "wrong");
        // The server's refusal message is shown as the toast, and no screen is started.
        waitUntil("the server's message", () -> "账号或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The empty password is checked first, without the server; the next call checks the empty
        // phone.
        typeLogin("13800000002", "");
        assertEquals("请输入密码", lastToast());
        typeLogin("", "secret2");
        assertEquals("请输入手机号码", lastToast());
    }

    @Test
    public void laterLaunchSkipsLoginAndSendsTheToken() {
        SharedPreferencesUtil.setBoolean(app, "first_open", false);
        // signIn saves a user and token, so a later launch goes straight to main.
        signIn("13800000003", "pw");
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("main", () -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = follow(start, MainActivity.class);
        settle();
        assertNull("the token was accepted", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithoutUserOpensLogin() {
        SharedPreferencesUtil.setBoolean(app, "first_open", false);
        StartAppActivity start = launch(StartAppActivity.class);
        waitUntil("login", () -> shadowOf(start).peekNextStartedActivity() != null);
        follow(start, LoginActivity.class);
    }

    @Test
    public void tabsSwitchAndBackTwiceMovesTheTaskBack() {
        signIn("13800000004", "pw");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_work));
        settle();
        assertTrue(shown(main) instanceof WorkFragment);
        assertEquals(ContextCompat.getColor(main, R.color.blue_tab), ((TextView) main.findViewById(R.id.txt_work)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.gray66), ((TextView) main.findViewById(R.id.txt_notification)).getCurrentTextColor());
        click(main.findViewById(R.id.layout_my));
        settle();
        assertTrue(shown(main) instanceof MysFragment);
        click(main.findViewById(R.id.layout_notification));
        // The event is posted right after tapping the notifications tab. The test expects the my
        // tab shown afterwards, with its title blue and the notifications title gray.
        EventBus.getDefault().post(new MainEvent(1));
        settle();
        assertTrue(shown(main) instanceof MysFragment);
        assertEquals(ContextCompat.getColor(main, R.color.blue_tab), ((TextView) main.findViewById(R.id.txt_my)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.gray66), ((TextView) main.findViewById(R.id.txt_notification)).getCurrentTextColor());
        click(main.findViewById(R.id.layout_notification));
        // A result with request code 1 and result code 3 also leaves the my tab selected.
        shadowOf(main).callOnActivityResult(1, 3, null);
        settle();
        assertTrue(shown(main) instanceof MysFragment);
        assertEquals(ContextCompat.getColor(main, R.color.blue_tab), ((TextView) main.findViewById(R.id.txt_my)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.gray66), ((TextView) main.findViewById(R.id.txt_notification)).getCurrentTextColor());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Moving the looper on 2.1 s puts the next press outside the two-second window, so it only
        // arms the rule again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("back presses 2 s apart", shadowOf(main).isTaskMovedToBack());
        // A press inside the window moves the task to the back without finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainShowsOneTab() {
        signIn("13800000005", "pw");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.layout_work));
        settle();
        // Recreating after the work tab was chosen must leave exactly one visible fragment, the
        // notifications tab.
        MainActivity main = controller.recreate().get();
        settle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        assertTrue(shown(main) instanceof NotificationFragment);
    }

    /**
     * Returns the first visible fragment in the manager's list, or null if none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
