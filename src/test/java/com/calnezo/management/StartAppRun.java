/*
 * Drives the app from its launcher screen to the main screen and saves a screenshot at each stop.
 * The run follows each started activity in turn, from the start screen to the guide pager, then
 * login, then the main screen's tabs. Before the login is submitted, the account is registered on
 * the server so that signing in succeeds.
 */
package com.calnezo.management;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnezo.management.welcome.LoginActivity;
import com.calnezo.management.welcome.StartAppActivity;
import com.calnezo.management.welcome.WelcomeActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app at its launcher screen under Robolectric against the stand-in
 * server, follows the screens it opens and saves a screenshot of each under target/screens/.
 */
public class StartAppRun extends AppTestCase {

    @Test
    public void start() throws Exception {
        StartAppActivity start = launch(StartAppActivity.class);
        screenshot(start, "01-start");
        // The start screen opens the guide on its own rather than on a tap, so the run waits until
        // an activity has been started before following it.
        waitUntil("the guide", () -> shadowOf(start).peekNextStartedActivity() != null);
        WelcomeActivity guide = follow(start, WelcomeActivity.class);
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guide_view)).getChildAt(0);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // Paging without smooth scrolling puts the page in place at once, so settle() is
            // enough before each screenshot.
            pages.setCurrentItem(i, false);
            settle();
            screenshot(guide, "02-guide-" + (i + 1));
        }
        click(guide.findViewById(R.id.btn_ok));
        LoginActivity login = follow(guide, LoginActivity.class);
        screenshot(login, "03-login");

        // The account must exist on the server before the login button is tapped, because the
        // login screen sends these same credentials.
        registerThroughServer("13900000000", "123456");
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        // Login finishes with a server round trip, so the main screen is followed only once the
        // login screen has started it.
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);
        settle();
        screenshot(main, "04-notifications");
        int[] tabs = {R.id.layout_work, R.id.layout_phone_book, R.id.layout_my};
        String[] names = {"05-work", "06-address-book", "07-my"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            settle();
            screenshot(main, names[i]);
        }
    }
}
