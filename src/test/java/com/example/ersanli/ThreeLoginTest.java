/*
 * Covers binding a third-party login to a phone number. bound() stores the third-party values,
 * types the phone, requests an SMS code and reads it back from the server, leaving the bind screen
 * ready. A phone the server knows is bound at once and gets a token. A new phone goes on to a
 * password screen, whose checks are tried in turn before the account is created and logged in.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.thridLogin.SetThreeLoginPasswordActivity;
import com.example.ersanli.activity.thridLogin.ThreeLoginBoundActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ThreeLoginTest extends AppTest {

    @Test
    public void existingPhoneIsBoundAndGetsItsToken() throws Exception {
        // 13800138000 is an existing account, so next binds directly.
        final ThreeLoginBoundActivity activity = bound("13800138000");
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved token must be the 32-character one from the server's answer.
        assertEquals(32, Prefer.getInstance().getToken().length());
    }

    @Test
    public void newPhoneSetsAPasswordAndLogsIn() throws Exception {
        // An unknown phone makes next open the password screen, passing the phone as telePhone.
        ThreeLoginBoundActivity bound = bound("13900002222");
        bound.findViewById(R.id.tv_next).performClick();
        Intent intent = shadowOf(bound).getNextStartedActivity();
        assertEquals("13900002222", intent.getStringExtra("telePhone"));
        final SetThreeLoginPasswordActivity activity = Robolectric.buildActivity(SetThreeLoginPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("12345");
        // Lets the main looper run the work queued by setText before the click.
        settle(600);
        activity.findViewById(R.id.tv_next).performClick();
        // Five characters fall short of the 6 to 20 allowed, so the length check fires before the
        // two fields are compared.
        assertEquals("登录密码为6-20位数字/字母", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
        ((EditText) activity.findViewById(R.id.et_repassword)).setText("pass124");
        settle(600);
        activity.findViewById(R.id.tv_next).performClick();
        // Both passwords have a valid length but differ in the last character.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_repassword)).setText("pass123");
        settle(600);
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new account can log in with the chosen password.
        assertNotNull(server.login("13900002222", "pass123"));
        // After this login, the password kept under userpwd is the empty string.
        assertEquals("", activity.getSharedPreferences("userpwd", 0).getString("password", null));
    }

    /** The bind screen with the values login stores, the phone entered and its SMS code filled in. */
    private ThreeLoginBoundActivity bound(String phone) throws Exception {
        // Clears earlier login data so only the values below are stored.
        Prefer.getInstance().clearData();
        Prefer.getInstance().setOpenId("qq-open-1");
        Prefer.getInstance().setNickname("QQ用户");
        Prefer.getInstance().setImage("");
        Prefer.getInstance().setRegType("2");
        Prefer.getInstance().setLoginType("2");
        ThreeLoginBoundActivity activity = Robolectric.buildActivity(ThreeLoginBoundActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        final TextView send = (TextView) activity.findViewById(R.id.tv_post_code);
        settle(600);
        // Send code is pressed only after the phone text has settled.
        send.performClick();
        // The button switches to a 重新获取( countdown once the code request has gone out.
        waitFor(() -> send.getText().toString().startsWith("重新获取("));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        settle(600);
        return activity;
    }
}
