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

import org.junit.Test;

import backend.CompanyRoutes;
import backend.State;
import backend.StoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
            org.robolectric.shadows.ShadowToast.reset();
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
}
