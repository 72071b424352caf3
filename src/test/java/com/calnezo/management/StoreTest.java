/*
 * Runs the shop screens under Robolectric against a server whose routes, orders and files the
 * tests read and change directly. A test signs in an owner with a company and usually creates a
 * shop, which gives it fixed seed orders, then opens screens from the work tab's grid or launches
 * them directly with intents. Activity results and search results are not routed by Robolectric,
 * so the helpers hand each finished screen's result back to the screen that started it. Server
 * state is checked after each action, and lists are laid out at phone size so their rows exist.
 * Paging tests add goods-less orders and swap or blank routes to simulate refusals, lost
 * connections and answers that are not JSON.
 */
package com.calnezo.management;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnezo.management.ui.activity.work.store.DisposeSuccessActivity;
import com.calnezo.management.ui.activity.work.store.FirstSortActivity;
import com.calnezo.management.ui.activity.work.store.GoodsManagementActivity;
import com.calnezo.management.ui.activity.work.store.MyStoreActivity;
import com.calnezo.management.ui.activity.work.store.NewSortActivity;
import com.calnezo.management.ui.activity.work.store.NewStoreActivity;
import com.calnezo.management.ui.activity.work.store.OrderDetailActivity;
import com.calnezo.management.ui.activity.work.store.OrderListActivity;
import com.calnezo.management.ui.activity.work.store.OrderPrintActivity;
import com.calnezo.management.ui.activity.work.store.RefundApplyActivity;
import com.calnezo.management.ui.activity.work.store.RefundApplyDispose2Activity;
import com.calnezo.management.ui.activity.work.store.RefundApplyDisposeActivity;
import com.calnezo.management.ui.activity.work.store.RefundDetailActivity;
import com.calnezo.management.ui.activity.work.store.RefundProgressActivity;
import com.calnezo.management.ui.activity.work.store.RefundSearchActivity;
import com.calnezo.management.ui.activity.work.store.SalesReturnApplyActivity;
import com.calnezo.management.ui.activity.work.store.SendGoodsActivity;
import com.calnezo.management.ui.activity.work.store.StoreMessageActivity;
import com.dl7.tag.TagLayout;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.CompanyRoutes;
import backend.Json;
import backend.StandInServer;
import backend.State;
import backend.StoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store: shop, categories, orders, shipping and confirming, receipt, refunds. */
public class StoreTest extends AppTestCase {

    /**
     * Set by owner() and shop(); tests that read it, or call createShop with it, must run one of
     * those first.
     */
    private State.User owner;

    /** A signed-in user in their work company, as the shop screens need. */
    private void owner() {
        owner = signIn("13900000001", "pw");
        server.group(CompanyRoutes.class).create(owner, "杭州茶叶团队");
    }

    private StoreRoutes store() {
        return server.group(StoreRoutes.class);
    }

    /** The owner's shop with its seed orders. */
    private StoreRoutes.Shop shop() {
        owner();
        // The seed orders come with the shop, so the row counts the tests expect hold only after
        // this call: 14 orders over all tabs and 5 refund requests.
        return store().createShop(owner, "龙井小铺");
    }

    /** The seed order of this status (and refund state), or null. */
    private StoreRoutes.Order order(int status, int refundStatu) {
        // Scans in the map's iteration order and returns the first match, so each status and
        // refund-state pair a test asks for must be unique in the seed, or the test gets whichever
        // comes first.
        for (StoreRoutes.Order o : store().orders.values()) {
            if (o.orderStatus == status && o.refundStatu == refundStatu) {
                return o;
            }
        }
        return null;
    }

    /** The number with which the orders that addOrders makes begin. */
    private static final String NO_GOODS = "201901010000000";

    /** Adds orders of this status for the shopper, newer than the seed ones and without goods lines. */
    private void addOrders(StoreRoutes.Shop shop, int status, String consignee, int n) {
        for (int i = 0; i < n; i++) {
            StoreRoutes.Order o = new StoreRoutes.Order();
            // Ids come from the server state's counter, so added orders never clash with seed ids.
            o.id = (int) state().nextId();
            o.shopId = shop.id;
            // The suffix starts at 10, so for n up to 90 every added number has the same length; i
            // = 0 gives NO_GOODS + "10", and i = 9 gives NO_GOODS + "19".
            o.orderSn = NO_GOODS + (10 + i);
            o.consignee = consignee;
            // The mobile is an empty string, not null, and the goods list is left as it is, so
            // these orders have no goods lines.
            o.mobile = "";
            // Adding i keeps every added order at a distinct time later than the seed ones, so the
            // last row of a fully loaded list is still a seed order, which has goods.
            o.addTime = System.currentTimeMillis() + i;
            o.orderStatus = status;
            store().orders.put(o.id, o);
        }
    }

