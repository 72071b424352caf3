/*
 * Robolectric tests drive the Work tab and the client screens against server route groups
 * (company, customer, visit, store) that each test seeds first and inspects afterwards. Each test
 * seeds users, clients, visits and orders, launches a screen, waits for its asynchronous answers,
 * then checks views, the intents it started, toasts and the changed server objects. The helpers
 * chain screens: open launches the screen an activity just started and stores that starting intent
 * on it, so returnTo can hand the finished screen's result code and data back to its opener.
 * RecyclerView rows are read by binding fresh holders through the adapter rather than from
 * laid-out children.
 */
package com.calnezo.management;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.ui.activity.addressbook.AddTeamActivity;
import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
import com.calnezo.management.ui.activity.addressbook.CreateTeamActivity;
import com.calnezo.management.ui.activity.work.client.AddClientActivity;
import com.calnezo.management.ui.activity.work.client.AmendAllActivity;
import com.calnezo.management.ui.activity.work.client.AmendAllOneActivity;
import com.calnezo.management.ui.activity.work.client.AmendPhoneAndNameActivity;
import com.calnezo.management.ui.activity.work.client.ClientDetailActivity;
import com.calnezo.management.ui.activity.work.client.EditDataActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.client.MSignSearchActivity;
import com.calnezo.management.ui.activity.work.client.OrderDetailActivity;
import com.calnezo.management.ui.activity.work.client.ShelterActivity;
import com.calnezo.management.ui.activity.work.client.ShelterAmentActivity;
import com.calnezo.management.ui.activity.work.client.TurnoverActivity;
import com.calnezo.management.ui.activity.work.client.VisitRecordActivity;
import com.calnezo.management.ui.activity.work.commodity.CommodityTabListActivity;
import com.calnezo.management.ui.activity.work.deduct.MDeductActivity;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.ui.activity.work.sign.SignInActivity;
import com.calnezo.management.ui.activity.work.store.GoodsManagementActivity;
import com.calnezo.management.ui.activity.work.store.MyStoreActivity;
import com.calnezo.management.ui.activity.work.store.OrderListActivity;
import com.calnezo.management.ui.activity.work.store.RefundApplyActivity;
import com.calnezo.management.ui.activity.work.store.StoreMessageActivity;
import com.calnezo.management.ui.fragment.TurnoverFragment;
import com.calnezo.management.ui.fragment.VisitRecordChildFragment;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.CompanyRoutes;
import backend.CustomerRoutes;
import backend.StandInServer;
import backend.State;
import backend.StoreRoutes;
import backend.VisitRoutes;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Work tab and the clients: entries, list, search, add, details, edit, visit records and turnover. */
public class WorkClientsTest extends AppTestCase {

    /**
     * Extra key under which open stores the starting intent on the launched screen's own intent;
     * returnTo reads it back as the request intent, so open must run before returnTo for the same
     * pair of screens.
     */
    private static final String REQUEST = "test.request";

    /**
     * Takes an Activity or a View because both offer findViewById without a shared type; any other
     * object fails the cast to View, a missing id gives a NullPointerException, and the found view
     * must be a TextView (an EditText qualifies).
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns the index-th child of the ViewGroup with that id; tests use it for label grids,
     * added phone rows and search history tags, where the index is the on-screen order.
     */
    private static View child(Activity a, int id, int index) {
        return ((ViewGroup) a.findViewById(id)).getChildAt(index);
    }

