/*
 * Tests the notifications tab of the main screen and the screens it opens: a notice's detail, join
 * applications, invitations and posting a notice. The data is placed on the server through
 * CompanyRoutes and State. use() writes the saved user and a new token, so one test can act as
 * several people in turn. The helpers read the tab's fragment, its RecyclerView rows as
 * "title|time|content" strings and the pages of its state view. back() hands a finished screen's
 * result to the screen that opened it, by hand.
 */
package com.calnezo.management;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.utils.MySpUtisl;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.calnezo.management.ui.activity.addressbook.ApplyAddActivity;
import com.calnezo.management.ui.activity.notification.ApplyActivity;
import com.calnezo.management.ui.activity.notification.InvitationNotificationActivity;
import com.calnezo.management.ui.activity.notification.NotificationDetailActivity;
import com.calnezo.management.ui.activity.notification.ReleaseNotificationActivity;
import com.calnezo.management.ui.activity.notification.ReleaseSuccessActivity;

import backend.CompanyRoutes;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Notifications tab: list, read, join applications, invitations, sending a notification. */
@Config(qualifiers = "w360dp-h1600dp")
public class NotificationsTest extends AppTestCase {

    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86 400 000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private CompanyRoutes company() {
        return server.group(CompanyRoutes.class);
    }

    /** Saves an existing stand-in user as the app's signed-in user, as signIn does. */
    private void use(State.User user) {
        UserInfo info = new UserInfo();
        info.phone = user.phone;
        info.password = user.password;
        info.userid = String.valueOf(user.id);
        // newToken issues a fresh token for the user on the server. The app stores it both in the
        // saved user and in the application, the two places the token is read from.
        info.tokenID = state().newToken(user);
        MySpUtisl.setUser(app, "userinfo", "user", new com.google.gson.Gson().toJson(info));
        com.calnezo.management.base.MyApplication.getInstance().setTokenID(info.tokenID);
    }

