/*
 * Checks both ways into the password change screen: the forgotten-password link on the login
 * screen and the login-password row in settings. Each test captures the intent the screen would
 * start. change() fills the form with the demo phone, the code the server recorded and a new
 * password, then checks the toast and returns the action bar title. The server's login check then
 * confirms the new password works and, in the reset case, that the old one no longer does.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.ChangePassWordActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePassWordActivityTest extends AppTest {

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("找回密码", change(intent, "newpwd1", "密码重置成功"));
        assertNotNull(server.login("13800138000", "newpwd1"));
        assertNull(server.login("13800138000", "123456"));
    }

    @Test
    public void loggedInUserChangesThePasswordFromSettings() throws Exception {
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_loginpwd).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // The settings row marks the intent as logged in; with a default of false, a missing extra
        // fails.
        assertTrue(intent.getBooleanExtra("isLogin", false));
        assertEquals("修改登录密码", change(intent, "newpwd2", "密码修改成功"));
        assertNotNull(server.login("13800138000", "newpwd2"));
    }

    /** Sends the code to the demo phone, submits the new password; returns the screen's title. */
    private String change(Intent intent, String password, String toast) throws Exception {
        final ChangePassWordActivity activity = Robolectric.buildActivity(ChangePassWordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        final TextView send = (TextView) activity.findViewById(R.id.tv_send);
        send.performClick();
        // The countdown text shows the code request went through before the recorded code is read.
        waitFor(() -> send.getText().toString().startsWith("重新获取("));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode("13800138000"));
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_queren).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Action bar texts come back separated by ' | '. The pipe is escaped because split takes a
        // regular expression, and the first piece is the title.
        return texts(activity.findViewById(R.id.actionbar)).split(" \\| ")[0];
    }
}
