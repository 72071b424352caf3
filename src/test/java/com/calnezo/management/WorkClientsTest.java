package com.calnezo.management;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnezo.management.ui.activity.addressbook.AddTeamActivity;
import com.calnezo.management.ui.activity.addressbook.CreateTeamActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.commodity.CommodityTabListActivity;
import com.calnezo.management.ui.activity.work.deduct.MDeductActivity;
import com.calnezo.management.ui.activity.work.sign.SignInActivity;
import com.calnezo.management.ui.activity.work.store.GoodsManagementActivity;
import com.calnezo.management.ui.activity.work.store.MyStoreActivity;
import com.calnezo.management.ui.activity.work.store.OrderListActivity;
import com.calnezo.management.ui.activity.work.store.RefundApplyActivity;
import com.calnezo.management.ui.activity.work.store.StoreMessageActivity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnezo.management.ui.activity.work.client.ClientDetailActivity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.content.pm.PackageInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
import com.calnezo.management.ui.activity.work.client.AddClientActivity;
import com.calnezo.management.ui.activity.work.client.AmendAllActivity;
import com.calnezo.management.ui.activity.work.client.AmendAllOneActivity;
import com.calnezo.management.ui.activity.work.client.AmendPhoneAndNameActivity;
import com.calnezo.management.ui.activity.work.client.EditDataActivity;
import com.calnezo.management.ui.activity.work.client.MSignSearchActivity;
import com.calnezo.management.ui.activity.work.client.OrderDetailActivity;
import com.calnezo.management.ui.activity.work.client.TurnoverActivity;
import com.calnezo.management.ui.activity.work.client.VisitRecordActivity;
import com.calnezo.management.ui.fragment.TurnoverFragment;
import com.calnezo.management.ui.fragment.VisitRecordChildFragment;
import com.calnezo.management.ui.activity.work.client.ShelterActivity;
import com.calnezo.management.ui.activity.work.client.ShelterAmentActivity;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.utils.PictureUtil;

import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.welcome.LoginActivity;

import org.junit.Test;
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

import backend.CompanyRoutes;
import backend.CustomerRoutes;
import backend.VisitRoutes;
import backend.State;
import backend.StoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Work tab and the clients: entries, list, search, add, details, edit, visit records and turnover. */
public class WorkClientsTest extends AppTestCase {

