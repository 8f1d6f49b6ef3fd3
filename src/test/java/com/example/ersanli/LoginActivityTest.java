/*
 * Drives LoginActivity against the test server from AppTest. A correct phone and password must
 * finish the screen, start MainActivity, store a 32-character token and leave an empty saved
 * password. An empty password or a wrong one must toast, keep the screen open and leave the token
 * empty.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginStoresTheTokenAndOpensMain() throws Exception {
        // Clears stored data first so that a token left by another test cannot make the checks
        // pass.
        Prefer.getInstance().clearData();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        // Login completes asynchronously, so the test treats the activity finishing as the sign
        // that the server has answered.
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(32, Prefer.getInstance().getToken().length());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The password saved under "userpwd" is expected to be the empty string rather than
        // absent, which the null default would show.
        assertEquals("", activity.getSharedPreferences("userpwd", 0).getString("password", null));
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheUserHere() throws Exception {
        Prefer.getInstance().clearData();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        // Lets the looper run so that the second click on tv_login is accepted.
        settle(100);
        activity.findViewById(R.id.tv_login).performClick();
        // Waits for this toast because the wrong password is only rejected after the server
        // replies.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", Prefer.getInstance().getToken());
    }
}
