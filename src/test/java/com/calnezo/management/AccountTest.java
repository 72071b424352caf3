package com.calnezo.management;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calnezo.management.ui.activity.mys.EditPersonalDataActivity;
import com.calnezo.management.ui.activity.register.AboutGroupActivity;
import com.calnezo.management.ui.activity.register.Register1Activity;
import com.calnezo.management.ui.activity.register.Register2Activity;
import com.calnezo.management.welcome.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, retrieve password, the My tab, profile, password, about, feedback and complaint. */
public class AccountTest extends AppTestCase {

    private static final String PHONE = "13800000011";

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The answer of the captcha the screen fetched, once it is shown. */
    private String captcha(Activity screen) {
        waitUntil("the captcha", () -> state().captchas.size() == 1);
        settle();
        return state().captchas.values().iterator().next();
    }

    @Test
    public void registerFromLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.txt_register));
        Register1Activity first = follow(login, Register1Activity.class);
        String answer = captcha(first);
        waitUntil("the captcha image", () -> ((android.widget.ImageView) first.findViewById(R.id.img_pic)).getDrawable() != null);
        screenshot(first, "register1");

        click(first.findViewById(R.id.tv_in_user_rule));
        AboutGroupActivity agreement = follow(first, AboutGroupActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_about_title));
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_about_group))
                .getLastLoadData().data.contains("使用本应用即表示同意本协议"));

        type(first, R.id.edit_phones, PHONE);
        type(first, R.id.et_code, answer);
        click(first.findViewById(R.id.btn_auto_code));
        waitUntil("the SMS code", () -> state().sms.containsKey(PHONE + "/register"));
        settle();
        assertEquals("验证码已发送", lastToast());

        type(first, R.id.edit_auto_code, state().sms.get(PHONE + "/register"));
        click(first.findViewById(R.id.checkbox));
        click(first.findViewById(R.id.btn_next));
        Register2Activity second = follow(first, Register2Activity.class);
        type(second, R.id.edit_password_1, "pw123456");
        type(second, R.id.edit_password_2, "pw123456");
        click(second.findViewById(R.id.btn_finish));
        waitUntil("the profile screen", () -> shadowOf(second).peekNextStartedActivity() != null);
        follow(second, EditPersonalDataActivity.class);
        assertEquals("注册成功", lastToast());
        assertEquals("pw123456", state().byPhone(PHONE).password);
    }
}
