/*
 * Drives the commission screen and the commodity screen end to end against the in-process test
 * server, both reached from the work tab of the main screen. openFromWork signs in, gives the user
 * a team and taps one grid entry. drag, text, tab, page, tabViews and tabText reach into the views
 * the way a finger or a reader would. Mid-test, the tests change the server's routes and data:
 * they remove a route to make calls fail, delay or hold a route, and put the saved handler back.
 * This checks paging, pull to refresh, error toasts, restoring after a rebuild, and expired
 * sessions.
 */
package com.calnezo.management;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calnezo.management.ui.activity.work.commodity.CommodityTabListActivity;
import com.calnezo.management.ui.activity.work.deduct.MDeductActivity;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.welcome.LoginActivity;

import org.junit.Test;

import java.util.List;

import backend.CompanyRoutes;
import backend.GoodsRoutes;
import backend.StandInServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Commission (工作 → 提成) and commodities (工作 → 商品). */
public class CommissionCommodityTest extends AppTestCase {

    /** Signs in a member of a working team and taps the given 工作 entry (签到, 客户, 提成, 商品). */
    private <T extends Activity> T openFromWork(int entry, Class<T> screen) {
        // The team is created on the server before MainActivity is launched, so the work tab can
        // read it on its first load.
        State.User user = signIn("13800000081", "pw");
        server.group(CompanyRoutes.class).create(user, "福星商贸");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_work));
        GridView grid = main.findViewById(R.id.grid_view_2);
        // Waiting for all four children matters: before the grid is laid out, getChildAt(entry) is
        // null and the item click would have no view to act on.
        waitUntil("the work entries", () -> grid.isShown() && grid.getChildCount() == 4);
        // Position and id both carry the entry index; the tests use 2 for 提成 and 3 for 商品.
        grid.performItemClick(grid.getChildAt(entry), entry, entry);
        settle();
        // follow takes the activity that main started and expects it to be of class screen.
        return follow(main, screen);
    }

    /** A finger drag by dy pixels over the view, slow enough not to fling. */
    private void drag(View view, int dy) {
        // Every event shares downTime t, and event times step 200 ms per move. The up event comes
        // at 1200 ms, 400 ms after the last move, with no further movement. The speed at lift is
        // therefore near zero, so the layout treats it as a drag rather than a fling.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Moves a quarter of dy at a time: for dy = -600 the finger goes to y-150, y-300,
            // y-450 and y-600.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the load or refresh that the drag started run.
        settle();
    }

    /**
     * Returns the text of view id in the row bound at an adapter position, forcing a layout pass
     * first so that the row exists.
     */
    private static String text(RecyclerView list, int position, int id) {
        // scrollToPosition only records the request. The measure and layout below make the
        // RecyclerView bind the holder now; otherwise findViewHolderForAdapterPosition can return
        // null.
        list.scrollToPosition(position);
        // Re-measures at the list's current size with EXACTLY, so the pass binds rows without
        // changing the list's bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The TabLayout's own tab view at a position, as a finger finds it. */
    private static View tab(MDeductActivity deduct, int position) {
        // Child 0 of the TabLayout is the strip holding one view per tab, in tab order.
        return ((ViewGroup) ((ViewGroup) deduct.findViewById(R.id.tablayout_deduct)).getChildAt(0)).getChildAt(position);
    }

    private static View page(MDeductActivity deduct, int position) {
        // The tag has the form "android:switcher:<pager id>:<position>", which a
        // FragmentPagerAdapter gives its fragments. A page that has not been created yet yields no
        // fragment, so the tests select a tab before reading its page.
        Fragment f = deduct.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_deduct + ":" + position);
        return f.getView();
    }

    @Test
    public void commissionTabsListPagesAndRefresh() throws Exception {
        // 王姐小卖部's cash order: 3.00 of which 2.90 paid
        server.group(GoodsRoutes.class).commissions.get(13).inAwardAmount = 2.9;
        // Entry 2 of the work grid opens the commission screen.
        MDeductActivity deduct = openFromWork(2, MDeductActivity.class);
        TabLayout tabs = deduct.findViewById(R.id.tablayout_deduct);
        // The four tab titles must match GoodsRoutes.TABS in order.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(GoodsRoutes.TABS.get(i), tabs.getTabAt(i).getText().toString());
        }

        View newest = page(deduct, 0);
        RecyclerView list = newest.findViewById(R.id.recycler_view);
        // A first page holds ten orders.
        waitUntil("the newest orders", () -> list.getAdapter().getItemCount() == 10);
        screenshot(deduct, "commission");
        // Only this tab hides the total line; the other three tabs show it, as checked in the loop
        // below.
        assertEquals(View.GONE, newest.findViewById(R.id.txt_all_price).getVisibility());
        GoodsRoutes.Commission first = server.group(GoodsRoutes.class).commissions.get(0);
        assertEquals("福满多超市", text(list, 0, R.id.tv_name_new));
        // This tab formats amounts with two decimals, such as "￥268.00", while the commission form
        // on the other tabs prints "￥20.0".
        assertEquals("￥268.00", text(list, 0, R.id.tv_total_order));
        assertEquals("订单号：" + first.orderSn, text(list, 0, R.id.tv_order_num_new));
        assertEquals(Utils.getDateNYRSF(first.awardTime), text(list, 0, R.id.tv_date_new));
        assertEquals("已付款", text(list, 0, R.id.tv_payment_new_status));
        assertEquals("待收货", text(list, 1, R.id.tv_payment_new_status));
        // Row 3 carries an order status that the screen has no wording for, so it shows 未知状态.
        assertEquals("未知状态", text(list, 3, R.id.tv_payment_new_status));

        // pull up at the end: a failed call says so and the same page can be asked again; then the second page
        View refresh = newest.findViewById(R.id.deduct_refreshLayout);
        // Putting the last row in view makes the next upward pull count as loading more, not as a
        // refresh.
        list.scrollToPosition(9);
        settle();
        String path = "/api/v2/visitRecord/pushMoneyList";
        // route returns the handler it replaces. With null, the path has no handler and the call
        // fails; the saved handler is put back afterwards.
        StandInServer.Route pushMoney = server.route(path, null);
        drag(refresh, -600);
        // After the failure the page number must not have moved on, so the next pull asks for page
        // 2 again.
        waitUntil("the failed page", () -> "连接服务器异常，请稍后重试".equals(lastToast()));
        server.route(path, pushMoney);
        drag(refresh, -600);
        // 12 is the first ten plus the two remaining newest orders on page 2.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("惠民生活超市", text(list, 11, R.id.tv_name_new));

        // pull down at the top: page 1 again, with an order the server got meanwhile
        GoodsRoutes.Commission fresh = new GoodsRoutes.Commission();
        // The order is given type 最新订单 so that it belongs to the first tab; the refreshed page 1
        // must show it in row 0.
        fresh.type = "最新订单";
        fresh.uName = "新开便利店";
        fresh.orderAmount = 99;
        fresh.orderStatus = 300;
        fresh.awardTime = System.currentTimeMillis();
        server.group(GoodsRoutes.class).commissions.add(fresh);
        list.scrollToPosition(0);
        settle();
        // Clears the earlier failure toast; otherwise lastToast would already match and the wait
        // would pass at once.
        org.robolectric.shadows.ShadowToast.reset();
        server.route(path, null);
        drag(refresh, 600);
        waitUntil("the failed refresh", () -> "连接服务器异常，请稍后重试".equals(lastToast()));
        server.route(path, pushMoney);
        drag(refresh, 600);
        // The refreshed list holds one page of ten again instead of adding to the twelve rows
        // already shown.
        waitUntil("the refreshed list", () -> list.getAdapter().getItemCount() == 10
                && "新开便利店".equals(text(list, 0, R.id.tv_name_new)));
        // and a refresh that finds no newest orders any more empties the shown list
        server.group(GoodsRoutes.class).commissions.removeIf(c -> "最新订单".equals(c.type));
        drag(refresh, 600);
        waitUntil("the emptied list", () -> list.getChildCount() == 0);

        // the other tabs: the commission form and the tab's total
        String[][] expected = {{"53.25", "惠民生活超市", "￥36.75", "￥20.0", "￥16.75"},
                {"239.50", "城南批发部", "￥160.0", "￥160.0", "￥0.0"},
                {"122.50", "城南批发部", "￥122.5", "￥0.0", "￥122.5"}};
        for (int tab = 1; tab <= 3; tab++) {
            click(tab(deduct, tab));
            View p = page(deduct, tab);
            RecyclerView rows = p.findViewById(R.id.recycler_view);
            String[] e = expected[tab - 1];
            // Index of the last row: tabs 1, 2 and 3 hold 3, 2 and 1 orders.
            int last = tab == 1 ? 2 : tab == 2 ? 1 : 0;
            waitUntil(GoodsRoutes.TABS.get(tab), () -> rows.getAdapter().getItemCount() == last + 1);
            TextView total = p.findViewById(R.id.txt_all_price);
            assertEquals(View.VISIBLE, total.getVisibility());
            assertEquals("提成总金额：￥" + e[0], total.getText().toString());
            assertEquals(e[1], text(rows, last, R.id.tv_name));
            assertEquals(e[2], text(rows, last, R.id.tv_total_gold));
            assertEquals(e[3], text(rows, last, R.id.tv_get_gold));
            assertEquals(e[4], text(rows, last, R.id.tv_not_get_gold));
            if (tab == 1) {
                screenshot(deduct, "commission-cash");
                // Row 1 is the cash order changed at the start of the test: 3.00 minus the 2.90
                // set as inAwardAmount leaves ￥0.1 unpaid.
                assertEquals("￥0.1", text(rows, 1, R.id.tv_not_get_gold));
            }
        }

        // rebuilt by the system (turned while its answers are on the way, which then reach the destroyed tabs,
        // or its process ended meanwhile), the screen lists each tab's orders again
        server.route(path, req -> {
            Thread.sleep(300);
            // After the delay the saved handler answers as usual.
            return pushMoney.handle(req);
        });
        org.robolectric.android.controller.ActivityController<MDeductActivity> rebuilt =
                org.robolectric.Robolectric.buildActivity(MDeductActivity.class, deduct.getIntent()).setup().recreate();
        RecyclerView restored = page(rebuilt.get(), 1).findViewById(R.id.recycler_view);
        // The rebuilt cash tab must load its three orders again.
        waitUntil("the restored cash orders", () -> restored.getAdapter().getItemCount() == 3);
    }

    /**
     * Adds each tab view of the TabLayout's strip to into and returns into; callers pass a new
     * list.
     */
    private static List<View> tabViews(View tabLayout, List<View> into) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            into.add(strip.getChildAt(i));
        }
        return into;
    }

    /**
     * A tab view's first child is the TextView holding the tab's title.
     */
    private static String tabText(View tab) {
        return ((TextView) ((ViewGroup) tab).getChildAt(0)).getText().toString();
    }

    @Test
    public void commodityCategoriesListTheirGoodsPageByPage() {
        // Entry 3 of the work grid opens the commodity screen.
        CommodityTabListActivity goods = openFromWork(3, CommodityTabListActivity.class);
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        waitUntil("the first category's goods", () -> list.getAdapter().getItemCount() == 10);
        List<View> tabs = tabViews(goods.findViewById(R.id.tab_layout), new java.util.ArrayList<View>());
        assertEquals(5, tabs.size());
        // A tab title holds the category name and its commission rate.
        assertEquals("粮油类(5%)", tabText(tabs.get(0)));
        assertEquals("调味类(3.5%)", tabText(tabs.get(1)));
        assertEquals("日化类(0.00%)", tabText(tabs.get(3)));
        assertEquals("东北大米 5kg", text(list, 0, R.id.txt_title));
        assertEquals("￥59.90", text(list, 0, R.id.txt_price));
        assertEquals("1268", text(list, 0, R.id.txt_number));
        // The picture loads after the row is bound, so its drawable is awaited rather than read at
        // once.
        waitUntil("the pictures", () -> ((android.widget.ImageView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.head_img)).getDrawable() != null);
        screenshot(goods, "commodities");

        // the end of the list brings the next page, once however often the list stops there meanwhile
        String path = "/api/v2/goods/goodsList";
        // The latch holds the page-2 request for up to five seconds. Both drags below then reach
        // the end of the list while that request is still open.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        StandInServer.Route goodsList = server.route(path, null);
        server.route(path, req -> {
            held.await(5, java.util.concurrent.TimeUnit.SECONDS);
            return goodsList.handle(req);
        });
        // The second drag stops at the end again while page 2 is pending.
        drag(list, -3000);
        drag(list, -3000);
        held.countDown();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() >= 12);
        settle();
        // Exactly 12, ten plus the two goods of page 2: the second stop at the end must not have
        // fetched page 2 a second time.
        assertEquals(12, list.getAdapter().getItemCount());
        server.route(path, goodsList);
        assertEquals("橄榄油 1L", text(list, 11, R.id.txt_title));
        // then 暂无更多数据
        drag(list, -3000);
        waitUntil("the empty third page", () -> "暂无更多数据".equals(lastToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // the list scrolled while the tapped category's goods are on the way
        tabs.get(1).performClick();
        drag(list, 3000);
        waitUntil("调味's goods", () -> list.getAdapter().getItemCount() == 4);
        // Settles and checks again, so that no later answer changes the four rows.
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("特级生抽 500ml", text(list, 0, R.id.txt_title));

        // 日化's goods come after 生鲜 is tapped: they are not 生鲜's
        org.robolectric.shadows.ShadowToast.reset();
        // The second tap follows before the first category's answer arrives. The list must end up
        // empty, as the last category has no goods, rather than showing the earlier category's
        // goods.
        tabs.get(3).performClick();
        click(tabs.get(4));
        waitUntil("the empty category's toast", () -> "暂无更多数据".equals(lastToast()));
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        // a success that brings no category list shows no tabs
        server.route("/api/v2/goods/goodsTypeList", req -> backend.Json.ok("成功"));
        CommodityTabListActivity none = launch(CommodityTabListActivity.class);
        // Waits until every pending request has been answered, so the tab count is final.
        answered();
        assertEquals(0, tabViews(none.findViewById(R.id.tab_layout), new java.util.ArrayList<View>()).size());
    }

    @Test
    public void anExpiredSessionOnEitherScreenGoesBackToLogin() {
        MDeductActivity deduct = openFromWork(2, MDeductActivity.class);
        // With every token cleared on the server, the token the app sends is refused.
        state().tokens.clear();
        click(tab(deduct, 1));
        View cash = page(deduct, 1);
        // A pull down on the cash tab sends a new request with the refused token.
        drag(cash.findViewById(R.id.deduct_refreshLayout), 600);
        waitUntil("the refused list", () -> "请登录".equals(lastToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(deduct).getNextStartedActivity().getComponent().getClassName());

        org.robolectric.shadows.ShadowToast.reset();
        CommodityTabListActivity goods = launch(CommodityTabListActivity.class);
        // The categories request at launch is refused, and the screen starts login.
        waitUntil("the refused categories", () -> shadowOf(goods).peekNextStartedActivity() != null);
        assertEquals("请登录", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }
}
