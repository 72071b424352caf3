/*
 * Robolectric tests drive the sign-in screen and its fragments against the shared server, covering
 * today's entries, choosing a client, submitting with a photo, the records and statistics tabs,
 * pictures and help. Each test signs in a user and seeds clients or visit records through the
 * server's route groups. It then opens SignInActivity and clicks through it, advancing the main
 * looper until the expected view, count or toast appears. Location comes from a fixed GPS fix fed
 * to Robolectric's LocationManager shadow. A camera result is a JPEG written into the file the app
 * reads, and results are handed back to the calling screen by hand. Before every test,
 * freshProcess empties static state of the location SDK, so no fix from an earlier test leaks in.
 */
package com.calnezo.management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnezo.management.ui.activity.work.client.ClockActivity;
import com.calnezo.management.ui.activity.work.client.ClockRulesActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.sign.MSubmitSignInActivity;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.ui.activity.work.sign.SignInActivity;
import com.calnezo.management.ui.fragment.SignInFragment;
import com.calnezo.management.ui.fragment.StatisticsRecordFragment;
import com.calnezo.management.ui.fragment.VisitRecordChildFragment;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.view.SpaceImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.CustomerRoutes;
import backend.StandInServer;
import backend.State;
import backend.VisitRoutes;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and visit records: today's screen, choosing a client, submitting, records, pictures, help. */
public class SignInTest extends AppTestCase {

