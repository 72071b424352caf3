package com.calnezo.management;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calnezo.management.ui.activity.addressbook.PersonalDataActivity;
import com.calnezo.management.ui.activity.addressbook.TeamDetailActivity;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.ui.adapter.ContactAdapter;
import com.calnezo.management.ui.fragment.AddressBookFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.CompanyRoutes;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The address book tab: members, joining and creating a team, team details. */
public class AddressBookTest extends AppTestCase {

    private CompanyRoutes companies() {
        return server.group(CompanyRoutes.class);
    }

    private State.User member(State.Company team, String phone, String nickname) {
        State.User u = state().addUser(phone, "pw");
        u.nickname = nickname;
        team.members.put(u.id, "member");
        u.workCompanyId = team.id;
        return u;
    }

    /** The address book tab's view in the main screen. */
    private View addressBook(MainActivity main) {
        click(main.findViewById(R.id.layout_phone_book));
        settle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no address book");
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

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
        waitUntil("the members", () -> rv.getChildCount() == 4);
        assertEquals("蓝天团队", ((TextView) tab.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_first).getVisibility());
        assertEquals("[Amy, 李四, 王五, 张三]", texts(rv, R.id.txt_name).toString());
        ContactAdapter adapter = (ContactAdapter) rv.getAdapter();
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            groups.append((char) adapter.getHeaderId(i));
        }
        assertEquals("ALWZ", groups.toString());
        screenshot(main, "address_book");

        search((EditText) tab.findViewById(R.id.edit_search), "张");
        waitUntil("the search", () -> rv.getChildCount() == 1);
        assertEquals("[13900000004]", texts(rv, R.id.txt_phone).toString());

        click(tab.findViewById(R.id.layout_first));
        assertEquals(TeamDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(rv.getChildAt(0).findViewById(R.id.layout_contact));
        PersonalDataActivity person = follow(main, PersonalDataActivity.class);
        waitUntil("the member", () -> "张三".equals(((TextView) person.findViewById(R.id.txt_name)).getText().toString()));
        assertEquals("13900000004", ((TextView) person.findViewById(R.id.txt_phone)).getText().toString());
        screenshot(person, "member");
        click(person.findViewById(R.id.btn_call));
        assertEquals("asks before dialling", null, shadowOf(person).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent dial = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());
        click(person.findViewById(R.id.btn_tousu));
        follow(person, ComplaintReportingActivity.class);
    }
}
