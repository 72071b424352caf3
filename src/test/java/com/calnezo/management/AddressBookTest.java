/*
 * Robolectric tests that drive the address-book screens against an in-process server whose State
 * holds users, teams and uploaded files, and whose CompanyRoutes group records applications and
 * notices. Each test seeds State directly before launching a screen, then taps views and checks
 * both what the screens show and what the server state holds afterwards. Screens started for a
 * result are opened with follow, and their results are passed back by hand with returnTo,
 * innermost screen first. Scanning, camera and gallery pictures, and paging by pulling up are all
 * simulated by the helpers at the top.
 */
package com.calnezo.management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.ui.activity.addressbook.AddTeamActivity;
import com.calnezo.management.ui.activity.addressbook.AddTeamSearchActivity;
import com.calnezo.management.ui.activity.addressbook.AddTeamSearchNextActivity;
import com.calnezo.management.ui.activity.addressbook.ApplyAddActivity;
import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
import com.calnezo.management.ui.activity.addressbook.CreateSuccessActivity;
import com.calnezo.management.ui.activity.addressbook.CreateTeamActivity;
import com.calnezo.management.ui.activity.addressbook.EditTeamNameActivity;
import com.calnezo.management.ui.activity.addressbook.IndustryListActivity;
import com.calnezo.management.ui.activity.addressbook.IndustryListChildActivity;
import com.calnezo.management.ui.activity.addressbook.PeopleMessageActivity;
import com.calnezo.management.ui.activity.addressbook.PersonalDataActivity;
import com.calnezo.management.ui.activity.addressbook.ScanAddActivity;
import com.calnezo.management.ui.activity.addressbook.SelectAddressBookActivity;
import com.calnezo.management.ui.activity.addressbook.SelectMemberActivity;
import com.calnezo.management.ui.activity.addressbook.StaffSizeListActivity;
import com.calnezo.management.ui.activity.addressbook.TeamDetailActivity;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.ui.adapter.ContactAdapter;
import com.calnezo.management.ui.fragment.AddressBookFragment;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.view.MultiStateView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.CompanyRoutes;
import backend.StandInServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book tab: members, joining and creating a team, team details. */
public class AddressBookTest extends AppTestCase {

    /**
     * The route group that seeds teams with create and records what the screens send: tests read
     * its applies and notices after an action.
     */
    private CompanyRoutes companies() {
        return server.group(CompanyRoutes.class);
    }

    /**
     * Registers the user with password "pw", adds them to the team's members map under the role
     * "member", and sets workCompanyId to the team, so the membership map and the user's own
     * record agree.
     */
    private State.User member(State.Company team, String phone, String nickname) {
        State.User u = state().addUser(phone, "pw");
        u.nickname = nickname;
        team.members.put(u.id, "member");
        u.workCompanyId = team.id;
        return u;
    }