    /** The intent the screen started last, which must open the expected screen. */
    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start can be
        // checked once and a second call returns the following start or null; a null here throws
        // at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the target class name is compared; callers check the extras themselves on the
        // returned intent.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that from opened for a result; returnTo hands the result back. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // The screen is launched with the very intent the opener started, so it sees the same
        // extras a real start would give it.
        Intent next = next(from, type);
        T screen = launch(type, next);
        // Keeping the request intent on the screen is what lets returnTo pass it to receiveResult,
        // which matches it to the request the opener made for a result.
        screen.getIntent().putExtra(REQUEST, next);
        return screen;
    }

    private void returnTo(Activity from, Activity finished) {
        // The result code and data are only final once the screen has called finish, so delivering
        // before that would hand the opener a result the screen never chose.
        assertTrue(finished.isFinishing());
        // receiveResult runs the opener's onActivityResult with the finished screen's code and
        // data; a screen that never set a result passes the default code with null data.
        shadowOf(from).receiveResult((Intent) finished.getIntent().getParcelableExtra(REQUEST),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** One row of a list as its adapter draws it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // Builds and binds a new holder instead of reading attached children, so positions that
        // were never laid out can still be read; each call creates a new row view, and clicks on
        // it run the listeners set during binding.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(RecyclerView rv) {
        // -1 means no adapter is attached yet, which keeps waits such as count == 10 or count == 0
        // from passing before the list is set up.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The names the client list shows. */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Visibility is part of the loop condition, so a hidden list yields an empty list of
        // names; for example, after a search that matches no one the list is GONE and names
        // returns [].
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < count(rv); i++) {
            names.add(text(row(rv, i), R.id.tv_user_name));
        }
        return names;
    }

    /**
     * Each call launches a new MainActivity, so tests call it again after changing server state
     * and the new instance loads that state.
     */
    private MainActivity workTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_work));
        return main;
    }

    private static void tapItem(Activity a, int gridId, int position) {
        AdapterView<?> grid = a.findViewById(gridId);
        // The item view comes from the adapter with no recycled view, and the position doubles as
        // the id, so a listener that reads the id gets the position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * The nickname set here is what the client list shows after the salesman label and what a
     * remark shows as its author; creating a company puts the user in a team, which the client
     * screens need.
     */
    private State.User member(String phone) {
        State.User user = signIn(phone, "pw");
        user.nickname = "小王";
        server.group(CompanyRoutes.class).create(user, "测试团队");
        return user;
    }

    private CustomerRoutes customers() {
        return server.group(CustomerRoutes.class);
    }

    /**
     * One visit is recorded per entry, d days before now; the long literal keeps the product in
     * long range, since 60 days is 5,184,000,000 ms, beyond the int maximum of 2,147,483,647.
     */
    private void visit(State.User user, CustomerRoutes.Client c, int... daysAgo) {
        for (int d : daysAgo) {
            server.group(VisitRoutes.class).record(user, VisitRoutes.VISIT, System.currentTimeMillis() - d * 86400000L, c.id);
        }
    }

    /**
     * Fills every field the detail screen shows; the detail test reads customerScale 4 as the
     * large-client label, contributionDegree 3 and adhesiveProperty 1 as their labels, and one
     * stored picture file.
     */
    private CustomerRoutes.Client richClient(State.User user) {
        CustomerRoutes.Client c = customers().addClient(user, "赵六", "13811112222", "浙江省杭州市西湖区文三路1号");
        // Mutable lists are needed because the pictures test clears domicilePicture, which a
        // singletonList would reject with UnsupportedOperationException.
        c.phones = new ArrayList<>(singletonList("0571-1234567"));
        c.customerScale = 4;
        c.adhesiveProperty = 1;
        c.contributionDegree = 3;
        c.socialRelations = "大";
        c.domicilePicture = new ArrayList<>(singletonList(state().store(new byte[]{1}, "png")));
        c.domicileDescribe = "两层小楼";
        return c;
    }

    /** ClientDetailActivity as the client list opens it. */
    private ClientDetailActivity details(CustomerRoutes.Client c, String time) {
        // Same three extras the client list puts on its intent (id, main phone, formatted
        // last-visit time such as "2天" or "无"), as the list test checks.
        ClientDetailActivity detail = launch(ClientDetailActivity.class, new Intent(app, ClientDetailActivity.class)
                .putExtra("clientId", c.id).putExtra("tel", c.mainPhone).putExtra("time", time));
        // The name text matching the client shows that the details answer has been applied to the
        // screen.
        waitUntil("the details", () -> c.name.equals(text(detail, R.id.txt_name)));
        return detail;
    }

    @Test
    public void workTabPanelsEntriesAndContactUs() {
        // A signed-in user with no company sees the join and create panel instead of the grid.
        State.User user = signIn("13900000001", "pw");
        MainActivity main = workTab();
        waitUntil("no team: join and create", () -> main.findViewById(R.id.layout_create).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_grid).getVisibility());
        click(main.findViewById(R.id.btn_add));
        next(main, AddTeamActivity.class);
        click(main.findViewById(R.id.btn_create));
        next(main, CreateTeamActivity.class);

        // Company status 0 shows the waiting panel and keeps the grid hidden; status 1 below shows
        // the grid and the contact details.
        State.Company team = server.group(CompanyRoutes.class).create(user, "测试团队");
        team.status = 0;
        MainActivity waiting = workTab();
        waitUntil("the waiting panel", () -> waiting.findViewById(R.id.layout_create_1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.layout_grid).getVisibility());

        team.status = 1;
        MainActivity work = workTab();
        // The contact arrives asynchronously, so the wait is on the phone text rather than on the
        // panel.
        waitUntil("the contact", () -> "4001234567".equals(text(work, R.id.txt_phone)));
        assertEquals(View.VISIBLE, work.findViewById(R.id.layout_grid).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.layout_create).getVisibility());
        assertEquals("calnezo_service", text(work, R.id.txt_weixin));
        click(work.findViewById(R.id.layout_btn_tel));
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // a call.
        Intent dial = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // The first four items of the second grid, in this order, open these screens.
        Class<?>[] staff = {SignInActivity.class, MSignContactsManActivity.class, MDeductActivity.class, CommodityTabListActivity.class};
        for (int i = 0; i < staff.length; i++) {
            tapItem(work, R.id.grid_view_2, i);
            next(work, staff[i]);
        }
        // no shop yet
        tapItem(work, R.id.grid_view_4, 0);
        next(work, MyStoreActivity.class);
        // Without a shop, item 2 of the store grid toasts and starts nothing, while items 0, 1 and
        // 4 still open screens.
        tapItem(work, R.id.grid_view_4, 2);
        assertEquals("请先创建商铺", lastToast());
        assertNull(shadowOf(work).getNextStartedActivity());
        tapItem(work, R.id.grid_view_4, 1);
        next(work, OrderListActivity.class);
        tapItem(work, R.id.grid_view_4, 4);
        next(work, RefundApplyActivity.class);
        // Each pair is a grid id and an item position; these items only toast and start nothing.
        int[][] developing = {{R.id.grid_view_1, 0}, {R.id.grid_view_3, 0}, {R.id.grid_view_3, 4}, {R.id.grid_view_4, 3}, {R.id.grid_view_5, 0}};
        for (int[] item : developing) {
            // Reset before each tap so a toast left by the previous item cannot satisfy the check.
            ShadowToast.reset();
            tapItem(work, item[0], item[1]);
            assertEquals("正在开发中", lastToast());
            assertNull(shadowOf(work).getNextStartedActivity());
        }

        server.group(StoreRoutes.class).createShop(user, "小店");
        MainActivity shop = workTab();
        // The shop state loads asynchronously, so the wait taps item 2 again until a start is
        // recorded; taps before then only toast, and peek leaves the start queued for next below.
        waitUntil("the shop", () -> {
            tapItem(shop, R.id.grid_view_4, 2);
            return shadowOf(shop).peekNextStartedActivity() != null;
        });
        next(shop, GoodsManagementActivity.class);
        // With a shop, item 0 opens the shop message screen instead of the create-shop screen.
        tapItem(shop, R.id.grid_view_4, 0);
        next(shop, StoreMessageActivity.class);
        screenshot(shop, "work_tab");
    }

    private void scrollToEnd(RecyclerView rv) {
        // Aims at the last row, which makes the list ask for its next page once the end is
        // reached.
        rv.smoothScrollToPosition(count(rv) - 1);
        // && binds tighter than ||, so the loop runs at least 5 steps (250 ms) even if the list is
        // already idle, and at most 100 steps (5 s) while it keeps scrolling.
        for (int i = 0; i < 100 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens a drop-down filter, taps a label (or 重置) and applies it. */
    private void filter(Activity list, int drop, View tap, int ok) {
        // The three clicks open the drop-down, pick a label or the reset button, and confirm, in
        // that order.
        click(list.findViewById(drop));
        click(tap);
        click(list.findViewById(ok));
    }

    @Test
    public void clientListTabsFiltersPagingAndOpening() {
        State.User user = member("13900000002");
        // Never visited, so it stays among the newly added clients and its row shows "无" as the
        // visit time.
        CustomerRoutes.Client fresh = customers().addClient(user, "新客户", "13511110000", "浙江省杭州市西湖区文三路1号");
        // Visited 5 days ago, visited 60 and 3 days ago, and visited only 60 days ago: each of the
        // three visit tabs below lists exactly one of these.
        visit(user, customers().addClient(user, "新发展客户", "13511110001", ""), 5);
        visit(user, customers().addClient(user, "维护客户", "13511110002", ""), 60, 3);
        visit(user, customers().addClient(user, "待提升客户", "13511110003", ""), 60);
        // With the ten added here there are 11 unvisited clients, enough for a first page of 10
        // and a second of 1.
        for (int i = 1; i <= 10; i++) {
            customers().addClient(user, "客户" + i, "1351111" + (1000 + i), "");
        }
        // Set after adding so the scale filter's label 1 matches only this client.
        fresh.customerScale = 2;

        MSignContactsManActivity list = launch(MSignContactsManActivity.class,
                new Intent(app, MSignContactsManActivity.class).putExtra("canClick", true));
        RecyclerView rv = list.findViewById(R.id.rv_visit_contacts);
        waitUntil("the first page", () -> count(rv) == 10);
        // Newest first: the last client added heads the list.
        assertEquals("客户10", names(rv).get(0));
        scrollToEnd(rv);
        // The second page appends the one remaining client, 10 + 1 = 11 rows.
        waitUntil("the second page", () -> count(rv) == 11);
        // Reset so only a toast raised by the next scroll can satisfy the end-of-data wait.
        ShadowToast.reset();
        scrollToEnd(rv);
        waitUntil("the end", () -> "暂无更多数据！".equals(lastToast()));
        assertEquals(11, count(rv));
        // a search past page one that finds no one
        returnTo(list, search(list, "无此人"));
        waitUntil("no match", () -> rv.getVisibility() == View.GONE);

        click(list.findViewById(R.id.tv_new_development));
        waitUntil("新发展", () -> names(rv).equals(singletonList("新发展客户")));
        // The five-day-old visit shows as its day count, and the salesman column shows the
        // member's nickname.
        assertEquals("5天", text(row(rv, 0), R.id.tv_visit_time));
        assertEquals("业务员:小王", text(row(rv, 0), R.id.tv_salesman_name));
        click(list.findViewById(R.id.tv_old_user));
        waitUntil("维护中", () -> names(rv).equals(singletonList("维护客户")));
        click(list.findViewById(R.id.tv_wait_advance));
        waitUntil("待提升", () -> names(rv).equals(singletonList("待提升客户")));

        click(list.findViewById(R.id.tv_new_tianjia));
        // Back on the newly added tab, the first page again holds 10 rows.
        waitUntil("新添加", () -> count(rv) == 10);
        filter(list, R.id.drop1, child(list, R.id.lgl_label_1, 1), R.id.btn_ok_1);
        // Confirming closes the filter panel, and the drop-down header then shows the chosen
        // label.
        assertEquals(View.GONE, list.findViewById(R.id.layout_1).getVisibility());
        assertEquals("普通客户", ((TextView) child(list, R.id.drop1, 0)).getText().toString());
        waitUntil("普通客户 only", () -> names(rv).equals(singletonList("新客户")));
        View row = row(rv, 0);
        assertEquals("无", text(row, R.id.tv_visit_time));
        // The area column shows the address cut to province, city and district, here without the
        // street part.
        assertEquals("浙江省杭州市西湖区", text(row, R.id.tv_area));
        click(row.findViewById(R.id.ll_contact_wrap));
        // Tapping the row opens the details with the id, main phone and the same "无" time the row
        // showed.
        Intent detail = next(list, ClientDetailActivity.class);
        assertEquals(fresh.id, detail.getStringExtra("clientId"));
        assertEquals("13511110000", detail.getStringExtra("tel"));
        assertEquals("无", detail.getStringExtra("time"));

        ShadowToast.reset();
        // Label 0 of the second filter matches none of these clients, so the end toast shows and
        // the list hides.
        filter(list, R.id.drop2, child(list, R.id.lgl_label_2, 0), R.id.btn_ok_2);
        waitUntil("nothing is 铁粉", () -> "暂无更多数据！".equals(lastToast()));
        assertEquals(View.GONE, rv.getVisibility());
        // Resetting the second filter keeps the first filter, so only the scale-2 client comes
        // back.
        filter(list, R.id.drop2, list.findViewById(R.id.btn_reset_2), R.id.btn_ok_2);
        waitUntil("普通客户 again", () -> names(rv).equals(singletonList("新客户")));
        filter(list, R.id.drop1, list.findViewById(R.id.btn_reset_1), R.id.btn_ok_1);
        waitUntil("no filter", () -> names(rv).size() == 10);
        filter(list, R.id.drop3, child(list, R.id.lgl_label_3, 1), R.id.btn_ok_3);
        // the n-th client added has its newest deal 3, 10, 25, 50, 120 or 250 days ago (n mod 6)
        waitUntil("deals within 半个月内", () -> names(rv).equals(Arrays.asList("客户10", "客户9", "客户4", "客户3", "新客户")));
        screenshot(list, "client_list");
    }

    private MSignSearchActivity search(MSignContactsManActivity list, String text) {
        // Search is opened for a result, so returnTo can later feed the query back to the list.
        click(list.findViewById(R.id.img_search));
        MSignSearchActivity search = open(list, MSignSearchActivity.class);
        if (text != null) {
            EditText edit = search.findViewById(R.id.et_number);
            // With text, the IME search action submits it, which finishes the screen with its
            // result; with null the screen is only opened, to inspect its history.
            edit.setText(text);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
        }
        return search;
    }

    private static List<String> tags(Activity search) {
        List<String> tags = new ArrayList<>();
        // Tags are read in their on-screen order, which the history test checks as newest first.
        for (int i = 0; i < ((ViewGroup) search.findViewById(R.id.fl_search_records)).getChildCount(); i++) {
            tags.add(((TextView) child(search, R.id.fl_search_records, i)).getText().toString());
        }
        return tags;
    }

    @Test
    public void searchKeepsAHistoryPerUserAndListsTheMatches() {
        State.User user = member("13900000003");
        customers().addClient(user, "张三", "13511112222", "");
        customers().addClient(user, "李四", "13633334444", "");
        MSignContactsManActivity list = launch(MSignContactsManActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_visit_contacts);
        waitUntil("the list", () -> names(rv).size() == 2);

        // The first search matches by name, the second by a phone prefix.
        returnTo(list, search(list, "张"));
        waitUntil("the match", () -> names(rv).equals(singletonList("张三")));
        returnTo(list, search(list, "1363"));
        waitUntil("the phone match", () -> names(rv).equals(singletonList("李四")));

        MSignSearchActivity again = search(list, null);
        // Newest first: the phone query made second comes before the name query.
        assertEquals(Arrays.asList("1363", "张"), tags(again));
        // Tapping a tag copies it into the search box.
        click(child(again, R.id.fl_search_records, 1));
        assertEquals("张", text(again, R.id.et_number));
        // A long press asks for confirmation, and the positive button deletes that entry from the
        // history.
        child(again, R.id.fl_search_records, 0).performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the history without 1363", () -> tags(again).equals(singletonList("张")));

        // After another user signs in, a newly launched search screen shows none of the first
        // user's history.
        signIn("13900000004", "pw");
        assertEquals(Collections.emptyList(), tags(launch(MSignSearchActivity.class)));
    }

    /**
     * Linear scan over freshly bound rows; -1 means the level has not loaded yet, which the caller
     * waits past.
     */
    private static int regionIndex(RecyclerView regions, String name) {
        for (int i = 0; i < count(regions); i++) {
            if (name.equals(text(row(regions, i), R.id.txt_name))) {
                return i;
            }
        }
        return -1;
    }

    /** Picks a label on an AmendAllOneActivity opened from the row and saves it. */
    private void pick(Activity from, int row, int label) {
        click(from.findViewById(row));
        AmendAllOneActivity one = open(from, AmendAllOneActivity.class);
        // Saving before choosing a label must toast and keep the screen open.
        click(one.findViewById(R.id.title_tv_right));
        assertEquals("请选择标签", lastToast());
        click(child(one, R.id.lgl_label, label));
        // This screen returns the choice without saving it to the server, so it finishes at once
        // and returnTo can run without a wait.
        click(one.findViewById(R.id.title_tv_right));
        returnTo(from, one);
    }

    @Test
    public void addClientChecksItsFieldsInOrderThenTheListShowsIt() {
        member("13900000005");
        MSignContactsManActivity list = launch(MSignContactsManActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_visit_contacts);
        waitUntil("the empty list", () -> "暂无更多数据！".equals(lastToast()));
        click(list.findViewById(R.id.btn_add_client));
        AddClientActivity add = open(list, AddClientActivity.class);
        View done = add.findViewById(R.id.title_tv_right);
        click(done);
        // The checks run in a fixed order (name, phone, extra phone length, region, detail
        // address, scale, relation), and each step fills only the field the previous toast asked
        // for.
        assertEquals("请输入姓名", lastToast());
        ((EditText) add.findViewById(R.id.et_input_name)).setText("王五");
        click(done);
        assertEquals("请填写电话号码", lastToast());
        ((TextView) add.findViewById(R.id.edit_phone)).setText("13712345678");
        // Two taps on the main button add two phone rows; the button inside the second row removes
        // that row, leaving one.
        click(add.findViewById(R.id.btn_add));
        click(add.findViewById(R.id.btn_add));
        click(child(add, R.id.layout_add, 1).findViewById(R.id.btn_add));
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.layout_add)).getChildCount());
        EditText extra = child(add, R.id.layout_add, 0).findViewById(R.id.edit_phone);
        // Six characters fail the 7–15 length rule; "0571-8888888" below has 12 and passes.
        extra.setText("123456");
        click(done);
        assertEquals("电话号码应在7-15位之间", lastToast());
        extra.setText("0571-8888888");
        click(done);
        assertEquals("请选择固定地址", lastToast());

        click(add.findViewById(R.id.layout_address));
        AreaListActivity area = open(add, AreaListActivity.class);
        RecyclerView regions = area.findViewById(R.id.recyclerView);
        // Regions load level by level, so each name is waited for before its row is tapped.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitUntil(place, () -> regionIndex(regions, place) >= 0);
            click(row(regions, regionIndex(regions, place)));
        }
        returnTo(add, area);
        assertEquals("浙江省杭州市西湖区", text(add, R.id.txt_address));
        click(done);
        assertEquals("请输入详细地址", lastToast());
        ((EditText) add.findViewById(R.id.edit_address_datail)).setText("文三路90号");
        click(done);
        assertEquals("请选择客户规模", lastToast());
        // Label index 2 is saved as customerScale 3 and label 1 as adhesiveProperty 2, i.e. the
        // stored value is the label index plus one.
        pick(add, R.id.layout_client_scale, 2);
        assertEquals("较大客户", text(add, R.id.txt_client_scale));
        click(done);
        assertEquals("请选择客户关系", lastToast());
        pick(add, R.id.layout_client_relation, 1);
        assertEquals("良好", text(add, R.id.txt_client_relation));
        click(done);
        waitUntil("the client saved", () -> "添加客户成功".equals(lastToast()));
        returnTo(list, add);

        CustomerRoutes.Client saved = customers().clients.values().iterator().next();
        // The saved address joins the picked region with the detail line.
        assertEquals(Arrays.asList("王五", "13712345678", "浙江省杭州市西湖区文三路90号"), Arrays.asList(saved.name, saved.mainPhone, saved.address));
        assertEquals(singletonList("0571-8888888"), saved.phones);
        assertEquals(3, saved.customerScale);
        assertEquals(2, saved.adhesiveProperty);
        // The list reloads after the add screen returns its result.
        waitUntil("the list reloaded", () -> names(rv).equals(singletonList("王五")));

        // the label screen opened for the other two fields returns their choice too
        String[][] others = {{"贡献度", "1", "5", "良"}, {"社会关系网", "4", "6", "未知"}};
        for (String[] o : others) {
            AmendAllOneActivity one = launch(AmendAllOneActivity.class, new Intent(app, AmendAllOneActivity.class)
                    .putExtra("title", o[0]).putExtra("userId", "0"));
            click(child(one, R.id.lgl_label, Integer.parseInt(o[1])));
            click(one.findViewById(R.id.title_tv_right));
            assertTrue(one.isFinishing());
            assertEquals(Integer.parseInt(o[2]), shadowOf(one).getResultCode());
            assertEquals(o[3], shadowOf(one).getResultIntent().getStringExtra("name"));
        }
    }

    @Test
    public void clientDetailsShowTheClientDialAndNavigate() {
        State.User user = member("13900000006");
        CustomerRoutes.Client c = richClient(user);
        // One visit two days ago drives the recent-time text and the "1次" visit count.
        visit(user, c, 2);
        ClientDetailActivity detail = details(c, "2天");
        int[] rows = {R.id.txt_area, R.id.txt_address, R.id.txt_recent_time, R.id.txt_planting_scale, R.id.txt_contribution_degree,
                R.id.txt_adhesiveness, R.id.txt_visit_record, R.id.txt_social_network, R.id.txt_turnove};
        List<String> shown = new ArrayList<>();
        for (int id : rows) {
            shown.add(text(detail, id));
        }
        double total = 0;
        // The turnover row sums actualPrice over the client's orders; Locale.ROOT keeps the
        // decimal point a '.' whatever the default locale.
        for (CustomerRoutes.Order o : customers().ordersOf(c.id)) {
            total += o.actualPrice();
        }
        assertEquals(Arrays.asList("浙江省杭州市西湖区", "浙江省杭州市西湖区文三路1号", "距离最近访问时间2天了", "大客户", "一般",
                "铁粉", "1次", "大", String.format(Locale.ROOT, "￥%.2f", total)), shown);
        View tel = child(detail, R.id.layout_add_tel, 0);
        // Extra phones are listed under numbered titles, and each row's call button dials its own
        // number.
        assertEquals("联系电话1", text(tel, R.id.txt_tel_title));
        click(tel.findViewById(R.id.btn_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-1234567", dial.getDataString());
        screenshot(detail, "client_detail");

        click(detail.findViewById(R.id.btn_navigation));
        // With no map package installed, navigation only toasts and starts nothing.
        assertEquals("您未安装地图软件，无法使用该功能", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package with that name through the shadow package manager is enough for
        // the screen to target it with a ride-navigation URI.
        shadowOf(app.getPackageManager()).installPackage(amap);
        click(detail.findViewById(R.id.btn_navigation));
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().startsWith("androidamap://openFeature?featureName=OnRideNavi"));

        // A client with no visits shows the never-visited text instead of a day count.
        assertEquals("最近没有拜访过", text(details(customers().addClient(user, "孙七", "13900001111", ""), "无"), R.id.txt_recent_time));
    }

    @Test
    public void remarksAreAddedAndListedNewestFirst() {
        CustomerRoutes.Client c = richClient(member("13900000007"));
        ClientDetailActivity detail = details(c, "无");
        // The empty-list toast shows that the remarks have loaded, with none.
        waitUntil("no remarks yet", () -> "暂无更多数据".equals(lastToast()));
        click(detail.findViewById(R.id.layout_message_1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_massage_2).getVisibility());
        click(detail.findViewById(R.id.btn_release));
        // An empty remark is refused before any request is sent.
        assertEquals("备注信息不能为空", lastToast());
        EditText message = detail.findViewById(R.id.edit_message);
        RecyclerView remarks = detail.findViewById(R.id.recycler_view);
        String[] added = {"第一次拜访", "已送样品"};
        for (int i = 0; i < added.length; i++) {
            message.setText(added[i]);
            click(detail.findViewById(R.id.btn_release));
            // Copied into an effectively final local so the lambda can capture the expected count
            // for this pass.
            int listed = i + 1;
            waitUntil("the remark listed", () -> "添加备注信息成功".equals(lastToast()) && count(remarks) == listed);
            // Reset so the next pass waits for its own success toast.
            ShadowToast.reset();
        }
        // The input is cleared after a successful add.
        assertEquals("", message.getText().toString());
        assertEquals("已送样品", text(row(remarks, 0), R.id.txt_remark));
        assertEquals("小王", text(row(remarks, 0), R.id.txt_name));
        assertEquals("第一次拜访", text(row(remarks, 1), R.id.txt_remark));
        // The remark is stored against the client's id.
        assertEquals(c.id, customers().comments.get(0).postId);
    }

    @Test
    public void picturesAndTheShelterPhotosAndDescription() throws Exception {
        State.User user = member("13900000008");
        CustomerRoutes.Client c = richClient(user);
        // Emptying the shelter photos makes the later submit require a new photo.
        c.domicilePicture.clear();
        visit(user, c, 1);
        ClientDetailActivity detail = details(c, "1天");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_pic).getVisibility());
        // The grid shows the visit's pictures; tapping the first opens the viewer with that list
        // and position 0.
        click(row(detail.findViewById(R.id.grid_view), 0).findViewById(R.id.img));
        Intent viewer = next(detail, PictureActivity.class);
        assertEquals(1, ((List<?>) viewer.getSerializableExtra("tupian")).size());
        assertEquals(0, viewer.getIntExtra("weizhi", -1));
        click(detail.findViewById(R.id.btn_more_pic));
        // More pictures passes the visit's picture URLs to the shelter screen.
        assertEquals(customers().visitsOf(c.id).get(0).get("pictures"), next(detail, ShelterActivity.class).getStringArrayListExtra("list").get(0));

        click(detail.findViewById(R.id.layout_explain));
        ShelterActivity shelter = open(detail, ShelterActivity.class);
        assertEquals("两层小楼", text(shelter, R.id.txt_1));
        click(shelter.findViewById(R.id.title_tv_right));
        ShelterAmentActivity ament = open(shelter, ShelterAmentActivity.class);
        click(ament.findViewById(R.id.tv_submit));
        assertEquals("请上传照片再提交！", lastToast());
        RecyclerView photos = ament.findViewById(R.id.rv_sign_imgs);
        // Slot 0 is the take-photo cell, which starts an image-capture intent for a result.
        click(row(photos, 0).findViewById(R.id.iv_get_photo));
        ShadowActivity.IntentForResult camera = shadowOf(ament).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen reads the captured picture from this file, so the test writes it before
        // delivering the camera result.
        File shot = new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(ament).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        // Three bytes are not a decodable image, so the result adds nothing and only the
        // take-photo cell remains.
        assertEquals("a picture that can't be read is not added", 1, count(photos));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a refused upload (the session ended meanwhile) adds no photo either
        java.util.Map<String, State.User> sessions = new java.util.HashMap<>(state().tokens);
        state().tokens.clear();
        shadowOf(ament).receiveResult(camera.intent, Activity.RESULT_OK, null);
        answered();
        assertEquals(1, count(photos));
        state().tokens.putAll(sessions);
        shadowOf(ament).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A successful upload adds one photo beside the take-photo cell, giving 2 rows.
        waitUntil("the photo uploaded", () -> count(photos) == 2);
        ((EditText) ament.findViewById(R.id.et_sign_desc)).setText("门口有大树");
        click(ament.findViewById(R.id.tv_submit));
        waitUntil("the shelter saved", () -> "提交成功".equals(lastToast()));
        // The shelter screen only finishes after it receives the editor's result, so the two
        // returns must run in this order.
        returnTo(shelter, ament);
        returnTo(detail, shelter);

        assertEquals("门口有大树", c.domicileDescribe);
        String photo = c.domicilePicture.get(0);
        // The stored photo URL is FILE_HOST followed by the key under which the file was stored.
        assertTrue(state().files.containsKey(photo.substring(State.FILE_HOST.length())));
        waitUntil("the details reloaded", () -> {
            // The details reload asynchronously, so the wait keeps tapping until a started intent
            // carries the new description and photo; each check consumes one start.
            click(detail.findViewById(R.id.layout_explain));
            Intent next = shadowOf(detail).getNextStartedActivity();
            return "门口有大树".equals(next.getStringExtra("domicileDescribe")) && next.getStringArrayListExtra("list").equals(singletonList(photo));
        });
    }

    /** Picks the label on the AmendAllActivity a row of the editor opens and saves it. */
    private void amend(EditDataActivity edit, int row, int label) {
        click(edit.findViewById(row));
        AmendAllActivity amend = open(edit, AmendAllActivity.class);
        click(child(amend, R.id.lgl_label, label));
        click(amend.findViewById(R.id.title_tv_right));
        // Unlike the label screen used by pick, this one saves to the server first, so the wait is
        // for it to finish.
        waitUntil("saved", amend::isFinishing);
        returnTo(edit, amend);
    }

    @Test
    public void editClientSavesEachPartAndTheDetailsShowIt() {
        CustomerRoutes.Client c = richClient(member("13900000009"));
        ClientDetailActivity detail = details(c, "无");
        click(detail.findViewById(R.id.title_tv_right));
        EditDataActivity edit = open(detail, EditDataActivity.class);
        // The editor loads the client asynchronously; the scale label shows once it has.
        waitUntil("the data", () -> "大客户".equals(text(edit, R.id.txt_planting_scale)));

        click(edit.findViewById(R.id.layout_modification_tel));
        AmendPhoneAndNameActivity names = open(edit, AmendPhoneAndNameActivity.class);
        assertEquals("13811112222", text(names, R.id.txt_phone));
        assertEquals("0571-1234567", text(child(names, R.id.layout_add, 0), R.id.edit_phone));
        click(names.findViewById(R.id.btn_add));
        EditText added = child(names, R.id.layout_add, 1).findViewById(R.id.edit_phone);
        EditText name = names.findViewById(R.id.et_input_name);
        // A name of only spaces counts as empty.
        name.setText(" ");
        click(names.findViewById(R.id.title_tv_right));
        assertEquals("请输入姓名", lastToast());
        name.setText("赵六六");
        // Three characters fail the 7–15 length rule.
        added.setText("123");
        click(names.findViewById(R.id.title_tv_right));
        assertEquals("电话号码应在7-15位之间", lastToast());
        added.setText("13900002222");
        click(names.findViewById(R.id.title_tv_right));
        waitUntil("names saved", names::isFinishing);
        returnTo(edit, names);
        // The extra phones are saved in row order, the existing one first.
        assertEquals(Arrays.asList("0571-1234567", "13900002222"), c.phones);

        // Label 0 becomes the small-client scale and label 2 of the social network becomes "中";
        // the editor reloads after each save.
        amend(edit, R.id.layout_planting_scale, 0);
        amend(edit, R.id.layout_adhesiveness, 2);
        amend(edit, R.id.layout_social_network, 2);
        waitUntil("the editor reloaded", () -> "中".equals(text(edit, R.id.txt_social_network)));
        assertEquals("小客户", text(edit, R.id.txt_planting_scale));
        click(edit.findViewById(R.id.layout_explain));
        next(edit, ShelterActivity.class);

        click(edit.findViewById(R.id.title_tv_right));
        // Saving the editor returns result code 2, which makes the details screen reload.
        assertEquals("保存完成", lastToast());
        assertEquals(2, shadowOf(edit).getResultCode());
        returnTo(detail, edit);
        waitUntil("the details reloaded", () -> "赵六六".equals(text(detail, R.id.txt_name)));
        assertEquals("小客户", text(detail, R.id.txt_planting_scale));
        assertEquals("一般", text(detail, R.id.txt_adhesiveness));
        assertEquals("中", text(detail, R.id.txt_social_network));
        // Two phone rows now: the existing extra phone and the one just added.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_add_tel)).getChildCount());
    }

    /** The pager's fragment whose public field has the value. */
    private static <T extends Fragment> View page(AppCompatActivity a, Class<T> type, String field, Object value) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // getField finds public fields only; the value is boxed, so an int field compares with
            // an Integer and a String field with a String, and null is returned when no fragment
            // matches.
            if (type.isInstance(f) && value.equals(type.getField(field).get(f))) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void visitRecordsListTheClientsVisitsByStars() throws Exception {
        State.User user = member("13900000010");
        CustomerRoutes.Client c = richClient(user);
        // Two visits, 9 and 2 days ago; the first recorded one gets a rating of 2, status 1 and a
        // description.
        visit(user, c, 9, 2);
        VisitRoutes.Record rated = server.group(VisitRoutes.class).records.get(0);
        rated.rate = 2;
        rated.status = 1;
        rated.describe = "谈了新品";
        ClientDetailActivity detail = details(c, "2天");
        click(detail.findViewById(R.id.layout_visit_record));
        VisitRecordActivity records = follow(detail, VisitRecordActivity.class);
        // The tab whose mType is 0 lists every visit.
        RecyclerView all = page(records, VisitRecordChildFragment.class, "mType", 0).findViewById(R.id.rv_list);
        waitUntil("all visits", () -> count(all) == 2);
        assertEquals("拜访对象：赵六", text(row(all, 0), R.id.tv_census_visit_object));

        ViewPager pager = records.findViewById(R.id.vp_orde);
        // Pager item 4 holds the fragment with mType 2, and item 2 below holds mType 4.
        pager.setCurrentItem(4);
        RecyclerView two = page(records, VisitRecordChildFragment.class, "mType", 2).findViewById(R.id.rv_list);
        waitUntil("two stars", () -> count(two) > 0);
        settle();
        // The tab loads twice when opened, so a count of 1 shows that the second answer does not
        // duplicate rows.
        assertEquals("the visit once, though the tab loads twice on opening", 1, count(two));
        assertEquals("谈了新品", text(row(two, 0), R.id.tv_census_remark));
        // Status 1 is shown as valid after review.
        assertEquals("审核有效", text(row(two, 0), R.id.tv_status));
        pager.setCurrentItem(2);
        settle();
        View four = page(records, VisitRecordChildFragment.class, "mType", 4);
        // A tab with no matching visits shows its no-data view and hides the list.
        waitUntil("no four stars", () -> four.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, four.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void turnoverListsTheDealsAndAnOrderCanBeCancelled() throws Exception {
        CustomerRoutes.Client c = richClient(member("13900000011"));
        List<CustomerRoutes.Order> deals = customers().ordersOf(c.id);
        // The first order in the client's list is taken as the newest.
        CustomerRoutes.Order newest = deals.get(0);
        ClientDetailActivity detail = details(c, "无");
        click(detail.findViewById(R.id.layout_turnove));
        TurnoverActivity turnover = follow(detail, TurnoverActivity.class);
        RecyclerView fortnight = page(turnover, TurnoverFragment.class, "mType", "十五天内").findViewById(R.id.rv_list);
        // the first client's deals are 3, 23 and 78 days old; each list ends with its no-more row
        waitUntil("the deals of 15 days", () -> count(fortnight) == 2);
        // The first row shows the order number and the order's actual price with two decimals.
        View order = row(fortnight, 0);
        assertEquals(newest.orderSn, text(order, R.id.tv_f_orderlist_rv_storename));
        assertEquals(String.format(Locale.ROOT, "%.2f", newest.actualPrice()), text(order, R.id.tv_f_orderlist_rv_totalmoney));
        ((ViewPager) turnover.findViewById(R.id.vp_orde)).setCurrentItem(1);
        RecyclerView month = page(turnover, TurnoverFragment.class, "mType", "一个月内").findViewById(R.id.rv_list);
        waitUntil("the deals of a month", () -> count(month) == 3);
        // pulled to refresh, the list scrolled before the answer draws no deal that it has dropped
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) ((View) month.getParent()).findViewById(R.id.zhu_BG)).beginRefreshing();
        month.scrollBy(0, 3000);
        waitUntil("the deals of a month again", () -> count(month) == 3);
        // rebuilt by the system (turned while its answers are on the way, which then reach the destroyed tabs,
        // or its process ended meanwhile), each tab lists its own deals again
        StandInServer.Route dealList = server.route("/api/v2/customer/finishOrderList", null);
        server.route("/api/v2/customer/finishOrderList", req -> {
            Thread.sleep(300);
            return dealList.handle(req);
        });
        // recreate rebuilds the screen as on a configuration change, while the delayed answers are
        // still on the way to the old tabs.
        TurnoverActivity rebuilt = org.robolectric.Robolectric.buildActivity(TurnoverActivity.class, turnover.getIntent()).setup().recreate().get();
        RecyclerView restored = page(rebuilt, TurnoverFragment.class, "mType", "十五天内").findViewById(R.id.rv_list);
        waitUntil("the restored deals of 15 days", () -> count(restored) == 2);

        // Each order row holds a nested list of its items; tapping the first item opens the order
        // details with the order's id.
        click(row(order.findViewById(R.id.rv_f_orderlist_rvcontent), 0).findViewById(R.id.ll_f_orderlist_rv_click));
        Intent toOrder = next(turnover, OrderDetailActivity.class);
        assertEquals(newest.id, toOrder.getIntExtra("orderId", -1));
        OrderDetailActivity unpaid = launch(OrderDetailActivity.class, toOrder);
        waitUntil("the order", () -> newest.orderSn.equals(text(unpaid, R.id.tv_orderdetail_oredercode)));
        assertEquals("待付款", text(unpaid, R.id.tv_orderdetail_statename));
        assertEquals("赵六", text(unpaid, R.id.tv_orderdetail_name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(unpaid, R.id.tv_orderdetail_address));
        // a cancel that fails on the way says so and leaves the order open
        StandInServer.Route cancel = server.route("/api/v2/order/cancelOrder", null);
        click(unpaid.findViewById(R.id.tv_orderdetail_cancelorder));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the failed cancel", () -> "连接服务器异常，请稍后重试".equals(lastToast()));
        assertFalse(unpaid.isFinishing());
        assertEquals(0, newest.status);
        server.route("/api/v2/order/cancelOrder", cancel);
        click(unpaid.findViewById(R.id.tv_orderdetail_cancelorder));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reason 2 is stored as the cancel reason, and the order's status becomes 101.
        shadowOf(reasons.getListView()).performItemClick(2);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("cancelled", () -> "取消订单成功".equals(lastToast()));
        assertTrue(unpaid.isFinishing());
        assertEquals(101, newest.status);
        assertEquals("卖家缺货", newest.cancelReason);

        // The second deal is delivered: it offers no cancel button and shows its payment type.
        OrderDetailActivity delivered = launch(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderId", deals.get(1).id));
        waitUntil("the delivered order", () -> "待收货".equals(text(delivered, R.id.tv_orderdetail_statename)));
        assertEquals(View.GONE, delivered.findViewById(R.id.tv_orderdetail_cancelorder).getVisibility());
        assertEquals("微信支付", text(delivered, R.id.tv_orderdetail_paytype));
    }

    @Test
    public void refusedSavesToastAndAnExpiredSessionSignsOut() {
        State.User user = member("13900000012");
        // A user in another company, whose client this member may not change.
        State.User other = state().addUser("13900000013", "pw");
        server.group(CompanyRoutes.class).create(other, "别的团队");
        CustomerRoutes.Client theirs = customers().addClient(other, "别人的客户", "13900003333", "");
        AmendAllActivity amend = launch(AmendAllActivity.class, new Intent(app, AmendAllActivity.class)
                .putExtra("title", "客户规模").putExtra("userId", theirs.id));
        click(child(amend, R.id.lgl_label, 1));
        click(amend.findViewById(R.id.title_tv_right));
        // The server refuses the save for another company's client; the screen stays open and the
        // scale stays 0.
        waitUntil("the refusal", () -> "客户不存在".equals(lastToast()));
        assertFalse(amend.isFinishing());
        assertEquals(0, theirs.customerScale);
        // With the route removed the same save fails with the generic connection error, and the
        // screen again stays open.
        server.route("/api/v2/customer/submitCustomerInfo", null);
        click(amend.findViewById(R.id.title_tv_right));
        waitUntil("the failed save", () -> "连接服务器异常，请稍后重试".equals(lastToast()));
        assertFalse(amend.isFinishing());
        // A details answer that is not JSON leaves the editor empty, and its rows then start
        // nothing.
        state().notJson.add("/api/v2/customer/getCustomerInfo");
        EditDataActivity data = launch(EditDataActivity.class, new Intent(app, EditDataActivity.class).putExtra("clientId", theirs.id));
        answered();
        assertEquals("an answer that is not JSON shows nothing", "", text(data, R.id.txt_planting_scale));
        // without the details a tapped row or button opens nothing
        click(data.findViewById(R.id.layout_planting_scale));
        assertNull(shadowOf(data).getNextStartedActivity());
        ClientDetailActivity detail = launch(ClientDetailActivity.class, new Intent(app, ClientDetailActivity.class).putExtra("clientId", theirs.id));
        answered();
        // Without loaded details, none of these taps starts a screen.
        for (int id : new int[]{R.id.layout_visit_record, R.id.layout_turnove, R.id.btn_more_pic, R.id.layout_explain}) {
            click(detail.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The id of the first order the server holds for a new client of this member.
        int orderId = customers().ordersOf(customers().addClient(user, "我的客户", "13900004444", "").id).get(0).id;
        // Dropping the member's tokens makes the next request fail as an expired session, which
        // toasts, opens the login screen and clears the stored user.
        state().dropTokens(user);
        MSignContactsManActivity list = launch(MSignContactsManActivity.class);
        waitUntil("the expired session", () -> "请登录".equals(lastToast()));
        follow(list, LoginActivity.class);
        assertNull(UserInfo.get(app));
        OrderDetailActivity order = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderId", orderId));
        // The order screen, answered with the same expiry, shows a different toast and leaves its
        // fields empty.
        waitUntil("the order refused", () -> "请重新登录!".equals(lastToast()));
        assertEquals("", text(order, R.id.tv_orderdetail_oredercode));
    }
}