    private MainActivity workTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_work));
        settle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapItem(Activity a, int gridId, int position) {
        AdapterView<?> grid = a.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void opens(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void workTabPanelsEntriesAndContactUs() {
        State.User user = signIn("13900000001", "pw");
        MainActivity main = workTab();
        waitUntil("no team: join and create", () -> main.findViewById(R.id.layout_create).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_grid).getVisibility());
        click(main.findViewById(R.id.btn_add));
        opens(main, AddTeamActivity.class);
        click(main.findViewById(R.id.btn_create));
        opens(main, CreateTeamActivity.class);

        State.Company team = server.group(CompanyRoutes.class).create(user, "测试团队");
        team.status = 0;
        MainActivity waiting = workTab();
        waitUntil("the waiting panel", () -> waiting.findViewById(R.id.layout_create_1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.layout_grid).getVisibility());

        team.status = 1;
        MainActivity work = workTab();
        waitUntil("the contact", () -> "4001234567".equals(text(work, R.id.txt_phone)));
        assertEquals(View.VISIBLE, work.findViewById(R.id.layout_grid).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.layout_create).getVisibility());
        assertEquals("calnezo_service", text(work, R.id.txt_weixin));
        click(work.findViewById(R.id.layout_btn_tel));
        Intent dial = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        tapItem(work, R.id.grid_view_2, 0);
        opens(work, SignInActivity.class);
        tapItem(work, R.id.grid_view_2, 1);
        opens(work, MSignContactsManActivity.class);
        tapItem(work, R.id.grid_view_2, 2);
        opens(work, MDeductActivity.class);
        tapItem(work, R.id.grid_view_2, 3);
        opens(work, CommodityTabListActivity.class);
        // no shop yet
        tapItem(work, R.id.grid_view_4, 0);
        opens(work, MyStoreActivity.class);
        tapItem(work, R.id.grid_view_4, 2);
        assertEquals("请先创建商铺", lastToast());
        assertNull(shadowOf(work).getNextStartedActivity());
        tapItem(work, R.id.grid_view_4, 1);
        opens(work, OrderListActivity.class);
        tapItem(work, R.id.grid_view_4, 4);
        opens(work, RefundApplyActivity.class);
        int[][] developing = {{R.id.grid_view_1, 0}, {R.id.grid_view_3, 0}, {R.id.grid_view_3, 4}, {R.id.grid_view_4, 3}, {R.id.grid_view_5, 0}};
        for (int[] item : developing) {
            ShadowToast.reset();
            tapItem(work, item[0], item[1]);
            assertEquals("正在开发中", lastToast());
            assertNull(shadowOf(work).getNextStartedActivity());
        }

        server.group(StoreRoutes.class).createShop(user, "小店");
        MainActivity shop = workTab();
        waitUntil("the shop", () -> {
            tapItem(shop, R.id.grid_view_4, 2);
            return shadowOf(shop).peekNextStartedActivity() != null;
        });
        opens(shop, GoodsManagementActivity.class);
        tapItem(shop, R.id.grid_view_4, 0);
        opens(shop, StoreMessageActivity.class);
        screenshot(shop, "work_tab");
    }

    private State.User member(String phone) {
        State.User user = signIn(phone, "pw");
        user.nickname = "小王";
        server.group(CompanyRoutes.class).create(user, "测试团队");
        return user;
    }

    private CustomerRoutes customers() {
        return server.group(CustomerRoutes.class);
    }

    private void visit(State.User user, CustomerRoutes.Client c, int... daysAgo) {
        for (int d : daysAgo) {
            server.group(VisitRoutes.class).record(user, VisitRoutes.VISIT, System.currentTimeMillis() - d * 24L * 3600 * 1000, c.id);
        }
    }

    /** One row of a list as its adapter draws it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The names the client list shows. */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && rv.getVisibility() == View.VISIBLE && i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return names;
    }

    private void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 100 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String dropText(Activity a, int id) {
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getText().toString();
    }

    @Test
    public void clientListTabsFiltersPagingAndOpening() {
        State.User user = member("13900000002");
        CustomerRoutes.Client fresh = customers().addClient(user, "新客户", "13511110000", "浙江省杭州市西湖区文三路1号");
        CustomerRoutes.Client developing = customers().addClient(user, "新发展客户", "13511110001", "");
        visit(user, developing, 5);
        CustomerRoutes.Client kept = customers().addClient(user, "维护客户", "13511110002", "");
        visit(user, kept, 60, 3);
        CustomerRoutes.Client lapsed = customers().addClient(user, "待提升客户", "13511110003", "");
        visit(user, lapsed, 60);
        for (int i = 1; i <= 10; i++) {
            customers().addClient(user, "客户" + i, "1351111" + (1000 + i), "");
        }
        fresh.customerScale = 2;

        Intent open = new Intent(app, MSignContactsManActivity.class).putExtra("canClick", true);
        MSignContactsManActivity list = launch(MSignContactsManActivity.class, open);
        RecyclerView rv = list.findViewById(R.id.rv_visit_contacts);
        waitUntil("the first page", () -> rv.getAdapter() != null);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("客户10", names(rv).get(0));
        scrollToEnd(rv);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 11);
        ShadowToast.reset();
        scrollToEnd(rv);
        waitUntil("the end", () -> "暂无更多数据！".equals(lastToast()));
        assertEquals(11, rv.getAdapter().getItemCount());

        click(list.findViewById(R.id.tv_new_development));
        waitUntil("新发展", () -> names(rv).equals(Collections.singletonList("新发展客户")));
        View row = row(rv, 0);
        assertEquals("5天", ((TextView) row.findViewById(R.id.tv_visit_time)).getText().toString());
        assertEquals("业务员:小王", ((TextView) row.findViewById(R.id.tv_salesman_name)).getText().toString());
        click(list.findViewById(R.id.tv_old_user));
        waitUntil("维护中", () -> names(rv).equals(Collections.singletonList("维护客户")));
        click(list.findViewById(R.id.tv_wait_advance));
        waitUntil("待提升", () -> names(rv).equals(Collections.singletonList("待提升客户")));

        click(list.findViewById(R.id.tv_new_tianjia));
        waitUntil("新添加", () -> rv.getAdapter().getItemCount() == 10);
        click(list.findViewById(R.id.drop1));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_1).getVisibility());
        click(((ViewGroup) list.findViewById(R.id.lgl_label_1)).getChildAt(1));
        click(list.findViewById(R.id.btn_ok_1));
        assertEquals(View.GONE, list.findViewById(R.id.layout_1).getVisibility());
        assertEquals("普通客户", dropText(list, R.id.drop1));
        waitUntil("普通客户 only", () -> names(rv).equals(Collections.singletonList("新客户")));
        row = row(rv, 0);
        assertEquals("无", ((TextView) row.findViewById(R.id.tv_visit_time)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) row.findViewById(R.id.tv_area)).getText().toString());
        click(row.findViewById(R.id.ll_contact_wrap));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(fresh.id, detail.getStringExtra("clientId"));
        assertEquals("13511110000", detail.getStringExtra("tel"));
        assertEquals("无", detail.getStringExtra("time"));

        click(list.findViewById(R.id.drop2));
        click(((ViewGroup) list.findViewById(R.id.lgl_label_2)).getChildAt(0));
        ShadowToast.reset();
        click(list.findViewById(R.id.btn_ok_2));
        waitUntil("nothing is 铁粉", () -> "暂无更多数据！".equals(lastToast()));
        assertEquals(View.GONE, rv.getVisibility());

        click(list.findViewById(R.id.drop2));
        click(list.findViewById(R.id.btn_reset_2));
        click(list.findViewById(R.id.btn_ok_2));
        assertEquals("客户关系", dropText(list, R.id.drop2));
        click(list.findViewById(R.id.drop1));
        click(list.findViewById(R.id.btn_reset_1));
        click(list.findViewById(R.id.btn_ok_1));
        waitUntil("no filter", () -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 10);
        click(list.findViewById(R.id.drop3));
        click(((ViewGroup) list.findViewById(R.id.lgl_label_3)).getChildAt(1));
        click(list.findViewById(R.id.btn_ok_3));
        assertEquals("半个月内", dropText(list, R.id.drop3));
        // the n-th client added has its newest deal 3, 10, 25, 50, 120 or 250 days ago (n mod 6)
        waitUntil("deals within 15 days", () -> names(rv).equals(Arrays.asList("客户10", "客户9", "客户4", "客户3", "新客户")));
        screenshot(list, "client_list");
    }

    /** Opens the screen that from started, lets it finish and hands its result back. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = launch(type, next);
        screen.getIntent().putExtra(REQUEST, next);
        return screen;
    }

    private static final String REQUEST = "test.request";

    private void returnTo(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult((Intent) finished.getIntent().getParcelableExtra(REQUEST),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private MSignSearchActivity search(MSignContactsManActivity list, String text) {
        click(list.findViewById(R.id.img_search));
        MSignSearchActivity search = open(list, MSignSearchActivity.class);
        if (text != null) {
            EditText edit = search.findViewById(R.id.et_number);
            edit.setText(text);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
        }
        return search;
    }

    private static List<String> tags(Activity search) {
        ViewGroup flow = search.findViewById(R.id.fl_search_records);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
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

        MSignSearchActivity first = search(list, "张");
        returnTo(list, first);
        waitUntil("the match", () -> names(rv).equals(Collections.singletonList("张三")));

        returnTo(list, search(list, "1363"));
        waitUntil("the phone match", () -> names(rv).equals(Collections.singletonList("李四")));

        MSignSearchActivity again = search(list, null);
        assertEquals(Arrays.asList("1363", "张"), tags(again));
        screenshot(again, "client_search");
        ViewGroup flow = again.findViewById(R.id.fl_search_records);
        click(flow.getChildAt(1));
        assertEquals("张", ((EditText) again.findViewById(R.id.et_number)).getText().toString());
        flow.getChildAt(0).performLongClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the history without 1363", () -> tags(again).equals(Collections.singletonList("张")));
        click(again.findViewById(R.id.btn_return));
        assertTrue(again.isFinishing());

        signIn("13900000004", "pw");
        assertEquals(Collections.emptyList(), tags(launch(MSignSearchActivity.class)));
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
        assertEquals("请输入姓名", lastToast());
        ((EditText) add.findViewById(R.id.et_input_name)).setText("王五");
        click(done);
        assertEquals("请填写电话号码", lastToast());
        ((TextView) add.findViewById(R.id.edit_phone)).setText("13712345678");
        click(add.findViewById(R.id.btn_add));
        click(add.findViewById(R.id.btn_add));
        ViewGroup extra = add.findViewById(R.id.layout_add);
        assertEquals(2, extra.getChildCount());
        click(extra.getChildAt(1).findViewById(R.id.btn_add));
        assertEquals(1, extra.getChildCount());
        EditText second = extra.getChildAt(0).findViewById(R.id.edit_phone);
        second.setText("123456");
        click(done);
        assertEquals("电话号码应在7-15位之间", lastToast());
        second.setText("0571-8888888");
        click(done);
        assertEquals("请选择固定地址", lastToast());

        click(add.findViewById(R.id.layout_address));
        AreaListActivity area = open(add, AreaListActivity.class);
        RecyclerView regions = area.findViewById(R.id.recyclerView);
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitUntil(place, () -> regions.getAdapter().getItemCount() > 0 && regionIndex(regions, place) >= 0);
            click(row(regions, regionIndex(regions, place)));
        }
        returnTo(add, area);
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.txt_address)).getText().toString());
        click(done);
        assertEquals("请输入详细地址", lastToast());
        ((EditText) add.findViewById(R.id.edit_address_datail)).setText("文三路90号");
        click(done);
        assertEquals("请选择客户规模", lastToast());

        click(add.findViewById(R.id.layout_client_scale));
        AmendAllOneActivity scale = open(add, AmendAllOneActivity.class);
        click(scale.findViewById(R.id.title_tv_right));
        assertEquals("请选择标签", lastToast());
        click(((ViewGroup) scale.findViewById(R.id.lgl_label)).getChildAt(2));
        click(scale.findViewById(R.id.title_tv_right));
        returnTo(add, scale);
        assertEquals("较大客户", ((TextView) add.findViewById(R.id.txt_client_scale)).getText().toString());
        click(done);
        assertEquals("请选择客户关系", lastToast());

        click(add.findViewById(R.id.layout_client_relation));
        AmendAllOneActivity relation = open(add, AmendAllOneActivity.class);
        click(((ViewGroup) relation.findViewById(R.id.lgl_label)).getChildAt(1));
        click(relation.findViewById(R.id.title_tv_right));
        returnTo(add, relation);
        assertEquals("良好", ((TextView) add.findViewById(R.id.txt_client_relation)).getText().toString());
        screenshot(add, "add_client");
        click(done);
        waitUntil("the client saved", () -> "添加客户成功".equals(lastToast()));
        returnTo(list, add);

        CustomerRoutes.Client saved = customers().clients.values().iterator().next();
        assertEquals("王五", saved.name);
        assertEquals("13712345678", saved.mainPhone);
        assertEquals(Collections.singletonList("0571-8888888"), saved.phones);
        assertEquals("浙江省杭州市西湖区文三路90号", saved.address);
        assertEquals(3, saved.customerScale);
        assertEquals(2, saved.adhesiveProperty);
        waitUntil("the list reloaded", () -> names(rv).equals(Collections.singletonList("王五")));
    }

    private static int regionIndex(RecyclerView regions, String name) {
        for (int i = 0; i < regions.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(regions, i).findViewById(R.id.txt_name)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private CustomerRoutes.Client richClient(State.User user) {
        CustomerRoutes.Client c = customers().addClient(user, "赵六", "13811112222", "浙江省杭州市西湖区文三路1号");
        c.phones = new ArrayList<>(Collections.singletonList("0571-1234567"));
        c.customerScale = 4;
        c.adhesiveProperty = 1;
        c.contributionDegree = 3;
        c.socialRelations = "大";
        c.domicilePicture = new ArrayList<>(Collections.singletonList(state().store(new byte[]{1}, "png")));
        c.domicileDescribe = "两层小楼";
        return c;
    }

    private ClientDetailActivity details(CustomerRoutes.Client c, String time) {
        Intent open = new Intent(app, ClientDetailActivity.class)
                .putExtra("clientId", c.id).putExtra("tel", c.mainPhone).putExtra("time", time);
        ClientDetailActivity detail = launch(ClientDetailActivity.class, open);
        waitUntil("the details", () -> c.name.equals(text(detail, R.id.txt_name)));
        return detail;
    }

    @Test
    public void clientDetailsShowTheClientDialAndNavigate() {
        State.User user = member("13900000006");
        CustomerRoutes.Client c = richClient(user);
        visit(user, c, 2);
        ClientDetailActivity detail = details(c, "2天");
        assertEquals("浙江省杭州市西湖区", text(detail, R.id.txt_area));
        assertEquals("浙江省杭州市西湖区文三路1号", text(detail, R.id.txt_address));
        assertEquals("距离最近访问时间2天了", text(detail, R.id.txt_recent_time));
        assertEquals("大客户", text(detail, R.id.txt_planting_scale));
        assertEquals("一般", text(detail, R.id.txt_contribution_degree));
        assertEquals("铁粉", text(detail, R.id.txt_adhesiveness));
        assertEquals("1次", text(detail, R.id.txt_visit_record));
        assertEquals("大", text(detail, R.id.txt_social_network));
        double total = 0;
        for (CustomerRoutes.Order o : customers().ordersOf(c.id)) {
            total += o.actualPrice();
        }
        assertEquals(String.format(java.util.Locale.ROOT, "￥%.2f", total), text(detail, R.id.txt_turnove));
        ViewGroup tels = detail.findViewById(R.id.layout_add_tel);
        assertEquals(1, tels.getChildCount());
        assertEquals("联系电话1", ((TextView) tels.getChildAt(0).findViewById(R.id.txt_tel_title)).getText().toString());
        click(tels.getChildAt(0).findViewById(R.id.btn_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-1234567", dial.getDataString());
        screenshot(detail, "client_detail");

        click(detail.findViewById(R.id.btn_navigation));
        assertEquals("您未安装地图软件，无法使用该功能", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        click(detail.findViewById(R.id.btn_navigation));
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().startsWith("androidamap://openFeature?featureName=OnRideNavi"));

        assertEquals("最近没有拜访过", text(details(customers().addClient(user, "孙七", "13900001111", ""), "无"), R.id.txt_recent_time));
    }

    @Test
    public void remarksAreAddedAndListedNewestFirst() {
        State.User user = member("13900000007");
        CustomerRoutes.Client c = richClient(user);
        ClientDetailActivity detail = details(c, "无");
        waitUntil("no remarks yet", () -> "暂无更多数据".equals(lastToast()));
        click(detail.findViewById(R.id.layout_message_1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_massage_2).getVisibility());
        click(detail.findViewById(R.id.btn_release));
        assertEquals("备注信息不能为空", lastToast());
        EditText message = detail.findViewById(R.id.edit_message);
        for (String remark : new String[]{"第一次拜访", "已送样品"}) {
            message.setText(remark);
            click(detail.findViewById(R.id.btn_release));
            waitUntil("the remark saved", () -> "添加备注信息成功".equals(lastToast()));
            ShadowToast.reset();
        }
        assertEquals("", message.getText().toString());
        RecyclerView remarks = detail.findViewById(R.id.recycler_view);
        waitUntil("both remarks", () -> remarks.getAdapter().getItemCount() == 2);
        View newest = row(remarks, 0);
        assertEquals("已送样品", ((TextView) newest.findViewById(R.id.txt_remark)).getText().toString());
        assertEquals("小王", ((TextView) newest.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("第一次拜访", ((TextView) row(remarks, 1).findViewById(R.id.txt_remark)).getText().toString());
        assertEquals(2, customers().comments.size());
        assertEquals(c.id, customers().comments.get(0).postId);
    }

    @Test
    public void picturesAndTheShelterPhotosAndDescription() throws Exception {
        State.User user = member("13900000008");
        CustomerRoutes.Client c = richClient(user);
        c.domicilePicture.clear();
        visit(user, c, 1);
        ClientDetailActivity detail = details(c, "1天");
        RecyclerView grid = detail.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_pic).getVisibility());
        click(row(grid, 0).findViewById(R.id.img));
        PictureActivity picture = follow(detail, PictureActivity.class);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.VP)).getAdapter().getCount());

        click(detail.findViewById(R.id.btn_more_pic));
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShelterActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(customers().visitsOf(c.id).get(0).get("pictures"), more.getStringArrayListExtra("list").get(0));

        click(detail.findViewById(R.id.layout_explain));
        ShelterActivity shelter = open(detail, ShelterActivity.class);
        assertEquals("两层小楼", text(shelter, R.id.txt_1));
        assertEquals(0, ((RecyclerView) shelter.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(shelter.findViewById(R.id.title_tv_right));
        ShelterAmentActivity ament = open(shelter, ShelterAmentActivity.class);
        click(ament.findViewById(R.id.tv_submit));
        assertEquals("请上传照片再提交！", lastToast());

        RecyclerView photos = ament.findViewById(R.id.rv_sign_imgs);
        click(row(photos, 0).findViewById(R.id.iv_get_photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(ament).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(PictureUtil.getMyPetRootDirectory(), "user_head_icon.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(ament).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil("the photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        ((EditText) ament.findViewById(R.id.et_sign_desc)).setText("门口有大树");
        click(ament.findViewById(R.id.tv_submit));
        waitUntil("the shelter saved", () -> "提交成功".equals(lastToast()));
        returnTo(shelter, ament);
        returnTo(detail, shelter);

        assertEquals("门口有大树", c.domicileDescribe);
        assertEquals(1, c.domicilePicture.size());
        String photo = c.domicilePicture.get(0);
        assertTrue(state().files.containsKey(photo.substring(State.FILE_HOST.length())));
        waitUntil("the details reloaded", () -> {
            click(detail.findViewById(R.id.layout_explain));
            Intent next = shadowOf(detail).getNextStartedActivity();
            return "门口有大树".equals(next.getStringExtra("domicileDescribe"))
                    && next.getStringArrayListExtra("list").equals(Collections.singletonList(photo));
        });
    }

    /** Picks the label at index on an AmendAllActivity and saves it, back to the editor. */
    private void amend(EditDataActivity edit, int row, int label) {
        click(edit.findViewById(row));
        AmendAllActivity amend = open(edit, AmendAllActivity.class);
        click(((ViewGroup) amend.findViewById(R.id.lgl_label)).getChildAt(label));
        click(amend.findViewById(R.id.title_tv_right));
        waitUntil("saved", amend::isFinishing);
        returnTo(edit, amend);
    }

    @Test
    public void editClientSavesEachPartAndTheDetailsShowIt() {
        State.User user = member("13900000009");
        CustomerRoutes.Client c = richClient(user);
        ClientDetailActivity detail = details(c, "无");
        click(detail.findViewById(R.id.title_tv_right));
        EditDataActivity edit = open(detail, EditDataActivity.class);
        waitUntil("the data", () -> "大客户".equals(text(edit, R.id.txt_planting_scale)));
        assertEquals("铁粉", text(edit, R.id.txt_adhesiveness));

        click(edit.findViewById(R.id.layout_modification_tel));
        AmendPhoneAndNameActivity names = open(edit, AmendPhoneAndNameActivity.class);
        assertEquals("13811112222", text(names, R.id.txt_phone));
        EditText name = names.findViewById(R.id.et_input_name);
        assertEquals("赵六", name.getText().toString());
        ViewGroup phones = names.findViewById(R.id.layout_add);
        assertEquals("0571-1234567", ((EditText) phones.getChildAt(0).findViewById(R.id.edit_phone)).getText().toString());
        click(names.findViewById(R.id.btn_add));
        EditText added = phones.getChildAt(1).findViewById(R.id.edit_phone);
        added.setText("1390000");
        name.setText(" ");
        click(names.findViewById(R.id.title_tv_right));
        assertEquals("请输入姓名", lastToast());
        name.setText("赵六六");
        added.setText("123");
        click(names.findViewById(R.id.title_tv_right));
        assertEquals("电话号码应在7-15位之间", lastToast());
        added.setText("13900002222");
        click(names.findViewById(R.id.title_tv_right));
        waitUntil("names saved", names::isFinishing);
        returnTo(edit, names);
        assertEquals("赵六六", c.name);
        assertEquals(Arrays.asList("0571-1234567", "13900002222"), c.phones);

        click(edit.findViewById(R.id.layout_planting_scale));
        AmendAllActivity unpicked = open(edit, AmendAllActivity.class);
        click(unpicked.findViewById(R.id.title_tv_right));
        assertEquals("请选择标签", lastToast());
        amend(edit, R.id.layout_planting_scale, 0);
        amend(edit, R.id.layout_adhesiveness, 2);
        amend(edit, R.id.layout_social_network, 2);
        waitUntil("the editor reloaded", () -> "中".equals(text(edit, R.id.txt_social_network)));
        assertEquals("小客户", text(edit, R.id.txt_planting_scale));
        assertEquals("一般", text(edit, R.id.txt_adhesiveness));
        click(edit.findViewById(R.id.layout_explain));
        assertEquals(ShelterActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        screenshot(edit, "edit_client");

        click(edit.findViewById(R.id.title_tv_right));
        assertEquals("保存完成", lastToast());
        assertEquals(2, shadowOf(edit).getResultCode());
        returnTo(detail, edit);
        waitUntil("the details reloaded", () -> "赵六六".equals(text(detail, R.id.txt_name)));
        assertEquals("小客户", text(detail, R.id.txt_planting_scale));
        assertEquals("一般", text(detail, R.id.txt_adhesiveness));
        assertEquals("中", text(detail, R.id.txt_social_network));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_add_tel)).getChildCount());
    }

    private static <T extends Fragment> T page(AppCompatActivity a, Class<T> type, String field, Object value) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && value.equals(type.getField(field).get(f))) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void visitRecordsListTheClientsVisitsByStars() throws Exception {
        State.User user = member("13900000010");
        CustomerRoutes.Client c = richClient(user);
        visit(user, c, 9);
        visit(user, c, 2);
        VisitRoutes.Record rated = server.group(VisitRoutes.class).records.get(0);
        rated.rate = 5;
        rated.status = 1;
        rated.describe = "谈了新品";
        ClientDetailActivity detail = details(c, "2天");
        click(detail.findViewById(R.id.layout_visit_record));
        VisitRecordActivity records = follow(detail, VisitRecordActivity.class);
        VisitRecordChildFragment all = page(records, VisitRecordChildFragment.class, "mType", 0);
        RecyclerView allList = all.getView().findViewById(R.id.rv_list);
        waitUntil("all visits", () -> allList.getAdapter() != null && allList.getAdapter().getItemCount() == 2);
        assertEquals("拜访对象：赵六", ((TextView) row(allList, 0).findViewById(R.id.tv_census_visit_object)).getText().toString());
        screenshot(records, "visit_records");

        ViewPager pager = records.findViewById(R.id.vp_orde);
        pager.setCurrentItem(1);
        settle();
        VisitRecordChildFragment five = page(records, VisitRecordChildFragment.class, "mType", 5);
        RecyclerView fiveList = five.getView().findViewById(R.id.rv_list);
        waitUntil("five stars", () -> fiveList.getAdapter() != null && fiveList.getAdapter().getItemCount() == 1);
        View only = row(fiveList, 0);
        assertEquals("谈了新品", ((TextView) only.findViewById(R.id.tv_census_remark)).getText().toString());
        assertEquals("审核有效", ((TextView) only.findViewById(R.id.tv_status)).getText().toString());

        pager.setCurrentItem(2);
        settle();
        VisitRecordChildFragment four = page(records, VisitRecordChildFragment.class, "mType", 4);
        waitUntil("no four stars", () -> four.getView().findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, four.getView().findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void turnoverListsTheDealsAndAnOrderCanBeCancelled() throws Exception {
        State.User user = member("13900000011");
        CustomerRoutes.Client c = richClient(user);
        List<CustomerRoutes.Order> deals = customers().ordersOf(c.id);
        ClientDetailActivity detail = details(c, "无");
        click(detail.findViewById(R.id.layout_turnove));
        TurnoverActivity turnover = follow(detail, TurnoverActivity.class);
        assertEquals(c.id, turnover.getIntent().getStringExtra("userId"));
        TurnoverFragment fortnight = page(turnover, TurnoverFragment.class, "mType", "十五天内");
        RecyclerView orders = fortnight.getView().findViewById(R.id.rv_list);
        // the first client's deals are 3, 23 and 78 days old; the list ends with its no-more row
        waitUntil("the deals of 15 days", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        CustomerRoutes.Order newest = deals.get(0);
        View order = row(orders, 0);
        assertEquals(newest.orderSn, ((TextView) order.findViewById(R.id.tv_f_orderlist_rv_storename)).getText().toString());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", newest.actualPrice()),
                ((TextView) order.findViewById(R.id.tv_f_orderlist_rv_totalmoney)).getText().toString());
        screenshot(turnover, "turnover");
        ((ViewPager) turnover.findViewById(R.id.vp_orde)).setCurrentItem(1);
        settle();
        TurnoverFragment month = page(turnover, TurnoverFragment.class, "mType", "一个月内");
        RecyclerView monthOrders = month.getView().findViewById(R.id.rv_list);
        waitUntil("the deals of a month", () -> monthOrders.getAdapter() != null && monthOrders.getAdapter().getItemCount() == 3);

        RecyclerView goods = order.findViewById(R.id.rv_f_orderlist_rvcontent);
        click(row(goods, 0).findViewById(R.id.ll_f_orderlist_rv_click));
        Intent toDetail = shadowOf(turnover).getNextStartedActivity();
        assertEquals(newest.id, toDetail.getIntExtra("orderId", -1));
        OrderDetailActivity detailOfOrder = launch(OrderDetailActivity.class, toDetail);
        waitUntil("the order", () -> newest.orderSn.equals(text(detailOfOrder, R.id.tv_orderdetail_oredercode)));
        assertEquals("待付款", text(detailOfOrder, R.id.tv_orderdetail_statename));
        assertEquals("赵六", text(detailOfOrder, R.id.tv_orderdetail_name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(detailOfOrder, R.id.tv_orderdetail_address));
        screenshot(detailOfOrder, "client_order");
        click(detailOfOrder.findViewById(R.id.tv_orderdetail_cancelorder));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(reasons.getListView()).performItemClick(2);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("cancelled", () -> "取消订单成功".equals(lastToast()));
        assertTrue(detailOfOrder.isFinishing());
        assertEquals(101, newest.status);
        assertEquals("卖家缺货", newest.cancelReason);

        OrderDetailActivity delivered = launch(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderId", deals.get(1).id));
        waitUntil("the delivered order", () -> "待收货".equals(text(delivered, R.id.tv_orderdetail_statename)));
        assertEquals(View.GONE, delivered.findViewById(R.id.tv_orderdetail_cancelorder).getVisibility());
    }

    @Test
    public void refusedSavesToastAndAnExpiredSessionSignsOut() {
        State.User user = member("13900000012");
        State.User other = state().addUser("13900000013", "pw");
        server.group(CompanyRoutes.class).create(other, "别的团队");
        CustomerRoutes.Client theirs = customers().addClient(other, "别人的客户", "13900003333", "");
        AmendAllActivity amend = launch(AmendAllActivity.class, new Intent(app, AmendAllActivity.class)
                .putExtra("title", "客户规模").putExtra("userId", theirs.id));
        click(((ViewGroup) amend.findViewById(R.id.lgl_label)).getChildAt(1));
        click(amend.findViewById(R.id.title_tv_right));
        waitUntil("the refusal", () -> "客户不存在".equals(lastToast()));
        assertFalse(amend.isFinishing());
        assertEquals(0, theirs.customerScale);

        CustomerRoutes.Client mine = customers().addClient(user, "我的客户", "13900004444", "");
        int orderId = customers().ordersOf(mine.id).get(0).id;
        state().dropTokens(user);
        MSignContactsManActivity list = launch(MSignContactsManActivity.class);
        waitUntil("the expired session", () -> "请登录".equals(lastToast()));
        follow(list, LoginActivity.class);
        assertNull(UserInfo.get(app));
        OrderDetailActivity order = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderId", orderId));
        waitUntil("the order refused", () -> "请重新登录!".equals(lastToast()));
        assertEquals("", text(order, R.id.tv_orderdetail_oredercode));
    }
}