    /** The address book tab's view in the main screen. */
    private View addressBook(MainActivity main) {
        // The tab is shown only after the click has been processed, so settle runs before the
        // fragment manager is searched.
        click(main.findViewById(R.id.layout_phone_book));
        settle();
        // The fragment is found by its type, not by tag or position; if the tab never attached it,
        // the test fails here instead of on a null view later.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no address book");
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    private void returnTo(Activity parent, Activity child) {
        // A result counts only once the child has called finish, so this fails fast when a screen
        // forgot to close instead of delivering a result it never committed.
        assertTrue(child.getClass().getSimpleName() + " is done", child.isFinishing());
        // Robolectric matches the child's starting intent to the request the parent made, so the
        // parent's onActivityResult gets the right request code along with the child's result code
        // and data; settle then runs whatever that handler posts.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The text a camera reads off a QR code picture. */
    private static String read(Bitmap qr) throws Exception {
        // getPixels fills the array row by row with a stride of the width, the layout
        // RGBLuminanceSource expects; HybridBinarizer turns it into black and white, and the
        // reader throws if no QR code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The team's QR code as the stand-in serves it, read by a camera. */
    private String teamCode(State.Company team) throws Exception {
        // qrCode is a URL that starts with FILE_HOST, and files is keyed by the rest of that URL,
        // so stripping the prefix gives the stored PNG bytes.
        byte[] png = state().files.get(team.qrCode.substring(State.FILE_HOST.length()));
        return read(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    /** Opens the scanner that the screen started, points it at the text and hands the result back. */
    private void scan(Activity from, String text) {
        // getNextStartedActivity consumes the intent, so each scan uses up the start it checks and
        // later assertions see only newer starts.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The scanner is given its answer through the scanResult extra; pressing its button makes
        // it finish, which returnTo then asserts before passing the result back.
        started.putExtra("scanResult", text);
        CaptureActivity capture = launch(CaptureActivity.class, started);
        click(find(capture.getWindow().getDecorView(), Button.class));
        returnTo(from, capture);
    }

    /** Taps the row at position of a list once its rows are laid out. */
    private void tapRow(RecyclerView rv, int position) {
        // Rows appear only after layout, and getChildAt counts laid-out rows, so position equals
        // the adapter position only while the list is scrolled to its top.
        waitUntil("row " + position, () -> rv.getChildCount() > position);
        click(rv.getChildAt(position));
    }

    /** A small picture where the camera or gallery would have left it. */
    private static File picture(File file) throws Exception {
        // The folder may not exist yet in the test file system; without mkdirs the stream would
        // fail to open.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 220));
        // try-with-resources closes the stream, so the whole 60 by 60 JPEG is on disk before the
        // screen reads the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Scrolls the list to its end and pulls up there, as a user asks for the next page. */
    private void pullUp(View refreshLayout, RecyclerView rv) {
        // The list must be at its end, so that canScrollVertically(1) is false, before the drag;
        // otherwise the gesture would only scroll the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("the end of the list", () -> !rv.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // One synthetic drag with a shared down time: press at y 400, move to y 100 ten
        // milliseconds later and lift at twenty, an upward pull of 300 pixels.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Only rows that are currently laid out are read, in layout order, so callers first wait until
     * the rows they expect exist.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * onEditorAction with IME_ACTION_SEARCH calls the field's editor listener as the keyboard's
     * search key would; setText alone does not trigger the search.
     */
    private static void search(EditText edit, String text) {
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void membersAreGroupedAToZAndOpenTheirDetails() {
        State.User me = signIn("13900000001", "pw");
        me.nickname = "王五";
        State.Company team = companies().create(me, "蓝天团队");
        member(team, "13900000002", "李四");
        member(team, "13900000003", "Amy");
        member(team, "13900000004", "张三");
        MainActivity main = launch(MainActivity.class);
        View tab = addressBook(main);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Four rows: the three added members plus the creator, whom create puts in the team.
        waitUntil("the members", () -> rv.getChildCount() == 4);
        assertEquals("蓝天团队", ((TextView) tab.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_first).getVisibility());
        // Rows are sorted by the first letter of the name's spelling, so Amy (A) comes before 李四
        // (L), 王五 (W) and 张三 (Z).
        assertEquals("[Amy, 李四, 王五, 张三]", texts(rv, R.id.txt_name).toString());
        ContactAdapter adapter = (ContactAdapter) rv.getAdapter();
        StringBuilder groups = new StringBuilder();
        // The header id of each row is the character code of its group letter, so casting it back
        // spells the group of every row in order.
        for (int i = 0; i < 4; i++) {
            groups.append((char) adapter.getHeaderId(i));
        }
        assertEquals("ALWZ", groups.toString());
        screenshot(main, "address_book");

        // A search with no match must empty the list; the next search, for 张, must find only 张三,
        // which is checked through the phone number.
        search((EditText) tab.findViewById(R.id.edit_search), "nobody");
        waitUntil("no match", () -> rv.getChildCount() == 0);
        search((EditText) tab.findViewById(R.id.edit_search), "张");
        waitUntil("the search", () -> rv.getChildCount() == 1);
        assertEquals("[13900000004]", texts(rv, R.id.txt_phone).toString());

        // Only the start of the team detail screen is checked here, as that screen is covered by
        // its own test.
        click(tab.findViewById(R.id.layout_first));
        assertEquals(TeamDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After the search the only row is 张三, so row 0 opens that member.
        click(rv.getChildAt(0).findViewById(R.id.layout_contact));
        PersonalDataActivity person = follow(main, PersonalDataActivity.class);
        waitUntil("the member", () -> "张三".equals(text(person, R.id.txt_name)));
        assertEquals("13900000004", text(person, R.id.txt_phone));
        screenshot(person, "member");
        click(person.findViewById(R.id.btn_call));
        // The call button opens a confirmation dialog first; an intent exists only after btn_ok.
        assertEquals("asks before dialling", null, shadowOf(person).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent dial = shadowOf(person).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in and places no call by itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());
        click(person.findViewById(R.id.btn_tousu));
        follow(person, ComplaintReportingActivity.class);
    }

    @Test
    public void joinByNameOrNumberSendsAnApplicationToTheTeam() {
        State.User owner = state().addUser("13900000010", "pw");
        State.Company team = companies().create(owner, "蓝天团队");
        // Eleven more teams with owners 13800001001 to 13800001011 make twelve in all, more than
        // the first page of ten holds.
        for (int i = 1; i <= 11; i++) {
            companies().create(state().addUser("1380000" + (1000 + i), "pw"), "团队" + i);
        }
        State.User me = signIn("13900000011", "pw");
        AddTeamActivity add = launch(AddTeamActivity.class);
        click(add.findViewById(R.id.btn_search_join));
        AddTeamSearchActivity search = follow(add, AddTeamSearchActivity.class);
        click(search.findViewById(R.id.btn_search));
        AddTeamSearchNextActivity next = follow(search, AddTeamSearchNextActivity.class);
        RecyclerView rv = next.findViewById(R.id.rv);
        waitUntil("the first page of all teams", () -> rv.getAdapter().getItemCount() == 10);
        pullUp(next.findViewById(R.id.refreshLayout), rv);
        // Pulling up loads the remaining two teams, so the adapter grows from 10 to 12.
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 12);
        ((EditText) next.findViewById(R.id.edit_search)).setText("蓝天");
        click(next.findViewById(R.id.btn_search));
        waitUntil("the typed team", () -> rv.getAdapter().getItemCount() == 1);
        screenshot(next, "join_search");
        // The item count changes before the row is laid out, so the test waits for the row itself
        // before reading it.
        waitUntil("the row", () -> rv.getChildCount() == 1);
        assertEquals("[蓝天团队]", texts(rv, R.id.txt_name).toString());
        click(rv.getChildAt(0));
        ApplyAddActivity apply = follow(next, ApplyAddActivity.class);
        waitUntil("the team", () -> "蓝天团队".equals(text(apply, R.id.txt_name)));
        assertEquals("13900000010", text(apply, R.id.txt_phone));
        click(apply.findViewById(R.id.btn_add));
        waitUntil("the application", () -> "申请消息已发送".equals(lastToast()));
        // Closing runs innermost first: the application screen finishes into the result list, the
        // list finishes into the search screen, and that one then finishes too.
        returnTo(next, apply);
        returnTo(search, next);
        assertTrue("the chain closes", search.isFinishing());

        // No application existed before this test, so the first entry is the one just sent.
        CompanyRoutes.Apply sent = companies().applies.values().iterator().next();
        assertEquals("apply", sent.kind);
        assertEquals(team.id, sent.companyId);
        assertEquals(me.id, sent.userId);
        // Sending the application also leaves an APPLY notice for the team's owner.
        assertEquals(owner.id, companies().notices.get(0).userId);
        assertEquals(CompanyRoutes.APPLY, companies().notices.get(0).type);

        // by number: the typed team number finds the team, shown by name only
        click(add.findViewById(R.id.btn_number_join));
        // The add screen is still open after the first chain closed, so the number search starts
        // from it again.
        AddTeamSearchActivity byNumber = follow(add, AddTeamSearchActivity.class);
        click(byNumber.findViewById(R.id.btn_search));
        AddTeamSearchNextActivity numbers = follow(byNumber, AddTeamSearchNextActivity.class);
        RecyclerView list = numbers.findViewById(R.id.rv);
        waitUntil("all teams", () -> list.getAdapter().getItemCount() == 10);
        ((EditText) numbers.findViewById(R.id.edit_search)).setText(team.number);
        click(numbers.findViewById(R.id.btn_search));
        // Waits for both the item count and the laid-out row, since texts reads only laid-out
        // rows.
        waitUntil("the numbered team", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("[蓝天团队]", texts(list, R.id.txt_name_1).toString());
        // In the number search a row shows the name in txt_name_1 and hides layout_1.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_1).getVisibility());
    }

    @Test
    public void scanningATeamCodeOpensItsApplication() throws Exception {
        State.Company team = companies().create(state().addUser("13900000030", "pw"), "蓝天团队");
        signIn("13900000031", "pw");
        // The code is read from the stored picture as a camera would see it, so the test scans the
        // same text a printed code would give.
        String code = teamCode(team);

        AddTeamActivity add = launch(AddTeamActivity.class);
        click(add.findViewById(R.id.btn_scan_join));
        scan(add, code);
        ApplyAddActivity apply = follow(add, ApplyAddActivity.class);
        waitUntil("the scanned team", () -> "蓝天团队".equals(text(apply, R.id.txt_name)));

        MainActivity main = launch(MainActivity.class);
        View tab = addressBook(main);
        click(tab.findViewById(R.id.btn_scan));
        // The address book's scan button starts a screen that carries the scanned team's id as
        // companyId.
        scan(main, code);
        assertEquals(team.id, shadowOf(main).getNextStartedActivity().getStringExtra("companyId"));

        // Text without an ampersand, with one, and with two ampersands and equals signs is not a
        // team code, and must give the 暂无结果 toast from both scan buttons.
        for (String other : new String[]{"hello", "a&b", "a&b=1&c=2"}) {
            click(add.findViewById(R.id.btn_scan_join));
            scan(add, other);
            assertEquals(other, "暂无结果", lastToast());
            // The toast record is reset after each check, so the next check cannot pass on an
            // older toast.
            ShadowToast.reset();
            click(tab.findViewById(R.id.btn_scan));
            scan(main, other);
            assertEquals(other, "暂无结果", lastToast());
            ShadowToast.reset();
        }
        // None of the rejected scans started a screen from either place.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void createTeamAsksForEachFieldThenMakesTheCreatorsTeam() throws Exception {
        State.User me = signIn("13900000040", "pw");
        State.User boss = state().addUser("13900000041", "pw");
        // 钱七 is saved with dashes but is the same number as the registered boss; the other two
        // numbers belong to nobody with an account.
        contacts.add("赵六", "13900000049");
        contacts.add("钱七", "139-0000-0041");
        contacts.add("孙八", "139 0000 0043");
        MainActivity main = launch(MainActivity.class);
        View tab = addressBook(main);
        // With no team yet the team header row is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_first).getVisibility());
        click(tab.findViewById(R.id.btn_create_team));
        CreateTeamActivity create = follow(main, CreateTeamActivity.class);
        View go = create.findViewById(R.id.btn_greate_team);

        // Each press of the create button stops at the first missing field and names it, in the
        // order logo, name, industry, staff size and area.
        click(go);
        assertEquals("请上传公司头像", lastToast());
        click(create.findViewById(R.id.img_touxiang));
        // Item 1 of the logo dialog takes a photo, as the ACTION_IMAGE_CAPTURE check below
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(create).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera leaves no data intent, so the picture is written beforehand to the file the
        // screen reads after the camera returns.
        picture(new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg"));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the uploaded logo", () -> ((ImageView) create.findViewById(R.id.img_touxiang)).getDrawable() != null);

        click(go);
        assertEquals("请填写团队名称", lastToast());
        ((EditText) create.findViewById(R.id.edit_name)).setText("星河团队");
        click(go);
        assertEquals("请选择所在行业", lastToast());
        click(create.findViewById(R.id.layout_industry));
        IndustryListActivity industries = follow(create, IndustryListActivity.class);
        // Row 1 of the industry list opens its sub-list; row 2 there is the trade, which the
        // title's right button confirms.
        tapRow((RecyclerView) industries.findViewById(R.id.recyclerView), 1);
        IndustryListChildActivity trades = follow(industries, IndustryListChildActivity.class);
        tapRow((RecyclerView) trades.findViewById(R.id.recyclerView), 2);
        click(trades.findViewById(R.id.title_tv_right));
        // The sub-list finishes into the industry list, which then finishes into the create
        // screen, so the results are handed back in that order.
        returnTo(industries, trades);
        returnTo(create, industries);
        assertEquals("制造业机械设备", text(create, R.id.txt_industry));

        click(go);
        assertEquals("请选择人员规模", lastToast());
        click(create.findViewById(R.id.layout_people_scale));
        StaffSizeListActivity sizes = follow(create, StaffSizeListActivity.class);
        // Row 2 of the staff size list is the 21-50 range.
        tapRow((RecyclerView) sizes.findViewById(R.id.recyclerView), 2);
        click(sizes.findViewById(R.id.title_tv_right));
        returnTo(create, sizes);
        assertEquals("21-50", text(create, R.id.txt_people_scale));

        click(go);
        assertEquals("请选择地区", lastToast());
        click(create.findViewById(R.id.layout_area));
        AreaListActivity areas = follow(create, AreaListActivity.class);
        RecyclerView regions = areas.findViewById(R.id.recyclerView);
        // The area list stays on one screen and shows the next level in the same list: row 1 gives
        // the cities, row 0 the districts, and picking a district finishes the screen without a
        // confirm.
        tapRow(regions, 1);
        waitUntil("the cities", () -> texts(regions, R.id.txt_name).contains("杭州市"));
        tapRow(regions, 0);
        waitUntil("the districts", () -> texts(regions, R.id.txt_name).contains("西湖区"));
        tapRow(regions, 0);
        returnTo(create, areas);
        assertEquals("浙江省杭州市西湖区", text(create, R.id.txt_area));

        // administrators and members from the phone's contacts; a picked one is looked at and removed
        LinearLayout admins = create.findViewById(R.id.layout_add_administrator);
        LinearLayout members = create.findViewById(R.id.layout_add_member);
        // Rows 0 and 1 become administrators: 赵六 and 钱七, as the checks below show.
        pick(create, R.id.btn_add_administrator, 0, 1);
        click(create.findViewById(R.id.btn_add_team_member));
        SelectAddressBookActivity book = follow(create, SelectAddressBookActivity.class);
        RecyclerView people = book.findViewById(R.id.rv);
        // Two searches in a row: the second still finds 钱七, so it filters all contacts, not the
        // first search's result.
        type(book, R.id.edit_search, "赵");
        type(book, R.id.edit_search, "钱");
        assertEquals("a changed search looks in all the contacts", 1, people.getAdapter().getItemCount());
        type(book, R.id.edit_search, "");
        assertEquals("a cleared search shows them all", 3, people.getAdapter().getItemCount());
        // Row 2 of the full list, 孙八, becomes the only member.
        tapRow(people, 2);
        click(book.findViewById(R.id.txt_confirm));
        returnTo(create, book);
        assertEquals(2, admins.getChildCount());
        assertEquals(1, members.getChildCount());
        screenshot(create, "create_team");
        // Each picked person's row has an edit icon that opens their details, with a delete button
        // labelled for their role.
        PeopleMessageActivity member = open(create, members.getChildAt(0));
        assertEquals("孙八", text(member, R.id.txt_name));
        assertEquals("删除成员", text(member, R.id.btn_delete));
        click(member.findViewById(R.id.btn_delete));
        returnTo(create, member);
        assertEquals(0, members.getChildCount());
        assertEquals(2, admins.getChildCount());
        PeopleMessageActivity admin = open(create, admins.getChildAt(0));
        assertEquals("赵六", text(admin, R.id.txt_name));
        assertEquals("删除管理员", text(admin, R.id.btn_delete));
        click(admin.findViewById(R.id.btn_delete));
        returnTo(create, admin);
        assertEquals(1, admins.getChildCount());
        // Only 钱七 remains as administrator, shown without dashes as the boss's number 13900000041.
        assertEquals("13900000041", ((TextView) admins.getChildAt(0).findViewById(R.id.txt_phone)).getText().toString());

        click(go);
        // Saving takes a server round trip, so the test waits until the success screen has been
        // started.
        waitUntil("the new team", () -> shadowOf(create).peekNextStartedActivity() != null);
        CreateSuccessActivity success = follow(create, CreateSuccessActivity.class);
        assertEquals("星河团队", text(success, R.id.txt_create_poeple));
        State.Company team = state().workCompany(me);
        assertEquals("星河团队", team.name);
        assertEquals("owner", team.members.get(me.id));
        // The chosen trade is saved by its id, 23, not by its combined name.
        assertEquals("23", team.tradeId);
        assertEquals("21-50", team.scale);
        assertEquals("浙江省杭州市西湖区", team.area);
        assertTrue(state().files.containsKey(team.avatar.substring(State.FILE_HOST.length())));
        // The boss is the only picked contact left who has an account, so one invitation is made,
        // marked as administrator.
        CompanyRoutes.Apply invite = companies().applies.values().iterator().next();
        assertEquals(boss.id, invite.userId);
        assertTrue("invited as administrator", invite.admin);
        assertEquals(1, companies().applies.size());

        // Closing the success screen and then the create screen returns to the main screen, whose
        // tab reloads and shows the new team.
        click(success.findViewById(R.id.btn_next));
        returnTo(create, success);
        returnTo(main, create);
        waitUntil("the tab reloaded", () -> tab.findViewById(R.id.layout_first).getVisibility() == View.VISIBLE);
        assertEquals("星河团队", ((TextView) tab.findViewById(R.id.txt_name)).getText().toString());
    }

    /** Picks the contacts at the given rows in SelectAddressBookActivity, opened by the given button. */
    private void pick(CreateTeamActivity create, int button, int... rows) {
        // Rows are tapped in the order given, then confirmed, and the list's result is passed back
        // to the create screen.
        click(create.findViewById(button));
        SelectAddressBookActivity book = follow(create, SelectAddressBookActivity.class);
        for (int row : rows) {
            tapRow((RecyclerView) book.findViewById(R.id.rv), row);
        }
        click(book.findViewById(R.id.txt_confirm));
        returnTo(create, book);
    }

    private PeopleMessageActivity open(CreateTeamActivity create, View row) {
        // The edit icon of a picked person's row opens their details screen.
        click(row.findViewById(R.id.img_edit));
        return follow(create, PeopleMessageActivity.class);
    }

    @Test
    public void teamDetailsRenameChangeLogoShowCodeRemoveMembersAndDissolve() throws Exception {
        State.User me = signIn("13900000050", "pw");
        me.nickname = "王五";
        State.Company team = companies().create(me, "蓝天团队");
        State.User li = member(team, "13900000051", "李四");
        member(team, "13900000052", "张三");
        MainActivity main = launch(MainActivity.class);
        View tab = addressBook(main);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Three rows: the creator plus two members.
        waitUntil("the team", () -> rv.getChildCount() == 3);
        click(tab.findViewById(R.id.layout_first));
        TeamDetailActivity detail = follow(main, TeamDetailActivity.class);
        // The detail screen shows the team number in txt_phone; waiting on it means the team has
        // loaded.
        waitUntil("the details", () -> team.number.equals(text(detail, R.id.txt_phone)));
        assertEquals("蓝天团队", text(detail, R.id.txt_name));
        screenshot(detail, "team_detail");

        click(detail.findViewById(R.id.layout_team));
        EditTeamNameActivity rename = follow(detail, EditTeamNameActivity.class);
        ((EditText) rename.findViewById(R.id.edit_name)).setText("星空团队");
        click(rename.findViewById(R.id.title_tv_right));
        waitUntil("the rename", () -> "编辑成功".equals(lastToast()));
        // The rename reaches server state before the rename screen is closed.
        assertEquals("星空团队", team.name);
        returnTo(detail, rename);
        waitUntil("the new name", () -> "星空团队".equals(text(detail, R.id.txt_name_1)));

        click(detail.findViewById(R.id.img_head));
        // The picture is saved in the public pictures folder before the gallery opens, so the
        // gallery lists it.
        picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "logo.jpg"));
        ImageSelectorActivity gallery = follow(detail, ImageSelectorActivity.class);
        GridView grid = find(gallery.getWindow().getDecorView(), GridView.class);
        // The grid shows two cells, and the saved picture is at position 1.
        waitUntil("the gallery", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        returnTo(detail, gallery);
        // After the gallery returns, a dialog asks to confirm the chosen picture before it is
        // uploaded.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        waitUntil("the new logo", () -> "编辑头像成功".equals(lastToast()));
        assertTrue(state().files.containsKey(team.avatar.substring(State.FILE_HOST.length())));

        click(detail.findViewById(R.id.layout_qr_code));
        ScanAddActivity qr = follow(detail, ScanAddActivity.class);
        ImageView code = qr.findViewById(R.id.img_scan);
        waitUntil("the team's code", () -> code.getDrawable() != null);
        screenshot(qr, "team_code");
        // The ImageView holds a Drawable, so it is drawn at its own size into a bitmap to get the
        // pixels the reader needs.
        Drawable shown = code.getDrawable();
        Bitmap picture = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, picture.getWidth(), picture.getHeight());
        shown.draw(new Canvas(picture));
        // Splitting the read text on ampersands, the second part must be key= followed by the team
        // id.
        assertEquals("key=" + team.id, read(picture).split("&")[1]);

        click(detail.findViewById(R.id.btn_delete_member));
        SelectMemberActivity select = follow(detail, SelectMemberActivity.class);
        RecyclerView people = select.findViewById(R.id.rv);
        waitUntil("the members", () -> people.getChildCount() == 3);
        // Confirming with nothing ticked only gives the 请选择成员 toast.
        click(select.findViewById(R.id.txt_confirm));
        assertEquals("请选择成员", lastToast());
        tapRow(people, 0);
        // Row 0 is ticked, then the search for 李 replaces the list with its answer, and the
        // counter shows 0 of 1, so the earlier tick does not carry into the search results.
        type(select, R.id.edit_search, "李");
        ((EditText) select.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search's answer in place of the list", () -> "确定(0/1)".equals(text(select, R.id.txt_confirm)));
        waitUntil("one row", () -> people.getChildCount() == 1);
        assertEquals("[李四]", texts(people, R.id.txt_name).toString());
        tapRow(people, 0);
        click(select.findViewById(R.id.txt_confirm));
        // The confirmation dialog names the count of ticked members, here 1.
        assertEquals("您确定删除选中的1位成员吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil("the removal", () -> select.isFinishing());
        // The member is gone from the server before the detail screen is closed.
        assertFalse(team.members.containsKey(li.id));
        returnTo(detail, select);
        returnTo(main, detail);
        waitUntil("the tab without 李四", () -> rv.getChildCount() == 2);
        assertEquals("[王五, 张三]", texts(rv, R.id.txt_name).toString());
        assertEquals("星空团队", ((TextView) tab.findViewById(R.id.txt_name)).getText().toString());
        // The join search also lists the team under its new name.
        assertEquals("[星空团队]", companyList().toString());

        click(tab.findViewById(R.id.layout_first));
        TeamDetailActivity again = follow(main, TeamDetailActivity.class);
        click(again.findViewById(R.id.btn_dissolve_team));
        assertEquals("您确定解散团队吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil("the dissolve", () -> again.isFinishing());
        // Dissolving removes the only team from server state.
        assertTrue(state().companies.isEmpty());
        returnTo(main, again);
        waitUntil("the tab without the team", () -> tab.findViewById(R.id.layout_first).getVisibility() == View.GONE);
        assertEquals(0, rv.getChildCount());
        assertEquals("[]", companyList().toString());
    }

    @Test
    public void createTeamSkipsAFileThatIsNoPictureAndSendsEachPickedPhoneOnce() throws Exception {
        signIn("13900000070", "pw");
        contacts.add("赵六", "13900000071");
        contacts.add("钱七", "13900000072");
        CreateTeamActivity create = launch(CreateTeamActivity.class);
        // First a file that is not a picture: the camera result for it must leave no loading
        // dialog showing.
        File logo = new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg");
        logo.getParentFile().mkdirs();
        java.nio.file.Files.write(logo.toPath(), "no picture".getBytes());
        click(create.findViewById(R.id.img_touxiang));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse("the loading is gone", ShadowDialog.getLatestDialog().isShowing());
        picture(logo);
        click(create.findViewById(R.id.img_touxiang));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitUntil("the uploaded logo", () -> ((ImageView) create.findViewById(R.id.img_touxiang)).getDrawable() != null);

        ((EditText) create.findViewById(R.id.edit_name)).setText("星河团队");
        click(create.findViewById(R.id.layout_industry));
        // The pickers are skipped: each result is handed back directly with the result code and
        // extras that the create screen reads, 1 for industry, 2 for staff size and 3 for area.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 1, new Intent().putExtra("allName", "制造业机械设备").putExtra("id", 23));
        click(create.findViewById(R.id.layout_people_scale));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 2, new Intent().putExtra("size", "21-50"));
        click(create.findViewById(R.id.layout_area));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 3, new Intent().putExtra("allName", "浙江省杭州市西湖区"));
        pick(create, R.id.btn_add_administrator, 0, 1);
        List<String> sent = new ArrayList<>();
        // route installs a handler for the path and returns the one it replaced; null leaves the
        // path unanswered until the wrapper below is installed, and the wrapper delegates to the
        // saved handler.
        StandInServer.Route save = server.route("/api/v2/company/saveCompany", null);
        server.route("/api/v2/company/saveCompany", req -> {
            // Records the managePhones field of each save request before the saved handler answers
            // it.
            sent.add(new org.json.JSONObject(req.body).getString("managePhones"));
            return save.handle(req);
        });
        click(create.findViewById(R.id.btn_greate_team));
        waitUntil("the new team", () -> shadowOf(create).peekNextStartedActivity() != null);
        // One save request, with both administrators' phones joined by a comma and each given
        // once.
        assertEquals("[13900000071,13900000072]", sent.toString());
    }

    @Test
    public void industryFinishedWithoutAChoiceAsksForOne() {
        signIn("13900000073", "pw");
        IndustryListActivity industries = launch(IndustryListActivity.class);
        tapRow((RecyclerView) industries.findViewById(R.id.recyclerView), 1);
        IndustryListChildActivity trades = follow(industries, IndustryListChildActivity.class);
        // With no trade ticked the confirm only gives a toast and the screen stays open.
        click(trades.findViewById(R.id.title_tv_right));
        assertEquals("请选择所在行业", lastToast());
        assertFalse(trades.isFinishing());
    }

    @Test
    public void teamCodeWaitsForTheTeam() {
        State.User me = signIn("13900000074", "pw");
        companies().create(me, "蓝天团队");
        // With the team request left unanswered the screen has no team, so the QR code row must
        // start nothing.
        server.route("/api/v2/company/getWorkCompany", null);
        TeamDetailActivity detail = launch(TeamDetailActivity.class);
        answered();
        click(detail.findViewById(R.id.layout_qr_code));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void removingMembersSendsOnlyTheNowSelectedPhones() {
        State.User me = signIn("13900000075", "pw");
        me.nickname = "王五";
        State.Company team = companies().create(me, "蓝天团队");
        State.User li = member(team, "13900000076", "李四");
        State.User zhang = member(team, "13900000077", "张三");
        SelectMemberActivity select = launch(SelectMemberActivity.class);
        RecyclerView people = select.findViewById(R.id.rv);
        waitUntil("the members", () -> people.getChildCount() == 3);
        // The removal request is first left unanswered, so confirming must leave the screen open;
        // the returned handler is kept for the wrapper below.
        StandInServer.Route remove = server.route("/api/v2/company/removeCompanyMember", null);
        int liRow = texts(people, R.id.txt_name).indexOf("李四");
        // The row index is looked up by name, since texts gives the rows in layout order.
        tapRow(people, liRow);
        click(select.findViewById(R.id.txt_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        answered();
        assertFalse("no network: the screen stays", select.isFinishing());
        List<String> sent = new ArrayList<>();
        server.route("/api/v2/company/removeCompanyMember", req -> {
            sent.add(req.str("phones"));
            return remove.handle(req);
        });
        // 李四 is still ticked from the failed try, so tapping again unticks him; with 张三 ticked,
        // only 张三's phone may be sent.
        tapRow(people, liRow);
        tapRow(people, texts(people, R.id.txt_name).indexOf("张三"));
        click(select.findViewById(R.id.txt_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil("the removal", () -> select.isFinishing());
        assertEquals("[13900000077]", sent.toString());
        assertTrue(team.members.containsKey(li.id));
        assertFalse(team.members.containsKey(zhang.id));
    }

    /** The teams that the join search lists before anything is typed. */
    private List<String> companyList() {
        // The type extra "0" opens the list without a typed search.
        AddTeamSearchNextActivity list = launch(AddTeamSearchNextActivity.class,
                new Intent(app, AddTeamSearchNextActivity.class).putExtra("type", "0"));
        RecyclerView rv = list.findViewById(R.id.rv);
        MultiStateView state = list.findViewById(R.id.state_view);
        // Waits until the state view's first child is hidden and every item has a laid-out row, so
        // texts reads the whole list.
        waitUntil("the teams", () -> state.getChildAt(0).getVisibility() == View.GONE
                && rv.getChildCount() == rv.getAdapter().getItemCount());
        return texts(rv, R.id.txt_name);
    }

    @Test
    public void refusedTeamCallsToastAndStay() {
        State.User owner = state().addUser("13900000060", "pw");
        State.Company team = companies().create(owner, "蓝天团队");
        State.User me = signIn("13900000061", "pw");
        // This user is a plain member of someone else's team, so dissolving and renaming must both
        // be refused.
        team.members.put(me.id, "member");
        me.workCompanyId = team.id;

        TeamDetailActivity detail = launch(TeamDetailActivity.class);
        click(detail.findViewById(R.id.btn_dissolve_team));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil("the refusal", () -> "只有团队创建者可以解散团队".equals(lastToast()));
        assertFalse(detail.isFinishing());
        assertEquals(team, state().workCompany(me));

        EditTeamNameActivity rename = launch(EditTeamNameActivity.class);
        click(rename.findViewById(R.id.title_tv_right));
        // An empty name is caught on the screen before any request is sent.
        assertEquals("请输入名称", lastToast());
        ((EditText) rename.findViewById(R.id.edit_name)).setText("我的团队");
        click(rename.findViewById(R.id.title_tv_right));
        waitUntil("the refusal", () -> "没有权限修改该团队".equals(lastToast()));
        assertFalse(rename.isFinishing());
        assertEquals("蓝天团队", team.name);

        signIn("13900000062", "pw");
        Intent intent = new Intent(app, ApplyAddActivity.class).putExtra("companyId", team.id);
        click(launch(ApplyAddActivity.class, intent).findViewById(R.id.btn_add));
        waitUntil("the application", () -> "申请消息已发送".equals(lastToast()));
        // A second application to the same team by the same user is refused, and only the first is
        // kept.
        ApplyAddActivity again = launch(ApplyAddActivity.class, intent);
        click(again.findViewById(R.id.btn_add));
        waitUntil("the refusal", () -> "已申请，请等待团队处理".equals(lastToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, companies().applies.size());
    }

    @Test
    public void answersThatAreNotJsonLeaveTheScreensAsTheyWere() {
        State.User me = signIn("13900000063", "pw");
        State.Company team = companies().create(me, "蓝天团队");
        // Each listed path answers with text that is not JSON; every screen must stay open and the
        // team's name must stay as it was.
        state().notJson.addAll(java.util.Arrays.asList("/api/v2/company/companyMemberList", "/api/v2/company/companyMemberInfo",
                "/api/v2/company/saveCompany", "/api/v2/company/apply"));
        MainActivity main = launch(MainActivity.class);
        addressBook(main);
        answered();
        PersonalDataActivity person = launch(PersonalDataActivity.class, new Intent(app, PersonalDataActivity.class).putExtra("id", String.valueOf(me.id)));
        answered();
        EditTeamNameActivity rename = launch(EditTeamNameActivity.class);
        ((EditText) rename.findViewById(R.id.edit_name)).setText("我的团队");
        click(rename.findViewById(R.id.title_tv_right));
        answered();
        ApplyAddActivity apply = launch(ApplyAddActivity.class, new Intent(app, ApplyAddActivity.class).putExtra("companyId", team.id));
        click(apply.findViewById(R.id.btn_add));
        answered();
        assertFalse(person.isFinishing() || rename.isFinishing() || apply.isFinishing());
        assertEquals("蓝天团队", team.name);
    }
}
