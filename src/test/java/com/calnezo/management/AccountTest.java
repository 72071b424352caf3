/*
 * Robolectric tests that drive the account screens against a fake backend whose state the tests
 * read and change directly. The screens covered are registration with captcha and SMS code,
 * password retrieval and change, the My tab with team switching and logout, profile editing, the
 * about page, and the feedback and complaint forms with camera photos. Each test launches screens,
 * types and taps, follows started activities, and waits for server answers with waitUntil. It then
 * asserts both on what the screens show and on what the backend recorded. Helpers cover captchas,
 * repeated taps, dialogs, layout for searching lists, and camera photos.
 */
package com.calnezo.management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
import com.calnezo.management.ui.activity.addressbook.PersonalDataActivity;
import com.calnezo.management.ui.activity.mys.AboutUsActivity;
import com.calnezo.management.ui.activity.mys.AmentPasswordActivity;
import com.calnezo.management.ui.activity.mys.CommitSuccessActivity;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.ui.activity.mys.EditPersonalDataActivity;
import com.calnezo.management.ui.activity.mys.FeedbackActivity;
import com.calnezo.management.ui.activity.mys.MainSettingActivity;
import com.calnezo.management.ui.activity.mys.SaveSuccessActivity;
import com.calnezo.management.ui.activity.notification.NotificationDetailActivity;
import com.calnezo.management.ui.activity.register.AboutGroupActivity;
import com.calnezo.management.ui.activity.register.Register1Activity;
import com.calnezo.management.ui.activity.register.Register2Activity;
import com.calnezo.management.ui.activity.register.RetrievePassword1Activity;
import com.calnezo.management.ui.activity.register.RetrievePassword2Activity;
import com.calnezo.management.ui.activity.register.RetrievePasswordActivity;
import com.calnezo.management.ui.activity.register.SettingSucceedActivity;
import com.calnezo.management.ui.fragment.AddressBookFragment;
import com.calnezo.management.ui.fragment.MysFragment;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.CompanyRoutes;
import backend.CustomerRoutes;
import backend.MysRoutes;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, retrieve password, the My tab, profile, password, about, feedback and complaint. */
public class AccountTest extends AppTestCase {

    /**
     * Eleven-digit account number used by every test; the retrieve-password screen is expected to
     * show it masked as 138****0011.
     */
    private static final String PHONE = "13800000011";

    // ---- helpers ----

    /** The answer of the captcha the screen fetched, once its image is shown. */
    private String captcha(Activity screen) {
        // Waits for the image because the captcha is fetched in the background; the answer is
        // taken as the first entry of the server's captcha map, so this is meant for tests where
        // only one captcha has been issued.
        waitUntil("the captcha image", () -> ((ImageView) screen.findViewById(R.id.img_pic)).getDrawable() != null);
        return state().captchas.values().iterator().next();
    }