    private static View find(Activity main, int id) {
        // Reads from the fragment now placed in layout_frg, so it finds views of whichever main
        // tab is shown.
        Fragment tab = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_frg);
        return tab.getView().findViewById(id);
    }

    private static RecyclerView list(Activity main) {
        return (RecyclerView) find(main, R.id.rv);
    }

    private static View row(Activity main, int position) {
        // Throws if the row at that position is not bound; callers wait for the list first.
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each shown row as "title|time|content". */
    private static List<String> rows(Activity main) {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = list(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // An unbound row shows as "?", so waits that check for "?" know when every row is laid
            // out.
            rows.add(holder == null ? "?" : text(holder.itemView, R.id.txt_name) + "|"
                    + text(holder.itemView, R.id.txt_time) + "|" + text(holder.itemView, R.id.txt_content));
        }
        return rows;
    }

    private MainActivity openTab() {
        MainActivity main = launch(MainActivity.class);
        // Waits until there is at least one row and every row is bound.
        waitUntil("the list", () -> list(main).getAdapter().getItemCount() > 0 && !rows(main).contains("?"));
        return main;
    }

    /** A finger drag on the refresh layout, from one height to another. */
    private void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Four samples 20 ms apart: down at fromY, a move a quarter of the way, a move to toY and
        // up at toY. For 1200 to 400 the y values are 1200, 1000, 400 and 400, an upward drag; 300
        // to 1100 pulls down.
        float[] ys = {fromY, fromY + (toY - fromY) / 4, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch.
            e.recycle();
        }
    }

    /** The state page the MultiStateView shows, as its text (the content page is the list). */
    private static View shownState(Activity main) {
        ViewGroup states = (ViewGroup) find(main, R.id.state_view);
        for (int i = 0; i < states.getChildCount(); i++) {
            // The state view shows one child at a time; the first visible child is the current
            // page.
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                return states.getChildAt(i);
            }
        }
        return null;
    }

    private static String stateText(Activity main) {
        View shown = shownState(main);
        // Null means the list itself is shown, not an empty or error page.
        if (shown == list(main)) {
            return null;
        }
        ViewGroup page = (ViewGroup) shown;
        // The last child of an empty or error page is the TextView holding its message.
        return ((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString();
    }

    private static String date(long time) {
        // Formats the date in the default time zone and in the format the rows use, so expected
        // strings match the screen.
        return new SimpleDateFormat("yyyy/MM/dd").format(time);
    }

    @Test
    public void listPagesRefreshesSearchesAndReloadsAfterAnError() throws Exception {
        State.User me = signIn("13900000001", "pw");
        State.User boss = state().addUser("13900000002", "pw");
        boss.nickname = "王经理";
        State.Company team = company().create(boss, "星光团队");
        team.members.put(me.id, "member");
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-01 09:30").getTime();
        for (int i = 1; i <= 11; i++) {
            // Notices 1 to 11 fall on days 1 to 11 after start, so a higher number means a newer
            // notice.
            company().workNotice(boss, me, "通知" + i).createdAt = start + i * DAY;
        }
        company().invite(boss, team, me, false);
        // The eleven work notices take indices 0 to 10, so index 11 is the invitation just made;
        // it is dated day 20.
        company().notices.get(11).createdAt = start + 20 * DAY;
        State.User other = state().addUser("13900000003", "pw");
        State.Company own = company().create(me, "我的团队");
        company().apply(other, own);
        // Index 12 is the join application, dated day 21, the newest of the thirteen notices.
        company().notices.get(12).createdAt = start + 21 * DAY;

        MainActivity main = openTab();
        List<String> page = rows(main);
        // A page holds ten rows, newest first: the application, the invitation, then notices 11
        // down to 4.
        assertEquals(10, page.size());
        assertEquals("进入团队申请|" + date(start + 21 * DAY) + "|13900000003申请加入我的团队", page.get(0));
        assertEquals("邀请通知|" + date(start + 20 * DAY) + "|王经理邀请你加入星光团队", page.get(1));
        assertEquals("王经理|" + date(start + 11 * DAY) + "|通知11", page.get(2));
        assertEquals("王经理|" + date(start + 4 * DAY) + "|通知4", page.get(9));
        screenshot(main, "notifications");

        // dragging up at the end of the list loads page 2
        View refresh = find(main, R.id.refreshLayout);
        drag(refresh, 1200, 400);
        // Page 2 adds notices 3, 2 and 1, giving 13 rows.
        waitUntil("page 2", () -> rows(main).size() == 13 && !rows(main).contains("?"));
        assertEquals("王经理|" + date(start + DAY) + "|通知1", rows(main).get(12));

        // a search from the keyboard reloads page 1 with the text
        EditText search = (EditText) find(main, R.id.edit_search);
        search.setText("通知1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The text 通知1 matches notices 1, 10 and 11.
        waitUntil("the search", () -> rows(main).size() == 3);
        assertEquals(Arrays.asList("通知11", "通知10", "通知1"), contents(main));

        // pulling down reloads page 1
        search.setText("");
        // The new notice, at day 30, is newer than all the others, so after the pull down it must
        // be row 0.
        company().workNotice(boss, me, "新通知").createdAt = start + 30 * DAY;
        drag(refresh, 300, 1100);
        waitUntil("page 1 again", () -> rows(main).size() == 10 && rows(main).get(0).endsWith("|新通知"));

        // a failed call shows the error page; tapping it loads again
        server.route("/api/v2/company/myNotification", null);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the error page", () -> "加载失败，点击重试".equals(stateText(main)));
        company().register(server);
        click(shownState(main));
        waitUntil("the list again", () -> shownState(main) == list(main) && rows(main).size() == 10);
    }

    /** Closes a screen opened for a result and hands its result back to the one that opened it. */
    private void back(Activity from, Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.getClass().getSimpleName() + " is finishing", screen.isFinishing());
        // receiveResult gives the opener the screen's result code and intent as if the screen had
        // returned on its own.
        shadowOf(from).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    @Test
    public void readingAWorkNoticeOpensItsDetailAndMarksItRead() throws Exception {
        State.User me = signIn("13900000011", "pw");
        State.User boss = state().addUser("13900000012", "pw");
        State.Company team = company().create(boss, "星光团队");
        team.members.put(me.id, "member");
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-06 15:20").getTime();
        CompanyRoutes.Notice notice = company().workNotice(boss, me, "周五下午三点开会");
        notice.createdAt = time;

        MainActivity main = openTab();
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.img_no_read).getVisibility());
        click(row(main, 0));
        // Opening a notice marks it read on the server; the flag is awaited before the detail
        // screen is followed.
        waitUntil("the read mark", () -> notice.read == 1);
        NotificationDetailActivity detail = follow(main, NotificationDetailActivity.class);
        waitUntil("the content", () -> "周五下午三点开会".equals(text(detail.getWindow().getDecorView(), R.id.txt_content)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("2024/05/06的通知", text(screen, R.id.title_tv));
        // The time shows 下午 for an afternoon time, with the hour in 24-hour form.
        assertEquals("下午   15:20", text(screen, R.id.txt_time));
        screenshot(detail, "notification-detail");

        click(screen.findViewById(R.id.title_ib_left));
        back(main, detail);
        // After back, the list must drop the unread mark on the row it opened.
        waitUntil("the list shows it read", () -> row(main, 0).findViewById(R.id.img_no_read).getVisibility() == View.GONE);
    }

    /** The row whose text holds the given words. */
    private static View rowWith(Activity main, String words) {
        // Returns the first row whose text holds the words, or fails listing every row.
        List<String> rows = rows(main);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(words)) {
                return row(main, i);
            }
        }
        throw new AssertionError("no row with " + words + " in " + rows);
    }

    /** Every text shown under a view. */
    private static String allText(View view) {
        // A TextView's text is included whatever its own visibility; a group's children are
        // included only when the group is visible.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void joinApplicationsAreAgreedOrRefused() {
        State.User boss = signIn("13900000021", "pw");
        State.Company team = company().create(boss, "星光团队");
        State.User li = state().addUser("13900000022", "pw");
        li.nickname = "李四";
        li.sex = "男";
        li.province = "浙江省";
        li.city = "杭州市";
        li.country = "西湖区";
        State.User zhao = state().addUser("13900000023", "pw");
        zhao.nickname = "赵六";

        // 李四 applies from the join screen, 赵六 through the stand-in
        use(li);
        ApplyAddActivity join = launch(ApplyAddActivity.class,
                new Intent(app, ApplyAddActivity.class).putExtra("companyId", team.id));
        waitUntil("the team", () -> "星光团队".equals(text(join.getWindow().getDecorView(), R.id.txt_name)));
        click(join.findViewById(R.id.btn_add));
        waitUntil("the application", () -> "申请消息已发送".equals(lastToast()));
        company().apply(zhao, team);

        use(boss);
        MainActivity main = openTab();
        click(rowWith(main, "李四申请加入星光团队"));
        ApplyActivity apply = follow(main, ApplyActivity.class);
        View screen = apply.getWindow().getDecorView();
        waitUntil("the applicant", () -> "李四".equals(text(screen, R.id.txt_name)));
        assertEquals("男", text(screen, R.id.txt_sex));
        assertEquals("浙江省杭州市西湖区", text(screen, R.id.txt_area));
        assertEquals("13900000022", text(screen, R.id.txt_phone));
        screenshot(apply, "apply");
        click(apply.findViewById(R.id.btn_again));
        waitUntil("agreed", () -> apply.isFinishing());
        assertEquals("已同意", lastToast());
        back(main, apply);

        // After agreeing, the list reloads and still holds both applications.
        waitUntil("the list again", () -> rows(main).size() == 2 && !rows(main).contains("?"));
        click(rowWith(main, "赵六申请加入星光团队"));
        ApplyActivity refuse = follow(main, ApplyActivity.class);
        waitUntil("the applicant", () -> "赵六".equals(text(refuse.getWindow().getDecorView(), R.id.txt_name)));
        click(refuse.findViewById(R.id.btn_return));
        waitUntil("refused", () -> refuse.isFinishing());
        assertEquals("已拒绝", lastToast());
        back(main, refuse);

        click(main.findViewById(R.id.layout_phone_book));
        waitUntil("the address book", () -> allText(find(main, R.id.rv)).contains("李四"));
        // Only the agreed applicant appears in the address book, and the server's member map
        // matches it.
        assertFalse(allText(find(main, R.id.rv)).contains("赵六"));
        assertEquals("member", team.members.get(li.id));
        assertFalse(team.members.containsKey(zhao.id));
    }

    /** Saves the signed-in creator's new team the way CreateTeamActivity posts it (picked phones joined by commas). */
    private void createTeam(String name, String managePhones, String phones) throws Exception {
        // Posts with OkHttp straight to the server, using the current token, instead of going
        // through the create screen. The avatar, trade id 12 and comma-joined phone lists form the
        // body.
        String body = new com.google.gson.Gson().toJson(backend.Json.obj(
                "avatar", State.FILE_HOST + "logo.png", "name", name, "tradeId", 12, "managePhones", managePhones, "phones", phones));
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://203.0.113.10/api/v2/company/saveCompany?TokenID=" + com.calnezo.management.base.MyApplication.getInstance().getTokenID())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), body)).build();
        // close() frees the response; only the server-side effect is needed.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void invitationsFromANewTeamAreAcceptedOrRefused() throws Exception {
        State.User boss = signIn("13900000031", "pw");
        State.User wang = state().addUser("13900000032", "pw");
        State.User zhou = state().addUser("13900000033", "pw");
        // One manager phone and two member phones, the last of which has no user on the server.
        createTeam("星光团队", "13900000032", "13900000033,13900000039");
        // workCompany finds the team just saved for the creator.
        State.Company team = state().workCompany(boss);

        use(wang);
        MainActivity main = openTab();
        // The invited manager has exactly one row, the invitation.
        assertEquals(1, rows(main).size());
        click(rowWith(main, "邀请通知"));
        InvitationNotificationActivity invitation = follow(main, InvitationNotificationActivity.class);
        View screen = invitation.getWindow().getDecorView();
        waitUntil("the team", () -> "星光团队".equals(text(screen, R.id.txt_company)));
        assertEquals("13900000031", text(screen, R.id.txt_phone));
        screenshot(invitation, "invitation");
        click(invitation.findViewById(R.id.btn_again));
        waitUntil("accepted", () -> invitation.isFinishing());
        assertEquals("你已加入星光团队", lastToast());
        back(main, invitation);
        assertTrue(state().companiesOf(wang).contains(team));
        // Accepting an invitation as a manager phone gives the role "admin".
        assertEquals("admin", team.members.get(wang.id));

        use(zhou);
        MainActivity other = openTab();
        click(rowWith(other, "邀请通知"));
        InvitationNotificationActivity refuse = follow(other, InvitationNotificationActivity.class);
        waitUntil("the team", () -> "星光团队".equals(text(refuse.getWindow().getDecorView(), R.id.txt_company)));
        click(refuse.findViewById(R.id.btn_return));
        waitUntil("refused", () -> refuse.isFinishing());
        back(other, refuse);
        assertFalse(state().companiesOf(zhou).contains(team));
    }

    @Test
    public void sentNotificationsReachEveryMember() {
        State.User boss = signIn("13900000041", "pw");
        boss.nickname = "王经理";
        State.Company team = company().create(boss, "星光团队");
        State.User li = state().addUser("13900000042", "pw");
        team.members.put(li.id, "member");

        MainActivity main = launch(MainActivity.class);
        // With no notices, the state view shows the empty page.
        waitUntil("the empty page", () -> "暂无数据".equals(stateText(main)));
        click(find(main, R.id.btn_release));
        ReleaseNotificationActivity release = follow(main, ReleaseNotificationActivity.class);
        View screen = release.getWindow().getDecorView();
        assertEquals(date(System.currentTimeMillis()) + "的通知", text(screen, R.id.txt_time));
        EditText content = (EditText) release.findViewById(R.id.edit_content);
        content.setText("明天九点开会");
        // The counter is characters typed out of 500: the six characters of 明天九点开会 give 6/500.
        assertEquals("6/500", text(screen, R.id.txt_number));
        screenshot(release, "release");
        click(release.findViewById(R.id.btn_release));
        waitUntil("sent", () -> "发布成功".equals(lastToast()));
        ReleaseSuccessActivity success = follow(release, ReleaseSuccessActivity.class);
        click(success.findViewById(R.id.btn_again));
        // The again button returns to the post screen, which clears the text for another notice.
        back(release, success);
        assertEquals("", content.getText().toString());

        content.setText("下午三点培训");
        click(release.findViewById(R.id.btn_release));
        waitUntil("sent again", () -> shadowOf(release).peekNextStartedActivity() != null);
        ReleaseSuccessActivity again = follow(release, ReleaseSuccessActivity.class);
        // The return button ends the success screen; the post screen then finishes too and hands
        // its result to main.
        click(again.findViewById(R.id.btn_return));
        back(release, again);
        back(main, release);
        // Main reloads and shows both notices, newest first.
        waitUntil("the reloaded list", () -> rows(main).size() == 2 && !rows(main).contains("?"));
        assertEquals(Arrays.asList("下午三点培训", "明天九点开会"), contents(main));

        use(li);
        MainActivity member = openTab();
        // The member sees both notices under the sender's nickname.
        assertEquals(Arrays.asList("王经理|" + date(System.currentTimeMillis()) + "|下午三点培训",
                "王经理|" + date(System.currentTimeMillis()) + "|明天九点开会"), rows(member));
    }

    @Test
    public void emptyOrRefusedPostsAndHandledApplicationsStay() {
        State.User me = signIn("13900000051", "pw");
        ReleaseNotificationActivity release = launch(ReleaseNotificationActivity.class);
        ((EditText) release.findViewById(R.id.edit_content)).setText("   ");
        click(release.findViewById(R.id.btn_release));
        assertEquals("请输入具体内容", lastToast());
        // no team: the stand-in refuses the post
        ((EditText) release.findViewById(R.id.edit_content)).setText("明天开会");
        // The user has no team yet, so the server refuses the post; no notice is stored and no
        // screen is started.
        click(release.findViewById(R.id.btn_release));
        waitUntil("the refusal", () -> "发布失败".equals(lastToast()));
        assertTrue(company().notices.isEmpty());
        assertNull(shadowOf(release).getNextStartedActivity());

        // an application another admin has already agreed to
        State.Company team = company().create(me, "星光团队");
        State.User li = state().addUser("13900000052", "pw");
        CompanyRoutes.Apply application = company().apply(li, team);
        // Status 1 marks the application handled before the screen opens it.
        application.status = 1;
        ApplyActivity apply = launch(ApplyActivity.class,
                new Intent(app, ApplyActivity.class).putExtra("id", company().notices.get(0).id));
        waitUntil("the applicant", () -> "13900000052".equals(text(apply.getWindow().getDecorView(), R.id.txt_phone)));
        click(apply.findViewById(R.id.btn_return));
        waitUntil("the refusal", () -> "该申请已处理".equals(lastToast()));
        // The refusal leaves the screen open.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void answersThatAreNotJsonLeaveTheScreensAsTheyWere() {
        signIn("13900000053", "pw");
        // Both routes answer with text that is not JSON.
        state().notJson.addAll(java.util.Arrays.asList("/api/v2/company/myNotification", "/api/v2/company/notificationDetail"));
        MainActivity main = launch(MainActivity.class);
        answered();
        NotificationDetailActivity detail = launch(NotificationDetailActivity.class,
                new Intent(app, NotificationDetailActivity.class).putExtra("id", "1").putExtra("time", "1797087593010"));
        answered();
        ApplyActivity apply = launch(ApplyActivity.class, new Intent(app, ApplyActivity.class).putExtra("id", "1"));
        answered();
        assertFalse(main.isFinishing() || detail.isFinishing() || apply.isFinishing());
    }

    private static List<String> contents(Activity main) {
        List<String> out = new ArrayList<>();
        for (String row : rows(main)) {
            // Keeps the text after the last '|', the notice's content.
            out.add(row.substring(row.lastIndexOf('|') + 1));
        }
        return out;
    }
}