    /** Binds the last row's view, which shows goods, to each order without, as a recycled view is: it shows none then, and back. */
    @SuppressWarnings("unchecked")
    private static void noGoodsShown(Activity a, RecyclerView list) {
        // The last row must be a seed order with goods, so its nested goods list starts out with
        // rows; the assertion below fails otherwise.
        int last = count(list) - 1;
        list.scrollToPosition(last);
        layout(a);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        RecyclerView goods = row.itemView.findViewById(R.id.recycler_view);
        assertTrue(goods.getChildCount() > 0);
        // Rebinding one holder to every earlier position imitates recycling: a goods-less order
        // bound into a view that showed goods must end with no goods rows.
        for (int i = 0; i < last; i++) {
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, i);
            // The nested goods list fills its children only on layout, so the window is laid out
            // again before its child count is read.
            layout(a);
            if (rowText(row.itemView, R.id.txt_order_number).startsWith(NO_GOODS)) {
                assertEquals(0, goods.getChildCount());
            }
        }
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, last);
        assertEquals(1, goods.getItemDecorationCount()); // one divider, however often the view is reused
    }

    /** The main screen on its 工作 tab, its calls answered. */
    private MainActivity work() {
        // Launching MainActivity and opening the work tab is all the grid needs; settle() lets the
        // tab's calls be answered before the grid is tapped.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_work));
        settle();
        return main;
    }

    /** Taps an item of the shop grid (商铺管理, 订单管理, 商品管理, 会员管理, 退款管理) on the 工作 tab. */
    private void tapShopGrid(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view_4);
        // The grid must already have laid out its children, since the clicked view is the child at
        // that position; position doubles as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    /**
     * Each call launches a fresh MainActivity, so whether the item opens the screen or only shows
     * a toast depends on the server state at that moment.
     */
    private <T extends Activity> T fromWork(int position, Class<T> screen) {
        MainActivity main = work();
        tapShopGrid(main, position);
        return follow(main, screen);
    }

    /** Lays the window out at phone size, so lists make their rows. */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Robolectric does not lay windows out on its own, so the decor view is measured and laid
        // out at exactly 1080 by 1920 pixels, which makes the RecyclerViews create holders for
        // their visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row of the list whose order number is this one. */
    private static View row(Activity a, RecyclerView list, String orderSn) {
        // Each position is scrolled to and laid out before its holder is read, because holders
        // exist only for rows in view; the loop stops at the first row whose order-number text
        // matches exactly.
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            layout(a);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (orderSn.equals(((TextView) row.findViewById(R.id.txt_order_number)).getText().toString())) {
                return row;
            }
        }
        // A missing order fails the test here with its number, rather than as a null pointer in
        // the caller.
        throw new AssertionError("no row for " + orderSn);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps an item of the bottom sheet on top (express companies, warehouses). */
    private void pickFromSheet(int position) {
        // Only the most recent dialog is searched, so the sheet must be the last dialog shown; the
        // click passes no view, with the position doubling as the id.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, position, position);
        settle();
    }

    /** Whether a shown TextView under root says this. */
    private static boolean shows(View root, String says) {
        // Depth-first over the view tree; isShown() is false when the view or any ancestor is
        // hidden, so text in a gone state layout does not count.
        if (root instanceof TextView && root.isShown() && says.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), says)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger pulling the list up past its end: SmartRefreshLayout loads more. */
    private void pullUp(Activity a, RecyclerView list, View refreshLayout) {
        // Scrolling to the last row first puts the list at its end, so the upward drag below is
        // taken as a load-more pull, not as a scroll.
        list.scrollToPosition(count(list) - 1);
        layout(a);
        long t = SystemClock.uptimeMillis();
        // The four events make one gesture 60 ms long: down at y 1500, moves to 1000 and 400, up
        // at 400, dragging the finger 1100 pixels up over the refresh layout.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 500, 400, 0));
    }

    /** Searches through RefundSearchActivity (the keyboard's search key) and hands the text back to the list. */
    private RefundSearchActivity search(Activity list, String what) {
        // The list screen's search button opens RefundSearchActivity, whichever list it belongs
        // to.
        click(list.findViewById(R.id.btn_search));
        RefundSearchActivity search = follow(list, RefundSearchActivity.class);
        type(search, R.id.et_number, what);
        ((EditText) search.findViewById(R.id.et_number)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(search.isFinishing());
        // Robolectric does not deliver results between activities, so the search screen's result
        // code and intent are passed back to the list by hand, keyed by the intent that started
        // it.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return search;
    }

    /** Picks a picture through the image-picker the screen opened, and confirms it in the preview dialog. */
    private void pickPicture(Activity screen, int view, int colour) throws Exception {
        click(screen.findViewById(view));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Only the launch of the picker is checked; the picker never runs, and its answer is built
        // below.
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The colour is part of the file name, so two pictures in one test, with two colours, are
        // two distinct files and upload as two different files.
        File file = new File(screen.getExternalFilesDir(null), "pick" + colour + ".jpg");
        // A 40 by 40 bitmap filled with one colour and saved as JPEG at quality 90 is enough for
        // the screen to load and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the chosen path under "select_result", the extra the screen reads for
        // the picked images.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getAbsolutePath()))));
        Dialog preview = ShadowDialog.getLatestDialog();
        // The count of uploaded files is taken before confirming, so the wait ends only once this
        // picture has reached the server.
        final int before = state().files.size();
        click(preview.findViewById(R.id.text_ok));
        waitUntil("the upload", () -> state().files.size() > before);
        settle();
    }

    private OrderDetailActivity detail(StoreRoutes.Order o) {
        // Both extras are passed as strings, as the detail screen reads them; the wait ends once
        // the loaded order's number is shown.
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("orderStatus", String.valueOf(o.orderStatus)).putExtra("id", String.valueOf(o.id)));
        waitUntil("the order", () -> o.orderSn.equals(text(detail, R.id.txt_order_number)));
        return detail;
    }

    @Test
    public void shopIsCreatedFromMyStoreShownAndEdited() throws Exception {
        // owner() alone gives a company but no shop, so grid item 2 only shows the
        // create-a-shop-first toast, and item 0 opens MyStoreActivity.
        owner();
        MainActivity main = work();
        tapShopGrid(main, 2);
        assertEquals("请先创建商铺", lastToast());
        tapShopGrid(main, 0);
        Intent toMyStore = shadowOf(main).getNextStartedActivity();
        MyStoreActivity myStore = launch(MyStoreActivity.class, toMyStore);
        click(myStore.findViewById(R.id.layout_add_store));
        NewStoreActivity create = follow(myStore, NewStoreActivity.class);
        assertEquals("新建商铺", text(create, R.id.txt_title));
        // Saving with no name shows the name toast and stays on the screen.
        click(create.findViewById(R.id.btn_save));
        assertEquals("请输入商铺名称", lastToast());
        type(create, R.id.edit_name, "龙井小铺");
        pickPicture(create, R.id.img_head, 0xFF3366CC);
        type(create, R.id.edit_content, "明前龙井，产地直发");
        // The tags are typed with a full-width comma, and the shop ends with two tags, so that
        // separator splits them.
        type(create, R.id.edit_tags, "绿茶，产地直发");
        click(create.findViewById(R.id.btn_save));
        waitUntil("the save", create::isFinishing);
        StoreRoutes.Shop shop = store().shopOf(owner);
        assertEquals("龙井小铺", shop.name);
        assertTrue(shop.avatar.startsWith(State.FILE_HOST));
        assertEquals(Arrays.asList("绿茶", "产地直发"), shop.tags);

        // The result chain is replayed by hand: create finishes with 1, MyStore given 1 finishes
        // with 3, and main given 3 now opens the shop's details for item 0.
        assertEquals(1, shadowOf(create).getResultCode());
        shadowOf(myStore).receiveResult(create.getIntent(), 1, null);
        assertTrue(myStore.isFinishing());
        assertEquals(3, shadowOf(myStore).getResultCode());
        shadowOf(main).receiveResult(toMyStore, 3, null);
        settle();
        tapShopGrid(main, 0);
        StoreMessageActivity shown = follow(main, StoreMessageActivity.class);
        waitUntil("the shop", () -> "龙井小铺".equals(text(shown, R.id.txt_title)));
        assertEquals("明前龙井，产地直发", text(shown, R.id.txt_content));
        assertEquals(2, ((TagLayout) shown.findViewById(R.id.tag_layout_1)).getChildCount());
        screenshot(shown, "store_message");

        // The title's right button both finishes the details screen and opens NewStoreActivity in
        // edit mode, prefilled from the shop.
        click(shown.findViewById(R.id.title_tv_right));
        assertTrue(shown.isFinishing());
        NewStoreActivity edit = follow(shown, NewStoreActivity.class);
        assertEquals("编辑商铺", text(edit, R.id.txt_title));
        assertEquals("龙井小铺", text(edit, R.id.edit_name));
        type(edit, R.id.edit_name, "龙井茶庄");
        click(edit.findViewById(R.id.btn_save));
        waitUntil("the save", edit::isFinishing);
        assertEquals("龙井茶庄", store().shopOf(owner).name);
        // Editing keeps the shop's id, so the save changes the existing shop rather than creating
        // a second one.
        assertEquals(shop.id, store().shopOf(owner).id);
        StoreMessageActivity again = follow(edit, StoreMessageActivity.class);
        waitUntil("the new name", () -> "龙井茶庄".equals(text(again, R.id.txt_title)));
        click(again.findViewById(R.id.title_ib_left));
        assertTrue(again.isFinishing());
        // Leaving the details by the back button gives result 1.
        assertEquals(1, shadowOf(again).getResultCode());
    }

    @Test
    public void newCategoryNeedsEveryFieldInTurnThenSaves() throws Exception {
        StoreRoutes.Shop shop = shop();
        // Grid item 2 opens goods management once a shop exists; its title becomes the shop's name
        // after loading.
        GoodsManagementActivity goods = fromWork(2, GoodsManagementActivity.class);
        waitUntil("the shop", () -> "龙井小铺".equals(text(goods, R.id.txt_title)));
        click(goods.findViewById(R.id.layout_new_sort));
        NewSortActivity sort = follow(goods, NewSortActivity.class);
        assertEquals("新建分类", text(sort, R.id.txt_title));
        // Each entry is the toast shown for a missing field, the field's view id name and the text
        // to type. Saving before each entry shows that entry's toast, which checks that the fields
        // are validated in this order.
        String[][] steps = {{"请输入分类名称", "edit_name", "绿茶"}, {"请输入关键字", "edit_keyword", "龙井,明前"},
                {"请描述一下您的商品", "edit_content", "当季新茶"}, {"请输入排序", "edit_serial_number_1", "1"},
                {"请输入特卖排序", "edit_serial_number_2", "2"}};
        for (String[] step : steps) {
            click(sort.findViewById(R.id.btn_save));
            assertEquals(step[0], lastToast());
            // The view id is looked up by its name at run time, so the table can name fields as
            // strings.
            type(sort, sort.getResources().getIdentifier(step[1], "id", sort.getPackageName()), step[2]);
        }
        click(sort.findViewById(R.id.btn_save));
        // After the text fields come the two pictures, banner first and main picture second; the
        // distinct colours make two different uploads and so two different URLs.
        assertEquals("请选择广告图片", lastToast());
        pickPicture(sort, R.id.img_picture_1, 0xFF66AA33);
        click(sort.findViewById(R.id.btn_save));
        assertEquals("请选择主图", lastToast());
        pickPicture(sort, R.id.img_picture_2, 0xFFAA3366);
        // Checking radio2 is what the saved isShow of 0 in the expected string follows from.
        click(sort.findViewById(R.id.radio2));
        screenshot(sort, "store_new_sort");
        click(sort.findViewById(R.id.btn_save));
        waitUntil("the save", () -> "保存成功".equals(lastToast()));
        StoreRoutes.Category c = store().categories.values().iterator().next();
        assertEquals(shop.id, c.shopId);
        // The fields are joined with slashes, so one assertion checks name, keywords, description,
        // both sort orders, visibility and level together.
        assertEquals("绿茶/龙井,明前/当季新茶/1/2/0/L1",
                c.name + "/" + c.keywords + "/" + c.frontDesc + "/" + c.sortOrder + "/" + c.saleSort + "/" + c.isShow + "/" + c.level);
        assertTrue(c.bannerUrl.startsWith(State.FILE_HOST) && c.imgUrl.startsWith(State.FILE_HOST) && !c.bannerUrl.equals(c.imgUrl));
        // A successful save leads on to FirstSortActivity.
        follow(sort, FirstSortActivity.class);
    }

    @Test
    public void orderTabsPageRefreshSearchAndShowAnOrder() {
        shop();
        OrderListActivity list = fromWork(1, OrderListActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        String[] titles = {"全部", "待付款", "待发货", "已发货", "已确认", "申请退款", "退货中", "已经退款", "取消删除"};
        // The row count on each tab's first page. Tabs 1 to 8 sum to 1+3+1+1+3+1+2+2 = 14, so
        // "all" holds 14 orders, which it shows as a first page of 10.
        int[] rows = {10, 1, 3, 1, 1, 3, 1, 2, 2};
        // The tabs are visited from last to first, and each tab's fragment is fetched only after
        // its tab is clicked.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            click(tabs.getChildAt(i));
            RecyclerView rv = tab(list, i);
            final int expected = rows[i];
            waitUntil(titles[i], () -> count(rv) == expected);
        }
        RecyclerView all = tab(list, 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent().getParent();
        pullUp(list, all, refresh);
        // Pulling up loads page 2, which brings the list to all 14 orders; a refresh brings it
        // back to the first 10.
        waitUntil("page 2", () -> count(all) == 14);
        refresh.autoRefresh();
        waitUntil("page 1 again", () -> count(all) == 10);

        click(tabs.getChildAt(2));
        RecyclerView waiting = tab(list, 2);
        search(list, "陈静");
        waitUntil("the search on 待发货", () -> count(waiting) == 1);
        StoreRoutes.Order o = null;
        for (StoreRoutes.Order each : store().orders.values()) {
            // Without a break the loop keeps the last matching order, which is fine since the
            // search shows exactly one.
            if (each.orderStatus == 200 && each.consignee.equals("陈静")) {
                o = each;
            }
        }
        View row = row(list, waiting, o.orderSn);
        assertEquals("待发货", rowText(row, R.id.txt_status));
        assertEquals("¥" + o.orderPrice(), rowText(row, R.id.txt_order_total_amount));
        // Idling the looper a second lets the pager's animations end before the screenshots are
        // taken.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screenshot(list, "store_order_list");
        screenshot(list, "store_order_list"); // the first draw ends the pager's scroll to the tab
        click(list.findViewById(R.id.btn_search));
        RefundSearchActivity again = follow(list, RefundSearchActivity.class);
        ViewGroup history = again.findViewById(R.id.fl_search_records);
        // The earlier search is kept as one history entry, and tapping it fills the search field
        // with that text.
        assertEquals(1, history.getChildCount());
        click(history.getChildAt(0));
        assertEquals("陈静", text(again, R.id.et_number));

        // The row found before the screenshots is still the list's view, so tapping it opens that
        // order's details.
        click(row);
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        final StoreRoutes.Order shown = o;
        waitUntil("the order", () -> shown.orderSn.equals(text(detail, R.id.txt_order_number)));
        assertEquals("陈静", text(detail, R.id.txt_name));
        assertEquals(shown.addressDetail, text(detail, R.id.txt_address));
        assertEquals("¥" + shown.actualPrice(), text(detail, R.id.txt_price));
        // The detail shows the payment method and, for an order waiting to ship, a ship button.
        assertEquals("支付宝支付", text(detail, R.id.txt_pay_type));
        assertEquals("发货", text(detail, R.id.btn_ok));
        screenshot(detail, "store_order_detail");
    }

    private RecyclerView tab(OrderListActivity list, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the tab's list can be found without touching the adapter; settle() first makes sure
        // the fragment has been created.
        settle();
        android.support.v4.app.Fragment f = list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_orde + ":" + position);
        return f.getView().findViewById(R.id.rv);
    }

    @Test
    public void shippingAndConfirmingMoveOrdersOn() {
        shop();
        OrderListActivity list = fromWork(1, OrderListActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        click(tabs.getChildAt(2));
        RecyclerView waiting = tab(list, 2);
        waitUntil("待发货", () -> count(waiting) == 3);
        StoreRoutes.Order o = null;
        for (StoreRoutes.Order each : store().orders.values()) {
            // The order picked is the one waiting to ship with two goods lines, so each line can
            // get its own warehouse.
            if (each.orderStatus == 200 && each.goods.size() == 2) {
                o = each;
            }
        }
        View button = row(list, waiting, o.orderSn).findViewById(R.id.btn_order_status);
        assertEquals("发货", ((TextView) button).getText().toString());
        click(button);
        // Tapping the ship button loads the warehouses before SendGoodsActivity is started, so the
        // test waits for that start.
        waitUntil("the warehouses", () -> shadowOf(list).peekNextStartedActivity() != null);
        SendGoodsActivity send = follow(list, SendGoodsActivity.class);
        RecyclerView items = send.findViewById(R.id.recycler_view);
        waitUntil("the goods", () -> count(items) == 2);
        click(send.findViewById(R.id.btn_ok));
        // Validation comes in order: express company first, then tracking number.
        assertEquals("请选择快递公司", lastToast());
        click(send.findViewById(R.id.btn_select_kuaidi_name));
        // Sheet item 1 is the express company checked just below.
        pickFromSheet(1);
        assertEquals("中通快递", text(send, R.id.txt_kuaidi_name));
        click(send.findViewById(R.id.btn_ok));
        assertEquals("请填写快递单号", lastToast());
        type(send, R.id.txt_kuaidi_number, "75300012345");
        // The goods list is laid out after typing so the second row's holder exists before its
        // warehouse button is tapped.
        layout(send);
        click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_warehouse));
        pickFromSheet(2);
        screenshot(send, "store_send_goods");
        click(send.findViewById(R.id.btn_ok));
        waitUntil("the shipping", send::isFinishing);
        assertEquals("发货成功", lastToast());
        // Shipping moves the order from 200 to 300, stores the courier and tracking number, and
        // sets a warehouse only on the line that got one; the other line stays 0.
        assertEquals(300, o.orderStatus);
        assertEquals("中通快递", o.shippingName);
        assertEquals("75300012345", o.shippingNo);
        assertEquals(2, o.goods.get(1).warehouseId);
        assertEquals(0, o.goods.get(0).warehouseId);
        // Handing the result back makes the list reload, so the waiting-to-ship tab drops from 3
        // to 2.
        shadowOf(list).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), null);
        waitUntil("待发货 without the shipped order", () -> count(waiting) == 2);

        click(tabs.getChildAt(3));
        RecyclerView shipped = tab(list, 3);
        // The shipped tab holds the seed order with status 300 plus the order just shipped.
        waitUntil("已发货", () -> count(shipped) == 2);
        View row = row(list, shipped, o.orderSn);
        click(row.findViewById(R.id.btn_order_status));
        // Confirming from the row changes the order to 301 and the same row then reads as
        // finished.
        waitUntil("the confirmation", () -> "确认收货成功".equals(lastToast()));
        assertEquals(301, o.orderStatus);
        assertEquals("已完成", rowText(row(list, shipped, o.orderSn), R.id.txt_status));

        // The seed order still at 300 is confirmed from its detail screen instead, which finishes
        // with result 1.
        StoreRoutes.Order other = order(300, 0);
        click(row(list, shipped, other.orderSn));
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        waitUntil("the order", () -> other.orderSn.equals(text(detail, R.id.txt_order_number)));
        assertEquals("确认收货", text(detail, R.id.btn_ok));
        click(detail.findViewById(R.id.btn_ok));
        waitUntil("the confirmation", detail::isFinishing);
        assertEquals(301, other.orderStatus);
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    @Test
    public void receiptShowsTheOrderWithItsQrCode() {
        shop();
        // The receipt screen is reached through the print button of a shipped order's details.
        StoreRoutes.Order o = order(300, 0);
        OrderDetailActivity detail = detail(o);
        click(detail.findViewById(R.id.btn_print));
        OrderPrintActivity print = follow(detail, OrderPrintActivity.class);
        waitUntil("the receipt", () -> o.orderSn.equals(text(print, R.id.txt_order_number)));
        assertEquals(o.consignee, text(print, R.id.txt_name));
        assertEquals("￥" + o.actualPrice(), text(print, R.id.txt_reality_price));
        assertEquals(o.goods.size(), count(print.findViewById(R.id.recycler_view)));
        ImageView qr = print.findViewById(R.id.img_qr_code);
        // The QR image loads after the order does, so it gets its own wait; the order's
        // printQRCode is an uploaded file's URL.
        waitUntil("the QR code", () -> qr.getDrawable() != null);
        assertTrue(o.printQRCode.startsWith(State.FILE_HOST));
        screenshot(print, "store_receipt");
    }

    @Test
    public void answersThatAreNotJsonLeaveTheScreensAsTheyWere() {
        shop();
        StoreRoutes.Order o = order(300, 0);
        // The server answers these three routes with something other than JSON; the screens must
        // stay open and show nothing, so the detail's order number stays empty.
        state().notJson.addAll(java.util.Arrays.asList("/admin/v2/order/list", "/admin/v2/order/info", "/admin/v2/order/orderPrint"));
        OrderListActivity list = fromWork(1, OrderListActivity.class);
        // answered() between launches makes each screen's calls finish before the next one starts.
        answered();
        Intent order = new Intent().putExtra("orderStatus", String.valueOf(o.orderStatus)).putExtra("id", String.valueOf(o.id));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(order).setClass(app, OrderDetailActivity.class));
        answered();
        OrderPrintActivity print = launch(OrderPrintActivity.class, new Intent(order).setClass(app, OrderPrintActivity.class));
        answered();
        assertFalse(list.isFinishing() || detail.isFinishing() || print.isFinishing());
        assertEquals("", text(detail, R.id.txt_order_number));
    }

    @Test
    public void salesReturnIsAppliedForAndShowsItsProgress() {
        shop();
        // Status 101 gives the detail screen a return button; setting the first line to 3 bought
        // gives room to step the count down and back.
        StoreRoutes.Order o = order(101, 0);
        o.goods.get(0).number = 3;
        OrderDetailActivity detail = detail(o);
        assertEquals("申请退货", text(detail, R.id.btn_3));
        click(detail.findViewById(R.id.btn_3));
        SalesReturnApplyActivity apply = follow(detail, SalesReturnApplyActivity.class);
        // the row shows the count it returns, and may go back up to the number bought
        layout(apply);
        View item = ((RecyclerView) apply.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("3", rowText(item, R.id.txt_edit_number));
        // Minus, minus, plus takes the count from 3 to 2 to 1 and back to 2, which is what the
        // application must send.
        for (int b : new int[]{R.id.btn_sub, R.id.btn_sub, R.id.btn_add}) {
            click(item.findViewById(b));
        }
        assertEquals("2", rowText(item, R.id.txt_edit_number));
        click(apply.findViewById(R.id.btn_ok));
        // Submitting with no reason shows the reason toast and stays on the screen.
        assertEquals("填写申请理由", lastToast());
        type(apply, R.id.txt_apply_reason, "包装破损");
        click(apply.findViewById(R.id.btn_ok));
        waitUntil("the application", () -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals("提交申请成功", lastToast());
        // The application moves the order to 402 with refund state 0, and records the reason and
        // the 2 returned.
        assertEquals(402, o.orderStatus);
        assertEquals(0, o.refundStatu);
        assertEquals("包装破损", o.applyReason);
        assertEquals(2, o.returnGoods.get(0).number);

        RefundProgressActivity progress = follow(apply, RefundProgressActivity.class);
        waitUntil("the progress", () -> o.orderSn.equals(text(progress, R.id.txt_number)));
        // The progress screen shows the order number, its refund amount and one returned line.
        assertEquals("¥" + o.refundAmount, text(progress, R.id.txt_monney));
        assertEquals(1, count(progress.findViewById(R.id.recycler_view)));
        screenshot(progress, "store_refund_progress");
        click(progress.findViewById(R.id.btn_copy));
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the system clipboard.
        assertEquals(o.orderSn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(progress.findViewById(R.id.title_ib_left));
        // Back gives result 1, and the apply screen finishes on receiving it.
        assertEquals(1, shadowOf(progress).getResultCode());
        shadowOf(apply).receiveResult(progress.getIntent(), 1, null);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void refundRequestsAreTakenUpAndDecided() {
        shop();
        // Refund requests are orders with status -1; refund state 0 is new, 1 is being handled and
        // 3 is rejected, and each pair is unique in the seed.
        StoreRoutes.Order fresh = order(-1, 0);
        StoreRoutes.Order taken = order(-1, 1);
        // Grid item 4 opens the refund list, which shows all 5 seed requests.
        RefundApplyActivity list = fromWork(4, RefundApplyActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil("the refunds", () -> count(rv) == 5);
        assertEquals("未处理", rowText(row(list, rv, fresh.orderSn), R.id.txt_status));
        assertEquals("正在处理", rowText(row(list, rv, taken.orderSn), R.id.txt_status));
        screenshot(list, "store_refunds");

        // a rejected request shows its decision at once
        StoreRoutes.Order rejected = order(-1, 3);
        click(row(list, rv, rejected.orderSn));
        RefundDetailActivity shown = follow(list, RefundDetailActivity.class);
        waitUntil("the request", () -> rejected.orderSn.equals(text(shown, R.id.txt_order_number)));
        // A rejected request's detail shows the rejection block and its reason at once.
        assertTrue(shown.findViewById(R.id.layout_bohui).isShown());
        assertEquals("驳回理由：" + rejected.rejectReason, text(shown, R.id.txt_bohui_reason));

        // a new request is taken up (退款申请)
        click(row(list, rv, fresh.orderSn));
        RefundDetailActivity detail = follow(list, RefundDetailActivity.class);
        waitUntil("the request", () -> fresh.orderSn.equals(text(detail, R.id.txt_order_number)));
        assertEquals("退款申请", text(detail, R.id.btn_chuli_apply));
        click(detail.findViewById(R.id.btn_chuli_apply));
        RefundApplyDispose2Activity takeUp = follow(detail, RefundApplyDispose2Activity.class);
        click(takeUp.findViewById(R.id.btn_1));
        // Submitting with no reason shows a toast and stays on the screen; once a reason is given,
        // taking the request up moves it to refund state 1.
        assertEquals("请填写理由", lastToast());
        type(takeUp, R.id.edit_reason, "核实后退款");
        click(takeUp.findViewById(R.id.btn_1));
        waitUntil("the answer", () -> shadowOf(takeUp).peekNextStartedActivity() != null);
        assertEquals("提交成功", lastToast());
        assertEquals(1, fresh.refundStatu);
        DisposeSuccessActivity done = follow(takeUp, DisposeSuccessActivity.class);
        // The success screen gets the order's id as a string extra.
        assertEquals(String.valueOf(fresh.id), done.getIntent().getStringExtra("id"));
        // The take-up screen's result, handed to the detail, makes it reload, after which the
        // detail names who handles the request and shows no rejection block.
        shadowOf(detail).receiveResult(takeUp.getIntent(), 1, null);
        waitUntil("the detail again", () -> !text(detail, R.id.txt_dispose_name).isEmpty());
        assertFalse(detail.findViewById(R.id.layout_bohui).isShown());
        click(done.findViewById(R.id.btn_finish));
        // The success screen's finish button opens a fresh refund list, where the request now
        // reads as being handled.
        RefundApplyActivity listAgain = follow(done, RefundApplyActivity.class);
        RecyclerView rvAgain = listAgain.findViewById(R.id.rv);
        waitUntil("the refunds", () -> count(rvAgain) == 5);
        assertEquals("正在处理", rowText(row(listAgain, rvAgain, fresh.orderSn), R.id.txt_status));

        // a request being handled is decided (处理申请)
        click(row(listAgain, rvAgain, taken.orderSn));
        RefundDetailActivity detail2 = follow(listAgain, RefundDetailActivity.class);
        waitUntil("the request", () -> taken.orderSn.equals(text(detail2, R.id.txt_order_number)));
        assertEquals("处理申请", text(detail2, R.id.btn_chuli_apply));
        click(detail2.findViewById(R.id.btn_chuli_apply));
        RefundApplyDisposeActivity decide = follow(detail2, RefundApplyDisposeActivity.class);
        assertEquals(taken.orderSn, text(decide, R.id.txt_order_number));
        assertEquals("支付宝支付", text(decide, R.id.txt_pay_way));
        // The decision screen repeats the order number, the payment method and the application
        // time from the detail.
        assertEquals(text(detail2, R.id.txt_apply_time), text(decide, R.id.txt_time));
        click(decide.findViewById(R.id.btn_ok));
        assertEquals("请选择退款申请方式", lastToast());
        // checkbox_3 is rejection: it shows the reason field, and saving without a reason shows a
        // toast.
        click(decide.findViewById(R.id.checkbox_3));
        assertTrue(decide.findViewById(R.id.layout_reason).isShown());
        click(decide.findViewById(R.id.btn_ok));
        assertEquals("请填写驳回理由", lastToast());
        // The checkboxes act as one choice: checking checkbox_2 unchecks checkbox_3 and hides the
        // reason field.
        click(decide.findViewById(R.id.checkbox_2));
        assertFalse(decide.findViewById(R.id.layout_reason).isShown());
        assertFalse(((android.widget.CheckBox) decide.findViewById(R.id.checkbox_3)).isChecked());
        // a choice tapped off again is no choice
        click(decide.findViewById(R.id.checkbox_2));
        click(decide.findViewById(R.id.btn_ok));
        assertEquals("请选择退款申请方式", lastToast());
        click(decide.findViewById(R.id.checkbox_2));
        click(decide.findViewById(R.id.btn_ok));
        waitUntil("the decision", () -> shadowOf(decide).peekNextStartedActivity() != null);
        assertEquals("处理成功", lastToast());
        // Agreeing with checkbox_2 moves the order to 401 with refund type 2.
        assertEquals(401, taken.orderStatus);
        assertEquals(2, taken.refundType);
        DisposeSuccessActivity done2 = follow(decide, DisposeSuccessActivity.class);
        assertEquals(String.valueOf(taken.id), done2.getIntent().getStringExtra("id"));
        click(done2.findViewById(R.id.btn_ditail));
        // Results go back in two steps: the success screen's to the decision screen, which then
        // finishes, and the decision screen's to the detail, which reloads to show the agreement
        // and the way of refund.
        shadowOf(decide).receiveResult(done2.getIntent(), shadowOf(done2).getResultCode(), null);
        assertTrue(decide.isFinishing());
        shadowOf(detail2).receiveResult(decide.getIntent(), shadowOf(decide).getResultCode(), null);
        waitUntil("the detail again", () -> "同意".equals(text(detail2, R.id.txt_dispose_status)));
        assertEquals("线下退款", text(detail2, R.id.txt_refunf_away));
        assertTrue(detail2.findViewById(R.id.layout_refunf_away).isShown());
        screenshot(detail2, "store_refund_detail");
    }

    @Test
    public void orderListPagesOnAfterFailuresFromPageOneOnReturnAndWithinItsSearch() {
        StoreRoutes.Shop shop = shop();
        // Ten added orders waiting to ship raise "all" to 24 and the waiting tab to 13, with 11
        // orders for this consignee: the 10 added plus 1 from the seed.
        addOrders(shop, 200, "陈静", 10);
        OrderListActivity list = fromWork(1, OrderListActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        RecyclerView all = tab(list, 0);
        waitUntil("page 1", () -> count(all) == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent().getParent();
        // a refresh without a connection ends, and the next one is taken
        StandInServer.Route orders = server.route("/admin/v2/order/list", null);
        refresh.autoRefresh();
        waitUntil("the failure", () -> shows(list.getWindow().getDecorView(), "加载失败，点击重试"));
        server.route("/admin/v2/order/list", orders);
        // autoRefresh() returning true shows that the failed refresh ended and a new one could
        // start.
        assertTrue(refresh.autoRefresh());
        waitUntil("page 1 again", () -> all.isShown() && count(all) == 10);
        // a refusal keeps the list shown, and neither it nor a lost connection loses page 2
        server.route("/admin/v2/order/list", req -> Json.fail("服务繁忙"));
        pullUp(list, all, refresh);
        waitUntil("the refusal", () -> "服务繁忙".equals(lastToast()));
        assertTrue(all.isShown());
        server.route("/admin/v2/order/list", null);
        pullUp(list, all, refresh);
        waitUntil("the failure", () -> shows(list.getWindow().getDecorView(), "加载失败，点击重试"));
        server.route("/admin/v2/order/list", orders);
        // After a refusal and a lost connection, page 2 still loads: 10 plus 10 gives 20.
        pullUp(list, all, refresh);
        waitUntil("page 2", () -> count(all) == 20);
        // The 10 added orders, newer than all seed ones, fill page 1, so only page 2 holds the
        // seed rows with goods checked here.
        noGoodsShown(list, all);
        // back on the tab, the list starts again from page 1
        click(tabs.getChildAt(1));
        click(tabs.getChildAt(0));
        waitUntil("page 1 again", () -> count(all) == 10);

        click(tabs.getChildAt(2));
        RecyclerView waiting = tab(list, 2);
        waitUntil("待发货", () -> count(waiting) == 10);
        search(list, "陈静");
        answered();
        pullUp(list, waiting, (View) waiting.getParent().getParent());
        // The search's page 2 adds the one remaining match, 10 plus 1 giving 11; the count is
        // checked again after answered() so no later page is loaded.
        waitUntil("page 2 of the search", () -> count(waiting) > 10);
        answered();
        assertEquals(11, count(waiting));
    }

    @Test
    public void refundListPagesOnAfterARefusalAndWithinItsSearch() {
        StoreRoutes.Shop shop = shop();
        // Ten added requests with the seed's 5 give 15 in the refund list, and 11 for this name:
        // the 10 added plus 1 from the seed.
        addOrders(shop, -1, "李芳", 10);
        RefundApplyActivity list = launch(RefundApplyActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil("page 1", () -> count(rv) == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        StandInServer.Route orders = server.route("/admin/v2/order/list", req -> Json.fail("服务繁忙"));
        pullUp(list, rv, refresh);
        waitUntil("the refusal", () -> "服务繁忙".equals(lastToast()));
        assertTrue(rv.isShown());
        server.route("/admin/v2/order/list", orders);
        // a page that comes back as no JSON fails as a lost connection does, and its retry starts at page 1
        state().notJson.add("/admin/v2/order/list");
        pullUp(list, rv, refresh);
        waitUntil("the failed page", () -> shows(list.getWindow().getDecorView(), "加载失败，点击重试"));
        state().notJson.clear();
        // The state view keeps its error view in the mErrorView field, read through reflection so
        // the tap reaches the view that retries.
        click(org.robolectric.util.ReflectionHelpers.<View>getField(list.findViewById(R.id.state_view), "mErrorView"));
        waitUntil("page 1 again", () -> rv.isShown() && count(rv) == 10);
        pullUp(list, rv, refresh);
        // Page 2 then brings the list to all 15 requests.
        waitUntil("page 2", () -> count(rv) == 15);

        search(list, "李芳");
        waitUntil("the search", () -> count(rv) == 10);
        pullUp(list, rv, refresh);
        waitUntil("page 2 of the search", () -> count(rv) > 10);
        answered();
        assertEquals(11, count(rv));
        noGoodsShown(list, rv);
    }

    @Test
    public void refundListSearchEmptyStateAndRestoringAnOrder() {
        owner();
        // With a company but no shop, the refund list shows its empty state.
        RefundApplyActivity none = launch(RefundApplyActivity.class);
        waitUntil("the empty list", () -> shows(none.getWindow().getDecorView(), "暂无数据"));

        store().createShop(owner, "龙井小铺");
        RefundApplyActivity list = launch(RefundApplyActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil("the refunds", () -> count(rv) == 5);
        click(list.findViewById(R.id.btn_search));
        RefundSearchActivity leave = follow(list, RefundSearchActivity.class);
        // Leaving the search by its return button passes back whatever result the search screen
        // set; the list keeps showing all 5 requests.
        click(leave.findViewById(R.id.btn_return));
        shadowOf(list).receiveResult(leave.getIntent(), shadowOf(leave).getResultCode(), shadowOf(leave).getResultIntent());
        search(list, "李芳");
        waitUntil("the search", () -> count(rv) == 1);

        // 恢复订单 withdraws a new request: the order goes back to what it was
        StoreRoutes.Order fresh = order(-1, 0);
        // Launched directly with refund state "0": btn_2 restores the order, and without a reason
        // it shows a toast and stays.
        RefundApplyDispose2Activity restore = launch(RefundApplyDispose2Activity.class, new Intent(app, RefundApplyDispose2Activity.class)
                .putExtra("refundStatu", "0").putExtra("id", String.valueOf(fresh.id)));
        click(restore.findViewById(R.id.btn_2));
        assertEquals("请填写理由", lastToast());
        type(restore, R.id.edit_reason, "已与顾客协商");
        click(restore.findViewById(R.id.btn_2));
        waitUntil("the answer", () -> "恢复订单成功".equals(lastToast()));
        // Restoring moves the new request back to status 200 and sets refund state 3, then opens
        // the success screen.
        assertEquals(200, fresh.orderStatus);
        assertEquals(3, fresh.refundStatu);
        follow(restore, DisposeSuccessActivity.class);
    }
}