    /** Taps the view until the screen opens another (it waits for an answer first). */
    private void tapUntilOpened(Activity screen, int id) {
        // The tap is repeated inside the wait because the screen does nothing with it until its
        // own request is answered; peek leaves the started intent in place for follow to consume.
        waitUntil("a screen opened by a tap", () -> {
            click(screen.findViewById(id));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
    }

    private void waitForToast(String toast) {
        waitUntil(toast, () -> toast.equals(lastToast()));
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as none, so a check for no dialog passes once
        // one has closed.
        return d != null && d.isShowing() ? d : null;
    }

    private LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Only the new password logs in. */
    private void onlyLogsInWith(String newPassword, String oldPassword) {
        // The old password must first be refused with the wrong-credentials toast; then the new
        // one must lead on to MainActivity.
        typeLogin(PHONE, oldPassword);
        waitForToast("账号或密码错误");
        LoginActivity login = typeLogin(PHONE, newPassword);
        waitUntil("main", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    private MysFragment myTab(MainActivity main) {
        // Taps the My tab and returns its fragment; fails if the fragment manager holds no
        // MysFragment after the tap.
        click(main.findViewById(R.id.layout_my));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MysFragment) {
                return (MysFragment) f;
            }
        }
        throw new AssertionError("no My tab");
    }

    private static void lay(View root) {
        // Measures and lays out at a fixed 1080x1920, so list views create the children that shows
        // and row search through.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only direct children of the list count as rows, each searched in depth with shows, so
        // the returned view is the whole row and can be clicked.
        lay(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 64x48 single-colour JPEG: a valid image that the screens can decode and upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the add-photo slot of a picture grid and hands back a camera photo written where the screen expects it. */
    private void takePhoto(Activity screen, int grid, String fileName) throws Exception {
        RecyclerView rv = screen.findViewById(grid);
        int before = camera(screen, grid, fileName);
        waitUntil("the uploaded photo", () -> {
            lay(rv.getRootView());
            // Done when the grid has one more slot and the slot that held the add button, at index
            // before - 1, now shows a picture; with 1 slot before, slot 0 must show the photo and
            // the count must be 2.
            return rv.getAdapter().getItemCount() == before + 1
                    && ((ImageView) rv.getChildAt(before - 1).findViewById(R.id.iv_picture_src)).getDrawable() != null;
        });
    }

    /** Takes a photo with the camera into the grid's last slot, which the screen then uploads; gives the slots before. */
    private int camera(Activity screen, int grid, String fileName) throws Exception {
        RecyclerView rv = screen.findViewById(grid);
        lay(rv.getRootView());
        int before = rv.getAdapter().getItemCount();
        // The add-photo slot is the last one, at index before - 1; on a fresh grid with one slot
        // that is index 0.
        click(rv.getChildAt(before - 1).findViewById(R.id.iv_get_photo));
        if (screen instanceof ComplaintReportingActivity) {
            // The complaint screen first asks for a picture source in a list dialog; item 1 is
            // taken because the next intent is then checked to be an image capture.
            shadowOf((android.app.AlertDialog) shownDialog()).clickOnItem(1);
        }
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is written where the screen expects the capture before the result is delivered,
        // since the result carries no data for the screen to read.
        photo(new File(PictureUtil.getMyPetRootDirectory(), fileName));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        return before;
    }

    // ---- register ----

    @Test
    public void registerFromLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.txt_register));
        Register1Activity first = follow(login, Register1Activity.class);
        String answer = captcha(first);
        screenshot(first, "register1");

        // The agreement link is tapped until it opens, because the screen waits for an answer
        // before acting on it.
        tapUntilOpened(first, R.id.tv_in_user_rule);
        AboutGroupActivity agreement = follow(first, AboutGroupActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_about_title));
        // loaded with a base URL, as loadData would read the style's "#222222" as the page's end
        String page = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_about_group)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("color:#222222") && page.contains("使用本应用即表示同意本协议"));

        type(first, R.id.edit_phones, PHONE);
        type(first, R.id.et_code, answer);
        click(first.findViewById(R.id.btn_auto_code));
        waitForToast("验证码已发送");

        // The SMS code is read from the server's record, keyed by phone and purpose, here
        // register.
        type(first, R.id.edit_auto_code, state().sms.get(PHONE + "/register"));
        click(first.findViewById(R.id.checkbox));
        click(first.findViewById(R.id.btn_next));
        Register2Activity second = follow(first, Register2Activity.class);
        type(second, R.id.edit_password_1, "pw123456");
        type(second, R.id.edit_password_2, "pw123456");
        // Checked after both password fields are typed and before submitting, so the password must
        // not appear in any log message written so far.
        assertTrue("no password in the log", org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("pw123456")));
        click(second.findViewById(R.id.btn_finish));
        waitUntil("the profile screen", () -> shadowOf(second).peekNextStartedActivity() != null);
        follow(second, EditPersonalDataActivity.class);
        assertEquals("注册成功", lastToast());
        // The server stored the password exactly as typed.
        assertEquals("pw123456", state().byPhone(PHONE).password);
    }

    @Test
    public void registerChecksItsFieldsAndTheServerRefusesWrongCodes() {
        Register1Activity first = launch(Register1Activity.class);
        String answer = captcha(first);
        // Each tap is checked against the toast of the first rule it breaks, in the screen's
        // order: agreement box, phone length, captcha typed, SMS code typed.
        click(first.findViewById(R.id.btn_next));
        assertEquals("请勾选我已阅读并接受《用户协议》和《隐私政策》", lastToast());
        click(first.findViewById(R.id.checkbox));
        type(first, R.id.edit_phones, "1380000");
        click(first.findViewById(R.id.btn_next));
        assertEquals("手机号码不正确", lastToast());
        click(first.findViewById(R.id.btn_auto_code));
        assertEquals("手机号码不正确", lastToast());
        type(first, R.id.edit_phones, PHONE);
        click(first.findViewById(R.id.btn_auto_code));
        assertEquals("请输入图形验证码验证码", lastToast());
        click(first.findViewById(R.id.btn_next));
        assertEquals("验证码不正确", lastToast());

        // A wrong captcha answer is refused by the server, and no SMS is recorded.
        type(first, R.id.et_code, answer + "0");
        click(first.findViewById(R.id.btn_auto_code));
        waitForToast("图形验证码错误");
        assertTrue(state().sms.isEmpty());

        // Any code passes the first screen's local check; the server rejects it only at the final
        // registration, and no user is stored.
        type(first, R.id.edit_auto_code, "000000");
        click(first.findViewById(R.id.btn_next));
        Register2Activity second = follow(first, Register2Activity.class);
        click(second.findViewById(R.id.btn_finish));
        assertEquals("请输入密码", lastToast());
        type(second, R.id.edit_password_1, "pw123456");
        click(second.findViewById(R.id.btn_finish));
        assertEquals("请再次输入密码", lastToast());
        type(second, R.id.edit_password_2, "pw123456");
        click(second.findViewById(R.id.btn_finish));
        waitForToast("短信验证码错误");
        assertNull(state().byPhone(PHONE));
    }

    @Test
    public void answersThatAreNotJsonLeaveTheScreensAsTheyWere() throws Exception {
        // The listed endpoints answer with a body that is not JSON; each screen must then stay as
        // it was without crashing.
        state().notJson.addAll(java.util.Arrays.asList("/api/v2/user/getVerificationCode", "/api/v2/user/register", "/api/v2/user/userInfo", "/image/upload"));
        Register1Activity first = launch(Register1Activity.class);
        type(first, R.id.edit_phones, PHONE);
        type(first, R.id.et_code, captcha(first));
        click(first.findViewById(R.id.btn_auto_code));
        answered();
        type(first, R.id.edit_auto_code, "000000");
        click(first.findViewById(R.id.checkbox));
        click(first.findViewById(R.id.btn_next));
        Register2Activity second = follow(first, Register2Activity.class);
        type(second, R.id.edit_password_1, "pw123456");
        type(second, R.id.edit_password_2, "pw123456");
        click(second.findViewById(R.id.btn_finish));
        answered();
        // No screen was started, so registration did not go on after the unreadable reply.
        assertNull(shadowOf(second).getNextStartedActivity());

        signIn(PHONE, "pw");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_my));
        answered();
        // The name stays empty when the profile reply cannot be read.
        assertEquals("", text(myTab(main).getView(), R.id.txt_name));

        FeedbackActivity feedback = launch(FeedbackActivity.class);
        int slots = camera(feedback, R.id.rv_sign_imgs, "user_head_icon_1.jpg");
        answered();
        // The slot count is unchanged, so the failed upload added nothing to the grid.
        assertEquals(slots, ((RecyclerView) feedback.findViewById(R.id.rv_sign_imgs)).getAdapter().getItemCount());
    }

    // ---- retrieve password ----

    @Test
    public void retrievePasswordSetsANewOne() throws Exception {
        registerThroughServer(PHONE, "old111");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.txt_forget_password));
        RetrievePasswordActivity ask = follow(login, RetrievePasswordActivity.class);
        type(ask, R.id.edit_phone, PHONE);
        click(ask.findViewById(R.id.btn_next));
        RetrievePassword1Activity verify = follow(ask, RetrievePassword1Activity.class);
        // Only the first three and the last four digits of the phone are shown.
        assertEquals("138****0011", text(verify, R.id.txt_phone));
        type(verify, R.id.et_code, captcha(verify));
        click(verify.findViewById(R.id.btn_auto_code));
        waitForToast("验证码已发送");
        // The SMS for this flow is stored under the psd purpose, separately from the register
        // code.
        type(verify, R.id.edit_auto_code, state().sms.get(PHONE + "/psd"));
        click(verify.findViewById(R.id.btn_next));
        RetrievePassword2Activity reset = follow(verify, RetrievePassword2Activity.class);
        type(reset, R.id.edit_phone, "new222");
        type(reset, R.id.edit_again_phone, "new222");
        click(reset.findViewById(R.id.btn_next));
        waitUntil("the success screen", () -> shadowOf(reset).peekNextStartedActivity() != null);
        SettingSucceedActivity done = follow(reset, SettingSucceedActivity.class);
        click(done.findViewById(R.id.btn_return_login));
        follow(done, LoginActivity.class);
        // By the time the login screen is reached again, the verification step has finished.
        assertTrue(verify.isFinishing());

        onlyLogsInWith("new222", "old111");
    }

    // ---- the My tab ----

    @Test
    public void myTabShowsTheProfileAndSwitchesTheWorkCompany() {
        State.User me = signIn(PHONE, "pw");
        me.nickname = "张三";
        CompanyRoutes teams = server.group(CompanyRoutes.class);
        // The tab is expected to show the second team at first, so the switch below to the first
        // team is a real change.
        State.Company first = teams.create(me, "一队");
        teams.create(me, "二队");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_phone_book));
        MysFragment mys = myTab(main);
        View tab = mys.getView();
        waitUntil("the profile", () -> "张三".equals(text(tab, R.id.txt_name)) && "二队".equals(text(tab, R.id.txt_company_name)));
        assertEquals("电话号码：" + PHONE, text(tab, R.id.txt_phone));
        screenshot(main, "my_tab");

        // The team dialog appears only after the team list has arrived, so the tap is repeated
        // until a dialog shows.
        waitUntil("the team list", () -> {
            click(tab.findViewById(R.id.layout_cut_team));
            return shownDialog() != null;
        });
        click(row(shownDialog().findViewById(R.id.lLayout_content), "一队"));
        waitUntil("the switched team", () -> "一队".equals(text(tab, R.id.txt_company_name)));
        // The server records the chosen team as the user's work company.
        assertEquals(first.id, me.workCompanyId);

        click(main.findViewById(R.id.layout_phone_book));
        View book = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookFragment) {
                book = f.getView();
            }
        }
        View addressBook = book;
        // The address book reloads for the newly chosen team.
        waitUntil("the address book of the new team", () -> "一队".equals(text(addressBook, R.id.txt_name)));
    }

    @Test
    public void logoutKeepsThePhoneAndOpensLogin() {
        signIn(PHONE, "pw");
        MainActivity main = launch(MainActivity.class);
        View tab = myTab(main).getView();
        waitUntil("the profile", () -> text(tab, R.id.txt_phone).contains(PHONE));
        click(tab.findViewById(R.id.layout_cut_team));
        // With no teams, the switch button only shows a toast.
        assertEquals("暂无切换的团队", lastToast());
        // the tabs' first calls are answered before the user logs out
        answered();

        click(tab.findViewById(R.id.layout_log_out));
        waitUntil("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout ends the session on the server, leaving no token.
        assertTrue(state().tokens.isEmpty());
        UserInfo saved = GsonUtils.fromJson(MySpUtisl.getUser(app, "userinfo", "user"), UserInfo.class);
        assertEquals(PHONE, saved.phone);
        // Only the phone survives in the saved user and the password is emptied; the login screen
        // shows the phone because LoginActivity.initView fills it in.
        assertEquals("", saved.password);
        assertEquals(PHONE, text(login, R.id.edit_phone));
    }

    @Test
    public void logoutWorksWhenTheProfileDidNotLoad() {
        signIn(PHONE, "pw");
        // Setting the route to null keeps the profile from loading; logout must still end the
        // session and clear the saved password.
        server.route("/api/v2/user/userInfo", null);
        MainActivity main = launch(MainActivity.class);
        View tab = myTab(main).getView();
        answered();
        click(tab.findViewById(R.id.layout_log_out));
        waitUntil("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        follow(main, LoginActivity.class);
        assertTrue(state().tokens.isEmpty());
        assertEquals("", GsonUtils.fromJson(MySpUtisl.getUser(app, "userinfo", "user"), UserInfo.class).password);
    }

    // ---- profile ----

    @Test
    public void profileEditedFromSettingsShowsOnTheMyTab() throws Exception {
        State.User me = signIn(PHONE, "pw");
        me.nickname = "张三";
        MainActivity main = launch(MainActivity.class);
        MysFragment mys = myTab(main);
        View tab = mys.getView();
        waitUntil("the profile", () -> "张三".equals(text(tab, R.id.txt_name)));
        click(tab.findViewById(R.id.img_setting));
        // Intents are peeked before follow so that each result can be handed back by hand at the
        // end.
        Intent toSetting = shadowOf(main).peekNextStartedActivity();
        MainSettingActivity setting = follow(main, MainSettingActivity.class);
        click(setting.findViewById(R.id.layout_amend_data));
        Intent toEdit = shadowOf(setting).peekNextStartedActivity();
        EditPersonalDataActivity edit = follow(setting, EditPersonalDataActivity.class);
        assertEquals("张三", text(edit, R.id.txt_name));
        assertEquals(PHONE, text(edit, R.id.txt_phone));

        // avatar: the picker hands back a picture, the preview's OK uploads it
        click(edit.findViewById(R.id.img_head));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "picked.jpg");
        photo(picked);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The picker returns its choice under select_result as a list of paths; the preview
        // dialog's OK then starts the upload.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        click(shownDialog().findViewById(R.id.text_ok));
        waitUntil("the uploaded avatar", () -> ((ImageView) edit.findViewById(R.id.img_head)).getDrawable() != null);

        type(edit, R.id.txt_name, "李四");
        click(edit.findViewById(R.id.layout_sex));
        ListView sexes = find(shownDialog().getWindow().getDecorView(), ListView.class);
        // Position 1 of the sex list is expected to be the female option.
        sexes.performItemClick(null, 1, 1);
        assertEquals("女", text(edit, R.id.txt_sex));

        click(edit.findViewById(R.id.layout_area));
        Intent toArea = shadowOf(edit).peekNextStartedActivity();
        AreaListActivity area = follow(edit, AreaListActivity.class);
        RecyclerView regions = area.findViewById(R.id.recyclerView);
        // Province, city and district lists load one after another; each row is awaited before it
        // is tapped, and the third pick finishes the screen with a result.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitUntil(place, () -> {
                lay(regions.getRootView());
                return shows(regions, place);
            });
            click(row(regions, place));
        }
        assertTrue(area.isFinishing());
        // Results are not delivered back here on their own, so the area screen's code and intent
        // are passed to the edit screen manually.
        shadowOf(edit).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.txt_area));
        screenshot(edit, "edit_profile");

        click(edit.findViewById(R.id.title_tv_right));
        waitUntil("saved", edit::isFinishing);
        assertEquals("李四", me.nickname);
        assertEquals("女", me.sex);
        assertEquals("浙江省杭州市西湖区", me.area());
        // The saved avatar is the uploaded file's URL on the file host, not the local path.
        assertTrue(me.avatar.startsWith(State.FILE_HOST));

        // Results go back along the chain: edit to settings, which then finishes, and settings to
        // main, whose My tab then shows the new name.
        shadowOf(setting).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        assertTrue(setting.isFinishing());
        shadowOf(main).receiveResult(toSetting, shadowOf(setting).getResultCode(), null);
        waitUntil("the new name on the My tab", () -> "李四".equals(text(tab, R.id.txt_name)));
    }

    @Test
    public void profileNeedsAvatarNameSexAndAreaInThatOrder() {
        State.User me = signIn(PHONE, "pw");
        EditPersonalDataActivity edit = launch(EditPersonalDataActivity.class);
        click(edit.findViewById(R.id.title_tv_right));
        assertEquals("请选择头像", lastToast());

        // A headUrl extra counts as an avatar, so the next rule checked is the name.
        edit = launch(EditPersonalDataActivity.class, new Intent(app, EditPersonalDataActivity.class)
                .putExtra("headUrl", State.FILE_HOST + "head.jpg"));
        click(edit.findViewById(R.id.title_tv_right));
        assertEquals("请填写姓名", lastToast());
        type(edit, R.id.txt_name, "李四");
        click(edit.findViewById(R.id.title_tv_right));
        assertEquals("请选择性别", lastToast());
        click(edit.findViewById(R.id.layout_sex));
        find(shownDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        click(edit.findViewById(R.id.title_tv_right));
        assertEquals("请选择区域", lastToast());
        // After everything settles, no save has reached the server, so the nickname is still
        // empty.
        settle();
        assertEquals("", me.nickname);
    }

    // ---- password ----

    @Test
    public void passwordChangeEndsTheSessionAndOnlyTheNewOneLogsIn() {
        signIn(PHONE, "old111");
        MainSettingActivity setting = launch(MainSettingActivity.class);
        click(setting.findViewById(R.id.layout_pwd));
        AmentPasswordActivity change = follow(setting, AmentPasswordActivity.class);
        type(change, R.id.edit_old_psd, "old111");
        type(change, R.id.edit_new_psd, "new222");
        type(change, R.id.edit_new_psd_2, "new222");
        click(change.findViewById(R.id.btn_next));
        waitUntil("the dialog", () -> shownDialog() != null);
        assertEquals("密码修改成功", lastToast());
        click(shownDialog().findViewById(R.id.btn_anew_login));
        follow(change, LoginActivity.class);
        // The saved user is removed entirely, unlike logout, which keeps the phone.
        assertEquals("", MySpUtisl.getUser(app, "userinfo", "user"));
        assertTrue(setting.isFinishing());

        onlyLogsInWith("new222", "old111");
    }

    @Test
    public void passwordChangeChecksItsFieldsAndTheOldPassword() {
        signIn(PHONE, "old111");
        AmentPasswordActivity change = launch(AmentPasswordActivity.class);
        click(change.findViewById(R.id.btn_next));
        assertEquals("请输入旧密码", lastToast());
        // A wrong old password passes every local check; only the server refuses it, and the
        // stored password stays old111.
        type(change, R.id.edit_old_psd, "wrong1");
        click(change.findViewById(R.id.btn_next));
        assertEquals("请输入新密码", lastToast());
        type(change, R.id.edit_new_psd, "new222");
        click(change.findViewById(R.id.btn_next));
        assertEquals("请再次输入新密码", lastToast());
        type(change, R.id.edit_new_psd_2, "new333");
        click(change.findViewById(R.id.btn_next));
        assertEquals("新密码两次输入不一致", lastToast());
        type(change, R.id.edit_new_psd_2, "new222");
        click(change.findViewById(R.id.btn_next));
        waitForToast("原密码错误");
        assertNull(shownDialog());
        assertEquals("old111", state().byPhone(PHONE).password);
    }

    // ---- about ----

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() {
        signIn(PHONE, "pw");
        MainActivity main = launch(MainActivity.class);
        click(myTab(main).getView().findViewById(R.id.layout_about_us));
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        assertEquals("当前版本1.0", text(about, R.id.txt_banben));
        screenshot(about, "about");

        // The privacy link also waits for an answer before opening, hence the repeated tap.
        tapUntilOpened(about, R.id.tv_privacy);
        AboutGroupActivity privacy = follow(about, AboutGroupActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_about_title));
        assertTrue(shadowOf((android.webkit.WebView) privacy.findViewById(R.id.wv_about_group))
                .getLastLoadDataWithBaseURL().data.contains("我们只为提供服务而使用您的资料"));
        // A single tap is enough here because the screen has already had its answer.
        click(about.findViewById(R.id.tv_in_user_rule));
        assertEquals("用户协议", text(follow(about, AboutGroupActivity.class), R.id.tv_about_title));
    }

    // ---- feedback and complaint ----

    @Test
    public void feedbackSendsPhotosAndTextThenReturnsToTheMyTab() throws Exception {
        State.User me = signIn(PHONE, "pw");
        MainActivity main = launch(MainActivity.class);
        click(myTab(main).getView().findViewById(R.id.layout_feedback));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        // Two photos under the same file name; both uploads are kept and sent joined with a comma.
        takePhoto(feedback, R.id.rv_sign_imgs, "user_head_icon_1.jpg");
        takePhoto(feedback, R.id.rv_sign_imgs, "user_head_icon_1.jpg");
        type(feedback, R.id.et_sign_desc, "希望增加导出功能");
        screenshot(feedback, "feedback");
        click(feedback.findViewById(R.id.tv_submit));
        waitUntil("the success screen", () -> shadowOf(feedback).peekNextStartedActivity() != null);
        SaveSuccessActivity saved = follow(feedback, SaveSuccessActivity.class);

        CustomerRoutes.Feedback sent = server.group(CustomerRoutes.class).feedbacks.get(0);
        assertEquals(me.id, sent.userId);
        assertEquals("希望增加导出功能", sent.content);
        String[] pictures = sent.pictures.split(",");
        assertEquals(2, pictures.length);
        assertTrue(pictures[0].startsWith(State.FILE_HOST) && pictures[1].startsWith(State.FILE_HOST));

        // The success screen's button returns to MainActivity with the My tab showing.
        click(saved.findViewById(R.id.btn_again));
        MainActivity again = follow(saved, MainActivity.class);
        settle();
        assertTrue(myTabShown(again));
    }

    private static boolean myTabShown(MainActivity main) {
        // The first visible fragment decides the result: true only if it is the My tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f instanceof MysFragment;
            }
        }
        return false;
    }

    @Test
    public void complaintSendsReasonsTimePicturesProblemAndPhone() throws Exception {
        State.User me = signIn(PHONE, "pw");
        MainActivity main = launch(MainActivity.class);
        click(myTab(main).getView().findViewById(R.id.layout_tousu));
        ComplaintReportingActivity complaint = follow(main, ComplaintReportingActivity.class);
        click(complaint.findViewById(R.id.checkbox_2));
        click(complaint.findViewById(R.id.checkbox_5));
        click(complaint.findViewById(R.id.layout_select_time));
        DatePickerDialog date = (DatePickerDialog) shownDialog();
        // DatePickerDialog counts months from zero, so month 4 shows as 05 in the time text.
        date.updateDate(2024, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) shownDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-06 09:30", text(complaint, R.id.txt_time));
        takePhoto(complaint, R.id.rv, "complaint_picture.jpg");
        type(complaint, R.id.edit_problem, "群里发广告");
        type(complaint, R.id.edit_phone, "13900000000");
        screenshot(complaint, "complaint");
        click(complaint.findViewById(R.id.btn_commit));
        waitUntil("the success screen", () -> shadowOf(complaint).peekNextStartedActivity() != null);
        Intent toDone = shadowOf(complaint).peekNextStartedActivity();
        CommitSuccessActivity done = follow(complaint, CommitSuccessActivity.class);

        MysRoutes.Complaint sent = server.group(MysRoutes.class).complaints.get(0);
        assertEquals(me.id, sent.userId);
        String two = ((TextView) complaint.findViewById(R.id.checkbox_2)).getText().toString();
        String five = ((TextView) complaint.findViewById(R.id.checkbox_5)).getText().toString();
        // Reasons are sent as the checkbox labels joined by a comma, in checkbox order.
        assertEquals(two + "," + five, sent.reasons);
        assertEquals("2024-05-06 09:30", sent.time);
        assertTrue(sent.pictures.startsWith(State.FILE_HOST));
        assertEquals("群里发广告", sent.content);
        assertEquals("13900000000", sent.phone);

        click(done.findViewById(R.id.btn_return));
        // Once the done screen's result is handed back, the complaint screen finishes.
        shadowOf(complaint).receiveResult(toDone, shadowOf(done).getResultCode(), null);
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeReadIsLeftOutOfFeedbackAndComplaint() throws Exception {
        signIn(PHONE, "pw");
        unreadablePhoto(launch(FeedbackActivity.class), R.id.rv_sign_imgs, "user_head_icon_1.jpg");
        unreadablePhoto(launch(ComplaintReportingActivity.class), R.id.rv, "complaint_picture.jpg");
    }

    /** The camera hands back a file that is no picture: the grid keeps its slots and the loading closes. */
    private void unreadablePhoto(Activity screen, int grid, String fileName) throws Exception {
        RecyclerView rv = screen.findViewById(grid);
        lay(rv.getRootView());
        // On a fresh grid the only slot, index 0, is the add-photo slot.
        click(rv.getChildAt(0).findViewById(R.id.iv_get_photo));
        if (screen instanceof ComplaintReportingActivity) {
            shadowOf((android.app.AlertDialog) shownDialog()).clickOnItem(1);
        }
        Intent camera = shadowOf(screen).getNextStartedActivity();
        File file = new File(PictureUtil.getMyPetRootDirectory(), fileName);
        file.getParentFile().mkdirs();
        // Text bytes instead of an image: the screen must skip the upload, keep its single slot
        // and close its loading dialog.
        java.nio.file.Files.write(file.toPath(), "not a picture".getBytes());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        answered();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNull(shownDialog());
    }

    @Test
    public void feedbackAndComplaintRefuseIncompleteFormsAndTheComplaintOpensFromTheirScreens() {
        signIn(PHONE, "pw");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, R.id.et_sign_desc, "只有文字");
        click(feedback.findViewById(R.id.tv_submit));
        // Text without any photo is refused before anything is sent.
        assertEquals("请上传照片再提交！", lastToast());

        ComplaintReportingActivity complaint = launch(ComplaintReportingActivity.class);
        type(complaint, R.id.edit_problem, "群里发广告");
        click(complaint.findViewById(R.id.btn_commit));
        assertEquals("请选择投诉原因！", lastToast());
        click(complaint.findViewById(R.id.checkbox_1));
        // Clearing the description after choosing a reason brings up the description prompt.
        type(complaint, R.id.edit_problem, "");
        click(complaint.findViewById(R.id.btn_commit));
        assertEquals("请填写问题描述！", lastToast());
        settle();
        assertTrue(server.group(CustomerRoutes.class).feedbacks.isEmpty());
        assertTrue(server.group(MysRoutes.class).complaints.isEmpty());

        // A member profile and a notification detail both open the complaint screen; each is given
        // the extras it needs to start.
        PersonalDataActivity member = launch(PersonalDataActivity.class,
                new Intent(app, PersonalDataActivity.class).putExtra("id", "1"));
        click(member.findViewById(R.id.btn_tousu));
        follow(member, ComplaintReportingActivity.class);
        NotificationDetailActivity notice = launch(NotificationDetailActivity.class,
                new Intent(app, NotificationDetailActivity.class).putExtra("time", "1714960000000").putExtra("id", "1"));
        click(notice.findViewById(R.id.title_tv_right));
        follow(notice, ComplaintReportingActivity.class);
    }
}
