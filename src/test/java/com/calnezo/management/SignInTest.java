package com.calnezo.management;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.calnezo.management.ui.activity.work.client.ClockRulesActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.sign.MSubmitSignInActivity;
import com.calnezo.management.ui.activity.work.sign.SignInActivity;
import com.calnezo.management.utils.PictureUtil;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.CustomerRoutes;
import backend.State;
import backend.VisitRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and visit records: today's screen, choosing a client, submitting, records, pictures, help. */
public class SignInTest extends AppTestCase {

    private static final long HOUR = 3600_000L;

    private VisitRoutes visits() {
        return server.group(VisitRoutes.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String row(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** The device's GPS gives a fix as a real receiver reports it (satellites in the extras) until the screen has it. */
    private void locate(View root) throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        waitForLocation("a position", () -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            return !"定位中...".equals(text(root, R.id.tv_sign_location));
        });
    }

    /** Runs the clock in bigger steps while the location client works on its own threads. */
    private void waitForLocation(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            if (condition.call()) {
                return;
            }
            Thread.sleep(15);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The app's process is new for each test, but the host keeps static state between tests: FileProvider's roots
     * (of the last test's storage) and the location SDK's last position (GpsLocation.java's last fix, handed out
     * again when younger than 5 s by the host's clock, which starts again at each test, and LastLocationManager.java's
     * cached position with its database of the last test, handed out as type 9 when locating fails).
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        clear(android.support.v4.content.FileProvider.class, "sCache");
        clear(Class.forName("com.loc.g"), "j", "k");
        clear(Class.forName("com.loc.i"), "b", "e", "g");
    }

    private static void clear(Class<?> type, String... statics) throws Exception {
        for (String name : statics) {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            if (f.getType() == long.class) {
                f.setLong(null, 0);
            } else if (Map.class.isAssignableFrom(f.getType())) {
                ((Map<?, ?>) f.get(null)).clear();
            } else {
                f.set(null, null);
            }
        }
    }

    private ActivityController<SignInActivity> open() {
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        settle();
        return controller;
    }

    @Test
    public void todayShowsPlaceStateEntriesAndRules() throws Exception {
        State.User me = signIn("13900000001", "pw");
        long now = System.currentTimeMillis();
        visits().record(me, VisitRoutes.CLOCK_IN, now - 2 * HOUR, null);
        visits().record(me, VisitRoutes.SIGN_IN, now - HOUR, null);
        SignInActivity screen = open().get();
        View root = screen.getWindow().getDecorView();
        locate(root);
        assertTrue(shown(root, R.id.sv_wrap));
        assertFalse(shown(root, R.id.rl_no_location_wrap));
        waitUntil("today's entries", () -> count(root, R.id.recycler_view) == 3);
        for (int id : new int[]{R.id.tv_sign_out_click, R.id.ll_sign_click, R.id.tv_sign_in_click, R.id.layout_visit_object}) {
            assertTrue(shown(root, id));
        }
        assertFalse(shown(root, R.id.ll_sign_in_click));
        screenshot(screen, "signin-today");
        RecyclerView entries = root.findViewById(R.id.recycler_view);
        assertTrue(row(entries, 0, R.id.time_1).startsWith("打卡时间"));
        assertEquals("用时  01:00:00", row(entries, 1, R.id.time_2));
        assertTrue(row(entries, 2, R.id.time_1).startsWith("签入时间"));

        click(root.findViewById(R.id.title_tv_right));
        ClockRulesActivity rules = follow(screen, ClockRulesActivity.class);
        waitUntil("the rule", () -> "60分钟打卡一次".equals(text(rules.getWindow().getDecorView(), R.id.txt_time_request)));
        assertEquals("每日工作量要求8小时", text(rules.getWindow().getDecorView(), R.id.txt_day_time_request));
        assertEquals("每月工作量要求176小时", text(rules.getWindow().getDecorView(), R.id.txt_mouth_time_request));
        assertEquals("13900000001", text(rules.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void offDutyShowsOnlyClockInAndAFailedLocationOffersTheSettings() throws Exception {
        signIn("13900000002", "pw");
        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ActivityController<SignInActivity> controller = open();
        View root = controller.get().getWindow().getDecorView();
        waitForLocation("the failure", () -> "定位失败".equals(lastToast()));
        assertTrue(shown(root, R.id.rl_no_location_wrap));
        assertFalse(shown(root, R.id.sv_wrap));
        assertTrue(shown(root, R.id.ll_sign_in_click));
        for (int id : new int[]{R.id.tv_sign_out_click, R.id.ll_sign_click, R.id.tv_sign_in_click, R.id.layout_visit_object}) {
            assertFalse(shown(root, id));
        }
        screenshot(controller.get(), "signin-no-location");

        click(root.findViewById(R.id.bt_to_open_location));
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.calnezo.management", settings.getDataString());
    }

    /** Lays the screen out at phone size, as the user sees it (the host's default window is small). */
    private void layout(Activity screen, String name) {
        screenshot(screen, name);
    }

    /** Picks the client from the visit-object list, as the user does. */
    private void chooseClient(SignInActivity screen, String name) {
        View root = screen.getWindow().getDecorView();
        click(root.findViewById(R.id.layout_visit_object));
        assertEquals("1", shadowOf(screen).peekNextStartedActivity().getStringExtra("signTag"));
        MSignContactsManActivity list = follow(screen, MSignContactsManActivity.class);
        RecyclerView clients = list.findViewById(R.id.rv_visit_contacts);
        waitUntil("the clients", () -> clients.getAdapter() != null && clients.getAdapter().getItemCount() > 0);
        layout(list, "signin-clients");
        for (int i = 0; i < clients.getAdapter().getItemCount(); i++) {
            if (name.equals(row(clients, i, R.id.tv_user_name))) {
                click(clients.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_contact_wrap));
            }
        }
        assertTrue(list.isFinishing());
    }

    /** Opens the submit screen from a button of today's screen. */
    private MSubmitSignInActivity submitScreen(SignInActivity screen, int button) {
        click(screen.findViewById(button));
        return follow(screen, MSubmitSignInActivity.class);
    }

    /** The camera takes a photo into the file the app named, and the app uploads it. */
    private void takePhoto(MSubmitSignInActivity submit) throws Exception {
        RecyclerView photos = submit.findViewById(R.id.rv_sign_imgs);
        int slots = photos.getAdapter().getItemCount();
        layout(submit, "signin-submit");
        click(photos.findViewHolderForAdapterPosition(slots - 1).itemView.findViewById(R.id.iv_get_photo));
        Intent camera = shadowOf(submit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF3080C0);
        try (FileOutputStream out = new FileOutputStream(new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the upload", () -> photos.getAdapter().getItemCount() == slots + 1);
    }

    /** Submits and hands the result back to today's screen, which the user returns to. */
    private void submit(ActivityController<SignInActivity> today, Intent request, MSubmitSignInActivity submit) {
        click(submit.findViewById(R.id.tv_submit));
        waitUntil("the answer", submit::isFinishing);
        assertEquals("提交成功", lastToast());
        shadowOf(today.get()).receiveResult(request, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        today.pause().resume();
    }

    @Test
    public void visitNeedsAClientChosenFromTheList() {
        State.User me = signIn("13900000003", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, System.currentTimeMillis() - HOUR, null);
        CustomerRoutes.Client shop = server.group(CustomerRoutes.class).addClient(me, "华联超市", "13700000001", "上海市黄浦区南京东路1号");
        SignInActivity screen = open().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("on duty", () -> shown(root, R.id.ll_sign_click));
        click(root.findViewById(R.id.ll_sign_click));
        assertEquals("请选拜访对象！", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        chooseClient(screen, "华联超市");
        assertEquals("华联超市", text(root, R.id.tv_select_object));
        click(root.findViewById(R.id.ll_sign_click));
        Intent visit = shadowOf(screen).getNextStartedActivity();
        assertEquals(MSubmitSignInActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(2, visit.getIntExtra("type", -1));
        assertEquals(shop.id, visit.getStringExtra("visitUserId"));
        assertEquals("华联超市", visit.getStringExtra("uName"));
    }

    @Test
    public void clockInNeedsAPhotoThenStartsTheDay() throws Exception {
        State.User me = signIn("13900000004", "pw");
        ActivityController<SignInActivity> today = open();
        View root = today.get().getWindow().getDecorView();
        locate(root);
        click(root.findViewById(R.id.ll_sign_in_click));
        Intent request = shadowOf(today.get()).peekNextStartedActivity();
        MSubmitSignInActivity submit = follow(today.get(), MSubmitSignInActivity.class);
        assertEquals("打卡", text(submit.getWindow().getDecorView(), R.id.title_tv));
        assertFalse(shown(submit.getWindow().getDecorView(), R.id.layout_add_wuliao));
        click(submit.findViewById(R.id.tv_submit));
        assertEquals("请上传照片再提交！", lastToast());
        assertTrue(visits().records.isEmpty());

        takePhoto(submit);
        ((EditText) submit.findViewById(R.id.et_sign_desc)).setText("早上到店");
        submit(today, request, submit);
        waitUntil("today's entries", () -> count(root, R.id.recycler_view) == 1);
        waitUntil("on duty", () -> shown(root, R.id.tv_sign_out_click));
        assertFalse(shown(root, R.id.ll_sign_in_click));

        VisitRoutes.Record r = visits().records.get(0);
        assertEquals(me.id, r.userId);
        assertEquals(VisitRoutes.CLOCK_IN, r.type);
        assertEquals("早上到店", r.describe);
        assertEquals("线下", r.visitType);
        assertEquals("0", r.visitUserId);
        assertTrue(r.pictures, r.pictures.startsWith("http://"));
        assertEquals(31.23, r.latitude, 0.01);
        assertEquals(121.47, r.longitude, 0.01);
    }

    @Test
    public void visitSendsTheClientAndMaterials() throws Exception {
        State.User me = signIn("13900000005", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, System.currentTimeMillis() - HOUR, null);
        CustomerRoutes.Client shop = server.group(CustomerRoutes.class).addClient(me, "华联超市", "13700000002", "上海市黄浦区南京东路1号");
        ActivityController<SignInActivity> today = open();
        View root = today.get().getWindow().getDecorView();
        locate(root);
        waitUntil("on duty", () -> shown(root, R.id.ll_sign_click));
        chooseClient(today.get(), "华联超市");
        click(root.findViewById(R.id.ll_sign_click));
        Intent request = shadowOf(today.get()).peekNextStartedActivity();
        MSubmitSignInActivity submit = follow(today.get(), MSubmitSignInActivity.class);
        View form = submit.getWindow().getDecorView();
        assertEquals("拜访", text(form, R.id.title_tv));
        assertEquals("华联超市", text(form, R.id.tv_sign_user));
        assertTrue(shown(form, R.id.ll_object_wrap));

        click(submit.findViewById(R.id.layout_add_wuliao));
        waitUntil("the materials", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        assertEquals(5, sheet.getChildCount());
        click(sheet.getChildAt(1).findViewById(R.id.layout_1));
        assertEquals("海报", text(form, R.id.txt_title));
        takePhoto(submit);
        ((EditText) submit.findViewById(R.id.et_sign_desc)).setText("补海报");
        submit(today, request, submit);
        waitUntil("today's entries", () -> count(root, R.id.recycler_view) == 3);

        VisitRoutes.Record r = visits().records.get(1);
        assertEquals(VisitRoutes.VISIT, r.type);
        assertEquals(shop.id, r.visitUserId);
        assertEquals("华联超市", r.clientName);
        assertEquals(1, r.materials.size());
        assertEquals("海报", r.materials.get(0).name);
        assertEquals("HB0002", r.materials.get(0).randomCode);
        java.util.List<Map<String, Object>> shopVisits = server.group(CustomerRoutes.class).visitsOf(shop.id);
        assertEquals(1, shopVisits.size());
        assertEquals("补海报", shopVisits.get(0).get("describe"));

        // 签入 takes materials too, 签出 none
        MSubmitSignInActivity signInForm = submitScreen(today.get(), R.id.tv_sign_in_click);
        assertEquals("签入", text(signInForm.getWindow().getDecorView(), R.id.title_tv));
        assertTrue(shown(signInForm.getWindow().getDecorView(), R.id.layout_add_wuliao));
        MSubmitSignInActivity signOutForm = submitScreen(today.get(), R.id.tv_sign_out_click);
        assertEquals("签出", text(signOutForm.getWindow().getDecorView(), R.id.title_tv));
        assertFalse(shown(signOutForm.getWindow().getDecorView(), R.id.layout_add_wuliao));
    }

    @Test
    public void aRefusedSubmitShowsTheServersWordsAndStays() throws Exception {
        State.User me = signIn("13900000006", "pw");
        ActivityController<SignInActivity> today = open();
        View root = today.get().getWindow().getDecorView();
        locate(root);
        MSubmitSignInActivity submit = submitScreen(today.get(), R.id.ll_sign_in_click);
        // meanwhile the day was started elsewhere
        visits().record(me, VisitRoutes.CLOCK_IN, System.currentTimeMillis() - HOUR, null);
        takePhoto(submit);
        click(submit.findViewById(R.id.tv_submit));
        waitUntil("the answer", () -> "今天已打卡，请先签出".equals(lastToast()));
        assertFalse(submit.isFinishing());
        assertEquals(1, visits().records.size());
    }
}