    /**
     * One hour in milliseconds (60 × 60 × 1000), so at() can take fractional hours: 0.5 adds
     * 1,800,000 ms.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Tests seed records through this group before the screen loads, and afterwards read what the
     * app sent; they index its records list in the order they recorded or submitted them.
     */
    private VisitRoutes visits() {
        return server.group(VisitRoutes.class);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden; the id must exist under
     * root, or findViewById gives null and this throws.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The row must already be laid out, because findViewHolderForAdapterPosition returns null for
     * a position that has no view, and this then throws.
     */
    private static String row(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Gives 0 while the list has no adapter yet, so waiting for a count of n also waits for the
     * first page to arrive.
     */
    private static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount(); // a list gets its adapter with its first page
    }

    /** The device's GPS gives a fix as a real receiver reports it (satellites in the extras) until the screen has it. */
    private void locate(View root) throws Exception {
        // While locating, the screen shows "定位中..." in tv_sign_location, so any other text there
        // means the fix has reached the screen.
        locate(() -> !"定位中...".equals(text(root, R.id.tv_sign_location)));
    }

    /**
     * Enables the GPS provider on the shadowed LocationManager, then offers the same fix again on
     * each round until located reports true, for callers whose sign of success is not the location
     * text.
     */
    private void locate(java.util.concurrent.Callable<Boolean> located) throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The assertions later compare against 31.23 and 121.47 within 0.01, so these coordinates
        // must stay within that distance of those values.
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        // The wall time and elapsed-realtime stamps are renewed on every round because each round
        // moves the clock 200 ms; a fix stamped once would grow older as the loop runs.
        waitForLocation("a position", () -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            return located.call();
        });
    }

    /** Runs the clock in bigger steps while the location client works on its own threads. */
    private void waitForLocation(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 400 rounds. Each one runs the main looper 200 ms ahead, checks the condition,
        // and sleeps 15 ms of real time. That gives up to 400 × 200 ms = 80 s of simulated time,
        // and at least 6 s of real sleep, before the wait fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            if (condition.call()) {
                return;
            }
            // idleFor only runs the main looper, so this real sleep lets the location client's own
            // threads post their work into its queue before the next round.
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
    @Before
    public void freshProcess() throws Exception {
        clear(Class.forName("com.loc.g"), "j", "k");
        clear(Class.forName("com.loc.i"), "b", "e", "g");
    }

    /**
     * Resets each named static field by reflection. A long becomes 0, and a Map is emptied in
     * place, so anyone still holding that instance sees it empty. Any other field is set to null.
     * setAccessible reaches private fields, and a name that is not declared throws
     * NoSuchFieldException, which fails the setup.
     */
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

    /**
     * setup() takes the activity through create, start, resume and visible, and settle then runs
     * what those steps posted. The controller is returned so tests can pause, resume, recreate or
     * destroy the screen later.
     */
    private ActivityController<SignInActivity> open() {
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        settle();
        return controller;
    }

    @Test
    public void todayShowsPlaceStateEntriesAndRules() throws Exception {
        // Each test signs in with its own phone number.
        State.User me = signIn("13900000001", "pw");
        // A clock-in at today's midnight and a sign-in one hour later make three entries on
        // today's list: the clock-in, a gap row, and the sign-in. The gap row reads 01:00:00, the
        // difference between the two times.
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
        visits().record(me, VisitRoutes.SIGN_IN, at(0, 0, 1), null);
        SignInActivity screen = open().get();
        View root = screen.getWindow().getDecorView();
        locate(root);
        // The fix must have arrived, or the no-location panel would replace the scroll view.
        assertTrue(shown(root, R.id.sv_wrap));
        assertFalse(shown(root, R.id.rl_no_location_wrap));
        waitUntil("today's entries", () -> count(root, R.id.recycler_view) == 3);
        // On duty, the screen offers sign-out, visit, sign-in and the visit-object picker.
        for (int id : new int[]{R.id.tv_sign_out_click, R.id.ll_sign_click, R.id.tv_sign_in_click, R.id.layout_visit_object}) {
            assertTrue(shown(root, id));
        }
        // The clock-in button is hidden once the day has started.
        assertFalse(shown(root, R.id.ll_sign_in_click));
        screenshot(screen, "signin-today");
        RecyclerView entries = root.findViewById(R.id.recycler_view);
        assertTrue(row(entries, 0, R.id.time_1).startsWith("打卡时间"));
        assertEquals("用时  01:00:00", row(entries, 1, R.id.time_2));
        assertTrue(row(entries, 2, R.id.time_1).startsWith("签入时间"));
        // the list reuses the gap's row view for the 签入 entry, whose timeline dot shows again
        RecyclerView.ViewHolder gap = entries.findViewHolderForAdapterPosition(1);
        // bindViewHolder runs the adapter's bind for the entry at position 2 on the holder already
        // bound as the gap at 1. Whatever the gap's bind changed on the dot must therefore be
        // reset by the entry's bind, and a height above 0 checks that.
        entries.getAdapter().bindViewHolder(gap, 2);
        assertTrue(gap.itemView.findViewById(R.id.iv_expres_spot).getLayoutParams().height > 0);

        // The right title button opens the rules screen. Its texts arrive from the server, hence
        // the wait before reading the first of them.
        click(root.findViewById(R.id.title_tv_right));
        ClockRulesActivity rules = follow(screen, ClockRulesActivity.class);
        waitUntil("the rule", () -> "60分钟打卡一次".equals(text(rules.getWindow().getDecorView(), R.id.txt_time_request)));
        assertEquals("每日工作量要求8小时", text(rules.getWindow().getDecorView(), R.id.txt_day_time_request));
        assertEquals("每月工作量要求176小时", text(rules.getWindow().getDecorView(), R.id.txt_mouth_time_request));
        // txt_name shows the phone number the user signed in with.
        assertEquals("13900000001", text(rules.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void aFailedLocationOffersTheSettingsAndOffDutyOnlyClockIn() throws Exception {
        State.User me = signIn("13900000002", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
        // Denying both location permissions makes locating fail. The screen then shows "定位失败" as a
        // toast and puts the no-location panel in place of the scroll view.
        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ActivityController<SignInActivity> controller = open();
        View root = controller.get().getWindow().getDecorView();
        waitForLocation("the failure", () -> "定位失败".equals(lastToast()));
        assertTrue(shown(root, R.id.rl_no_location_wrap));
        assertFalse(shown(root, R.id.sv_wrap));
        screenshot(controller.get(), "signin-no-location");
        // The button starts the app-details settings screen, with a package: URI naming this app,
        // so the user can grant location there.
        click(root.findViewById(R.id.bt_to_open_location));
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.calnezo.management", settings.getDataString());

        // the day was ended on another device: back on the screen only 打卡 is offered
        assertTrue(shown(root, R.id.tv_sign_out_click));
        // at(0, 0, 0.01) is midnight plus 0.01 × 3,600,000 = 36,000 ms, so this sign-out falls 36
        // s after the seeded clock-in.
        visits().record(me, VisitRoutes.SIGN_OUT, at(0, 0, 0.01), null);
        // Pausing and resuming brings the screen to the front again, and there it reloads the day
        // and finds it ended.
        controller.pause().resume();
        waitUntil("off duty", () -> shown(root, R.id.ll_sign_in_click));
        // Off duty, only the clock-in button and txt_sign show; the four on-duty controls are
        // checked hidden next.
        assertTrue(shown(root, R.id.txt_sign));
        for (int id : new int[]{R.id.tv_sign_out_click, R.id.ll_sign_click, R.id.tv_sign_in_click, R.id.layout_visit_object}) {
            assertFalse(shown(root, id));
        }
    }

    /** Lays the screen out at phone size, as the user sees it (the host's default window is small). */
    private void layout(Activity screen, String name) {
        screenshot(screen, name);
    }

    /** Picks the client from the visit-object list, as the user does. */
    private void chooseClient(SignInActivity screen, String name) {
        View root = screen.getWindow().getDecorView();
        click(root.findViewById(R.id.layout_visit_object));
        // The picker is started with signTag "1" in its intent.
        assertEquals("1", shadowOf(screen).peekNextStartedActivity().getStringExtra("signTag"));
        MSignContactsManActivity list = follow(screen, MSignContactsManActivity.class);
        RecyclerView clients = list.findViewById(R.id.rv_visit_contacts);
        // The client list loads from the server, so the wait lasts until its adapter holds at
        // least one row.
        waitUntil("the clients", () -> clients.getAdapter() != null && clients.getAdapter().getItemCount() > 0);
        layout(list, "signin-clients");
        for (int i = 0; i < clients.getAdapter().getItemCount(); i++) {
            if (name.equals(row(clients, i, R.id.tv_user_name))) {
                click(clients.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_contact_wrap));
            }
        }
        // Tapping a client closes the list; callers then read the choice on today's screen.
        assertTrue(list.isFinishing());
    }

    /** Opens the submit screen from a button of today's screen. */
    private MSubmitSignInActivity submitScreen(SignInActivity screen, int button) {
        // The button clicked decides which kind of form opens; follow returns the activity that
        // click started.
        click(screen.findViewById(button));
        return follow(screen, MSubmitSignInActivity.class);
    }

    /** The camera takes a photo into the file the app named, and the app uploads it. */
    private void takePhoto(MSubmitSignInActivity submit) throws Exception {
        RecyclerView photos = submit.findViewById(R.id.rv_sign_imgs);
        // photo returns the slot count from before the shot, and a finished upload raises the
        // count by exactly one.
        int slots = photo(submit);
        waitUntil("the upload", () -> photos.getAdapter().getItemCount() == slots + 1);
    }

    private int photo(MSubmitSignInActivity submit) throws Exception {
        RecyclerView photos = submit.findViewById(R.id.rv_sign_imgs);
        // The photo list ends with the add slot, so slots - 1 is the camera button.
        int slots = photos.getAdapter().getItemCount();
        layout(submit, "signin-submit");
        click(photos.findViewHolderForAdapterPosition(slots - 1).itemView.findViewById(R.id.iv_get_photo));
        Intent camera = shadowOf(submit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's photo is a 64 × 48 solid-color bitmap, saved as a JPEG at quality 90 to
        // user_head_icon.jpg in PictureUtil's root directory.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF3080C0);
        try (FileOutputStream out = new FileOutputStream(new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries null data, so the app has to read the photo from that file and not
        // from the intent.
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        return slots;
    }

    /** Submits and hands the result back to today's screen, which the user returns to. */
    private void submit(ActivityController<SignInActivity> today, Intent request, MSubmitSignInActivity submit) {
        // The wait ends when the form finishes itself, which it does after the server accepts.
        click(submit.findViewById(R.id.tv_submit));
        waitUntil("the answer", submit::isFinishing);
        assertEquals("提交成功", lastToast());
        // The finished form's result is not passed to the caller by itself here. So its result
        // code and intent are handed to today's screen by hand, and pause then resume mimics the
        // user returning.
        shadowOf(today.get()).receiveResult(request, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        today.pause().resume();
    }

    @Test
    public void visitNeedsAClientChosenFromTheList() {
        State.User me = signIn("13900000003", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
        CustomerRoutes.Client shop = server.group(CustomerRoutes.class).addClient(me, "华联超市", "13700000001", "上海市黄浦区南京东路1号");
        SignInActivity screen = open().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("on duty", () -> shown(root, R.id.ll_sign_click));
        // Without a chosen client, a visit only shows the toast "请选拜访对象！" and starts no activity.
        click(root.findViewById(R.id.ll_sign_click));
        assertEquals("请选拜访对象！", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        chooseClient(screen, "华联超市");
        assertEquals("华联超市", text(root, R.id.tv_select_object));
        click(root.findViewById(R.id.ll_sign_click));
        Intent visit = shadowOf(screen).getNextStartedActivity();
        assertEquals(MSubmitSignInActivity.class.getName(), visit.getComponent().getClassName());
        // The visit form's intent carries type 2, plus the chosen client's id and name.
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
        // Off duty, the clock-in button opens the form titled 打卡, which has no materials row.
        click(root.findViewById(R.id.ll_sign_in_click));
        Intent request = shadowOf(today.get()).peekNextStartedActivity();
        MSubmitSignInActivity submit = follow(today.get(), MSubmitSignInActivity.class);
        assertEquals("打卡", text(submit.getWindow().getDecorView(), R.id.title_tv));
        assertFalse(shown(submit.getWindow().getDecorView(), R.id.layout_add_wuliao));
        // Submitting without a photo stops at the toast, and nothing reaches the server, so
        // records stay empty.
        click(submit.findViewById(R.id.tv_submit));
        assertEquals("请上传照片再提交！", lastToast());
        assertTrue(visits().records.isEmpty());

        takePhoto(submit);
        ((EditText) submit.findViewById(R.id.et_sign_desc)).setText("早上到店");
        submit(today, request, submit);
        waitUntil("today's entries", () -> count(root, R.id.recycler_view) == 1);
        waitUntil("on duty", () -> shown(root, R.id.tv_sign_out_click));
        assertFalse(shown(root, R.id.ll_sign_in_click));

        // This is the only record, since the user started the day with no seeded entries.
        VisitRoutes.Record r = visits().records.get(0);
        assertEquals(me.id, r.userId);
        assertEquals(VisitRoutes.CLOCK_IN, r.type);
        assertEquals("早上到店", r.describe);
        assertEquals("线下", r.visitType);
        // A clock-in has no client, so visitUserId is sent as "0"; visitType is "线下".
        assertEquals("0", r.visitUserId);
        assertTrue(r.pictures, r.pictures.startsWith("https://"));
        // The coordinates are those of the fed fix, to within 0.01.
        assertEquals(31.23, r.latitude, 0.01);
        assertEquals(121.47, r.longitude, 0.01);
    }

    @Test
    public void visitSendsTheClientAndMaterials() throws Exception {
        State.User me = signIn("13900000005", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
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

        // The materials row opens a dialog whose content holds five children. The child at index 1
        // is 海报, and picking it writes that name to txt_title.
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

        // Index 1, because index 0 is the clock-in seeded above.
        VisitRoutes.Record r = visits().records.get(1);
        assertEquals(VisitRoutes.VISIT, r.type);
        assertEquals(shop.id, r.visitUserId);
        assertEquals("华联超市", r.clientName);
        assertEquals(1, r.materials.size());
        assertEquals("海报", r.materials.get(0).name);
        // The material is sent with its name and its code HB0002.
        assertEquals("HB0002", r.materials.get(0).randomCode);
        // The visit also appears in the client's own visit list, carrying the same description.
        java.util.List<Map<String, Object>> shopVisits = server.group(CustomerRoutes.class).visitsOf(shop.id);
        assertEquals(1, shopVisits.size());
        assertEquals("补海报", shopVisits.get(0).get("describe"));

        // 签入 takes materials too, 签出 none
        MSubmitSignInActivity signInForm = submitScreen(today.get(), R.id.tv_sign_in_click);
        assertEquals("签入", text(signInForm.getWindow().getDecorView(), R.id.title_tv));
        // The sign-in form shows the materials row, while the sign-out form hides it.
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
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
        takePhoto(submit);
        click(submit.findViewById(R.id.tv_submit));
        // The server's refusal text is shown as the toast. The form stays open, and only the
        // seeded record exists.
        waitUntil("the answer", () -> "今天已打卡，请先签出".equals(lastToast()));
        assertFalse(submit.isFinishing());
        assertEquals(1, visits().records.size());
    }

    @Test
    public void aRefusedUploadAddsNoPhoto() throws Exception {
        signIn("13900000007", "pw");
        ActivityController<SignInActivity> today = open();
        locate(today.get().getWindow().getDecorView());
        MSubmitSignInActivity submit = submitScreen(today.get(), R.id.ll_sign_in_click);
        // With the server's tokens cleared, the upload is refused and no photo slot is added.
        state().tokens.clear();
        int slots = photo(submit);
        // answered waits for the refused reply before the count is checked.
        answered();
        assertEquals(slots, ((RecyclerView) submit.findViewById(R.id.rv_sign_imgs)).getAdapter().getItemCount());
        click(submit.findViewById(R.id.tv_submit));
        // Without an uploaded photo, the form still refuses to submit.
        assertEquals("请上传照片再提交！", lastToast());
    }

    @Test
    public void aPhotoThatIsNoPictureAddsNothing() throws Exception {
        signIn("13900000012", "pw");
        MSubmitSignInActivity submit = submitScreen(open().get(), R.id.ll_sign_in_click);
        RecyclerView photos = submit.findViewById(R.id.rv_sign_imgs);
        // With no photos yet, the add slot is at position 0.
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_get_photo));
        Intent camera = shadowOf(submit).getNextStartedActivity();
        // the camera answered OK but left its file empty
        new FileOutputStream(new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg")).close();
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        answered();
        // The count stays at the single add slot, and the latest dialog has closed again.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** How many times the handler's runnable waits in its queue. */
    private static int pending(Handler handler, Runnable runnable) {
        // Walks the MessageQueue's private linked list from mMessages through each next. It counts
        // the messages aimed at this handler whose callback is this runnable, because a posted
        // Runnable sits in the queue as a message's callback.
        int n = 0;
        for (Message m = ReflectionHelpers.getField(handler.getLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            n += m.getTarget() == handler && m.getCallback() == runnable ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theTimeRowTicksOnceAndStopsWithTheScreen() throws Exception {
        State.User me = signIn("13900000013", "pw");
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 0), null);
        ActivityController<SignInActivity> controller = open();
        waitUntil("today's entries", () -> count(controller.get().getWindow().getDecorView(), R.id.recycler_view) == 1);
        SignInFragment today = (SignInFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // The fragment's private timer handler and tick runnable are read by reflection.
        Handler timer = ReflectionHelpers.getField(today, "timerHandler");
        Runnable tick = ReflectionHelpers.getField(today, "runnable");
        // a submit's answer loads the day again
        today.onActivityResult(1, 1, null);
        answered();
        // After the reload, exactly one tick waits. Reloading must replace the pending tick, not
        // add a second one beside it.
        assertEquals(1, pending(timer, tick));
        controller.pause().stop();
        controller.destroy();
        // Destroying the screen must take the tick out of the queue.
        assertEquals(0, pending(timer, tick));
    }

    /** Local midnight of the day that is months away from today, plus the given hours. */
    private static long at(int months, int day, double hours) {
        // Uses the default time zone. Example for at(-1, 10, 9.5): today at midnight, day set to
        // 10, moved back one month, plus 9.5 × 3,600,000 = 34,200,000 ms, giving 09:30 on the 10th
        // of last month. A day of 0 keeps today's day of the month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (day > 0) {
            c.set(Calendar.DAY_OF_MONTH, day);
        }
        // Calendar.add keeps the day within the target month. Today being the 31st with months =
        // -1 and day 0 lands on the last day of a 30-day month.
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis() + (long) (hours * HOUR);
    }

    /** The screen's fragments and, in turn, the pages each one holds. */
    private static List<Fragment> fragments(android.support.v4.app.FragmentManager manager) {
        // Depth-first: each fragment comes before its own child fragments, so pages follow the
        // fragment that holds them.
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /**
     * Returns the view of the first fragment of the given type in that order.
     */
    private static View page(SignInActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : fragments(screen.getSupportFragmentManager())) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The star tab's list, one of VisitRecordFragment's pages. */
    private static View starList(SignInActivity screen, int rate) {
        for (Fragment f : fragments(screen.getSupportFragmentManager())) {
            // Each star list is told apart by its mType; rate 0 is the list of all records.
            if (f instanceof VisitRecordChildFragment && ((VisitRecordChildFragment) f).mType == rate) {
                return f.getView();
            }
        }
        throw new AssertionError("no list for rate " + rate);
    }

    private static void tapTab(View tabLayout, int index) {
        // The tab layout's first child is the strip holding one view per tab, and clicking that
        // view selects its tab.
        View tab = ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(index);
        tab.performClick();
    }

    @Test
    public void recordsListByStarsWithMoreAndRefresh() {
        State.User me = signIn("13900000007", "pw");
        CustomerRoutes.Client shop = server.group(CustomerRoutes.class).addClient(me, "华联超市", "13700000003", "上海市黄浦区南京东路1号");
        // Eleven visits, one minute apart, starting 72 h before today's midnight. That is one more
        // than a first page of 10, so loading more adds exactly one row.
        long start = at(0, 0, 0) - 72 * HOUR;
        for (int i = 0; i < 11; i++) {
            visits().record(me, VisitRoutes.VISIT, start + i * 60_000L, shop.id);
        }
        // records.get(10) is the newest and is shown first. It gets 5 stars and status 1, while
        // the oldest gets 1 star, status 2 and a reason.
        VisitRoutes.Record best = visits().records.get(10);
        best.rate = 5;
        best.status = 1;
        VisitRoutes.Record worst = visits().records.get(0);
        worst.rate = 1;
        worst.status = 2;
        worst.auditIdea = "照片模糊";
        // The second-newest becomes a sign-in, so row 1 is labelled 签入.
        visits().records.get(9).type = VisitRoutes.SIGN_IN;
        SignInActivity screen = open().get();
        // rb_censsus_click switches to the records tab, and settle lets its pages attach.
        click(screen.findViewById(R.id.rb_censsus_click));
        settle();
        View all = starList(screen, 0);
        waitUntil("the first page", () -> count(all, R.id.rv_list) == 10);
        layout(screen, "signin-records");
        RecyclerView rows = all.findViewById(R.id.rv_list);
        assertEquals("拜访对象：华联超市", row(rows, 0, R.id.tv_census_visit_object));
        assertEquals("审核有效", row(rows, 0, R.id.tv_status));
        assertEquals("未审核", row(rows, 1, R.id.tv_status));
        assertEquals("签入", row(rows, 1, R.id.tv_census_object));
        // the list reuses the 签入 row's view for the 拜访 record, as it does on scrolling
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(1);
        // Binding the visit at position 0 onto the sign-in row's holder must reset both the label
        // text and its blue_tab color.
        rows.getAdapter().bindViewHolder(reused, 0);
        TextView label = reused.itemView.findViewById(R.id.tv_census_object);
        assertEquals("拜访", label.getText().toString());
        assertEquals(app.getResources().getColor(R.color.blue_tab), label.getCurrentTextColor());
        ((BGARefreshLayout) all.findViewById(R.id.zhu_BG)).beginLoadingMore();
        waitUntil("the next page", () -> count(all, R.id.rv_list) == 11);
        // With one record removed, 10 remain. A refresh that starts again from the first page
        // shows 10, not 11 or more.
        visits().records.remove(5);
        ((BGARefreshLayout) all.findViewById(R.id.zhu_BG)).beginRefreshing();
        waitUntil("the refreshed first page", () -> count(all, R.id.rv_list) == 10);

        View stars = screen.findViewById(R.id.tab_layout);
        // Tab index 1 shows 5 stars, index 5 shows 1 star and index 3 shows 3 stars, so the star
        // tabs pair index i with rate 6 − i.
        tapTab(stars, 1);
        View five = starList(screen, 5);
        waitUntil("五星", () -> five.findViewById(R.id.rv_list).getVisibility() == View.VISIBLE && count(five, R.id.rv_list) == 1);
        tapTab(stars, 5);
        View one = starList(screen, 1);
        waitUntil("一星", () -> one.findViewById(R.id.rv_list).getVisibility() == View.VISIBLE && count(one, R.id.rv_list) == 1);
        layout(screen, "signin-records-one-star");
        assertEquals("审核无效(照片模糊)", row(one.findViewById(R.id.rv_list), 0, R.id.tv_status));
        tapTab(stars, 3);
        View three = starList(screen, 3);
        // With no three-star record, the empty text shows and the list is hidden.
        waitUntil("三星 has none", () -> shown(three, R.id.tv_not_data));
        assertFalse(shown(three, R.id.rv_list));
    }

    @Test
    public void navigationStartsWhereTheUserIs() throws Exception {
        State.User me = signIn("13900000014", "pw");
        CustomerRoutes.Client shop = server.group(CustomerRoutes.class).addClient(me, "华联超市", "13700000004", "上海市黄浦区南京东路1号");
        visits().record(me, VisitRoutes.VISIT, at(0, 0, 0) - 24 * HOUR, shop.id);
        // Installing the package named here lets the address tap open that map app.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        SignInActivity screen = open().get();
        click(screen.findViewById(R.id.rb_censsus_click));
        settle();
        View all = starList(screen, 0);
        waitUntil("the record", () -> count(all, R.id.rv_list) == 1);
        // the position is found after the first page came
        VisitRecordChildFragment records = (VisitRecordChildFragment) fragments(screen.getSupportFragmentManager()).stream()
                .filter(f -> f.getView() == all).findFirst().get();
        // The fragment locates after its first page arrives. The wait ends when its private
        // latitude field is no longer 0.
        locate(() -> (double) ReflectionHelpers.getField(records, "latitude") != 0);
        click(((RecyclerView) all.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_census_address));
        // The navigation URI's origin parameter is "latitude,longitude" from the fed fix.
        String origin = shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("origin");
        assertEquals(31.23, Double.parseDouble(origin.split(",")[0]), 0.01);
        assertEquals(121.47, Double.parseDouble(origin.split(",")[1]), 0.01);
    }

    @Test
    public void statisticsGoByMonthAndADayOpensItsEntries() {
        State.User me = signIn("13900000008", "pw");
        // This month: clock-in at 9:00, sign-in at 10:00 and sign-out at 10:30 give 1.5 h. Last
        // month, on the 10th, 9:00 to 9:30 gives 0.5 h.
        visits().record(me, VisitRoutes.CLOCK_IN, at(0, 0, 9), null);
        visits().record(me, VisitRoutes.SIGN_IN, at(0, 0, 10), null);
        visits().record(me, VisitRoutes.SIGN_OUT, at(0, 0, 10.5), null);
        visits().record(me, VisitRoutes.CLOCK_IN, at(-1, 10, 9), null);
        visits().record(me, VisitRoutes.SIGN_OUT, at(-1, 10, 9.5), null);
        SignInActivity screen = open().get();
        click(screen.findViewById(R.id.rb_censsus_click));
        // Tab 1 of tl_1 moves the vp_2 pager to its page 1, which holds the statistics.
        tapTab(screen.findViewById(R.id.tl_1), 1);
        settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_2)).getCurrentItem());
        View root = page(screen, StatisticsRecordFragment.class);
        String thisMonth = new SimpleDateFormat("MM").format(at(0, 0, 0));
        // Day 1 of last month is used only for formatting the month, and a first day cannot be
        // clamped by the month shift.
        String lastMonth = new SimpleDateFormat("MM").format(at(-1, 1, 0));
        waitUntil("this month", () -> count(root, R.id.recycler_view) == 1 && text(root, R.id.txt_max_time).contains("1.5"));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(at(0, 0, 0)), text(root, R.id.txt_select_time));
        assertEquals(thisMonth + "月总工作1.5个小时", text(root, R.id.txt_max_time));

        // img_left steps the shown month back by one and updates txt_select_time right away,
        // before the server answers.
        click(root.findViewById(R.id.img_left));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(at(-1, 1, 0)), text(root, R.id.txt_select_time));
        waitUntil("last month", () -> text(root, R.id.txt_max_time).equals(lastMonth + "月总工作0.5个小时"));
        layout(screen, "signin-statistics");
        RecyclerView days = root.findViewById(R.id.recycler_view);
        assertEquals(1, days.getAdapter().getItemCount());
        // Each row of the month names its day, here 10, and that day's hours.
        assertEquals("10", row(days, 0, R.id.time_1));
        assertEquals("工作0.5小时", row(days, 0, R.id.time_2));
        click(days.findViewHolderForAdapterPosition(0).itemView);
        ClockActivity day = follow(screen, ClockActivity.class);
        View entries = day.getWindow().getDecorView();
        // The day screen's title joins the month and day: "MM.10 打卡".
        assertEquals(lastMonth + ".10 打卡", text(entries, R.id.title_tv));
        waitUntil("the day's entries", () -> count(entries, R.id.recycler_view) == 3);
        assertEquals("工作时间0.5小时", text(entries, R.id.time_1));
        layout(day, "signin-day");
        RecyclerView list = entries.findViewById(R.id.recycler_view);
        assertTrue(row(list, 0, R.id.time_1).startsWith("打卡时间"));
        assertTrue(row(list, 2, R.id.time_1).startsWith("签出时间"));
        // the list reuses the gap's row view for the 签出 entry, whose timeline dot shows again
        RecyclerView.ViewHolder gap = list.findViewHolderForAdapterPosition(1);
        list.getAdapter().bindViewHolder(gap, 2);
        assertTrue(gap.itemView.findViewById(R.id.iv_expres_spot).getLayoutParams().height > 0);

        // A second step back reaches a month with no records, so it shows 0 hours and no rows,
        // also after layout.
        click(root.findViewById(R.id.img_left));
        waitUntil("an empty month", () -> text(root, R.id.txt_max_time).endsWith("总工作0个小时"));
        assertEquals(0, days.getChildCount());
        layout(screen, "signin-statistics-empty");
        assertEquals(0, days.getChildCount());
        // Two steps forward return to this month.
        click(root.findViewById(R.id.img_right));
        click(root.findViewById(R.id.img_right));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(at(0, 0, 0)), text(root, R.id.txt_select_time));
        waitUntil("this month again", () -> text(root, R.id.txt_max_time).equals(thisMonth + "月总工作1.5个小时"));
        // an answer that is not JSON: the month before shows none of this month's rows or hours
        state().notJson.add("/api/v2/visitRecord/getMonthStatistics");
        click(root.findViewById(R.id.img_left));
        answered();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(at(-1, 1, 0)), text(root, R.id.txt_select_time));
        assertEquals(0, days.getAdapter().getItemCount());
        assertFalse(text(root, R.id.txt_max_time).contains("1.5"));
        // nor with no answer at all
        state().notJson.clear();
        click(root.findViewById(R.id.img_right));
        waitUntil("this month again", () -> text(root, R.id.txt_max_time).equals(thisMonth + "月总工作1.5个小时"));
        // route(path, null) removes the monthly route and returns the one it held. Putting that
        // one back afterwards lets later requests in this process reach it.
        StandInServer.Route monthly = server.route("/api/v2/visitRecord/getMonthStatistics", null);
        click(root.findViewById(R.id.img_left));
        answered();
        server.route("/api/v2/visitRecord/getMonthStatistics", monthly);
        // With no route, the request fails and the screen shows the connection toast, and still no
        // rows.
        assertEquals("连接服务器异常，请稍后重试", lastToast());
        assertEquals(0, days.getAdapter().getItemCount());
        assertFalse(text(root, R.id.txt_max_time).contains("1.5"));
    }

    /**
     * A 40 × 30 solid-color PNG is kept in the server state; the returned string, joined with
     * commas, forms a record's pictures list.
     */
    private String picture(int color) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        return state().store(png.toByteArray(), "png");
    }

    @Test
    public void aRecordsPhotosPageInThePictureScreen() {
        State.User me = signIn("13900000009", "pw");
        VisitRoutes.Record r = visits().record(me, VisitRoutes.SIGN_IN, at(0, 0, 0) - 24 * HOUR, null);
        // Three colors give three photos, so both the record's photo row and the pager count 3.
        r.pictures = picture(0xFFD04040) + "," + picture(0xFF40D040) + "," + picture(0xFF4040D0);
        SignInActivity screen = open().get();
        click(screen.findViewById(R.id.rb_censsus_click));
        settle();
        View all = starList(screen, 0);
        waitUntil("the record", () -> count(all, R.id.rv_list) == 1);
        layout(screen, "signin-record-photos");
        RecyclerView photos = ((RecyclerView) all.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rv_census_imgs);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the picture screen at item 1.
        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_picture_src));
        PictureActivity pictures = follow(screen, PictureActivity.class);
        ViewPager pager = pictures.findViewById(R.id.VP);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The wait ends when the current page's fragment exists and its image has a drawable,
        // because the picture loads after the page attaches.
        waitUntil("the photo", () -> {
            SpaceImageView shown = currentImage(pictures);
            return shown != null && shown.getDrawable() != null;
        });
        screenshot(pictures, "signin-picture");
        pager.setCurrentItem(2);
        settle();
        assertEquals(2, pager.getCurrentItem());
        // Tapping the shown image closes the picture screen.
        click(currentImage(pictures));
        assertTrue(pictures.isFinishing());
    }

    /** The page FragmentPagerAdapter shows at the pager's current item. */
    private static SpaceImageView currentImage(PictureActivity screen) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and item
        // ids default to the position. The method returns null until that page's fragment and view
        // exist.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.VP + ":" + ((ViewPager) screen.findViewById(R.id.VP)).getCurrentItem());
        return page == null || page.getView() == null ? null : (SpaceImageView) page.getView().findViewById(R.id.siv);
    }

    @Test
    public void recreatedScreenShowsOneTab() {
        signIn("13900000011", "pw");
        ActivityController<SignInActivity> controller = open();
        click(controller.get().findViewById(R.id.rb_censsus_click));
        settle();
        // After switching to the records tab, the screen is recreated. Restored fragments together
        // with newly made ones must leave only one top-level fragment visible.
        SignInActivity screen = controller.recreate().get();
        settle();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void helpShowsTheServersText() {
        signIn("13900000010", "pw");
        SignInActivity screen = open().get();
        click(screen.findViewById(R.id.radio_button_help));
        WebView page = screen.findViewById(R.id.web_view);
        // The help text comes from the server and is loaded through loadDataWithBaseURL as
        // text/html.
        waitUntil("the help", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("签到帮助"));
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
        // While help shows, the first top-level fragment is hidden.
        assertFalse(screen.getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
