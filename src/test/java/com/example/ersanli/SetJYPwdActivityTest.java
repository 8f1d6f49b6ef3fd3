/*
 * Sets the six-digit trade password in two steps. SetJYPwd1Activity takes the digits and starts
 * SetJYPwd2Activity, which compares the repeated entry and saves it on the server, turning the
 * profile's istranspwd from "0" to "1". The forgot-password path goes through
 * ChangeJiaoYiPwdActivity, which sends an SMS code and hands it to the first step as the "code"
 * extra. The type helper writes straight into the GridPasswordView's input.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.ChangeJiaoYiPwdActivity;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.activity.mine.SetJYPwd2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SetJYPwdActivityTest extends AppTest {

    @Test
    public void sixDigitsRepeatedEqualSetTheTradePasswordAndAMismatchIsRefused() throws Exception {
        String token = login();
        SetJYPwd1Activity first = Robolectric.buildActivity(SetJYPwd1Activity.class).setup().get();
        // Six digits complete the entry, so typing alone starts step two and finishes step one.
        type(first, "123456");
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(SetJYPwd2Activity.class.getName(), second.getComponent().getClassName());
        assertTrue(first.isFinishing());

        SetJYPwd2Activity mismatch = Robolectric.buildActivity(SetJYPwd2Activity.class, second).setup().get();
        // A different repeat toasts and finishes without saving, as istranspwd stays "0".
        type(mismatch, "654321");
        assertEquals("俩次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(mismatch.isFinishing());
        assertTrue(post("Member/infoMenber", "token", token).contains("\"istranspwd\":\"0\""));

        // Reuses the same intent from step one, so the second attempt is compared against the same
        // first entry.
        SetJYPwd2Activity repeat = Robolectric.buildActivity(SetJYPwd2Activity.class, second).setup().get();
        type(repeat, "123456");
        waitFor(repeat::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post("Member/infoMenber", "token", token).contains("\"istranspwd\":\"1\""));
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCodePassedOn() throws Exception {
        String token = login();
        // Sets a trade password first, so this path replaces an existing one.
        post("Member/setTransPwd", "token", token, "code", "0", "type", "1", "password", "111111");
        ChangeJiaoYiPwdActivity forgot = Robolectric.buildActivity(ChangeJiaoYiPwdActivity.class).setup().get();
        // The phone shown comes from the profile, so waiting for it means the screen has loaded.
        waitFor(() -> "13800138000".equals(((TextView) forgot.findViewById(R.id.tv_phone)).getText().toString()));
        // No code exists for this phone until tv_send is clicked.
        assertNull(server.lastCode("13800138000"));
        forgot.findViewById(R.id.tv_send).performClick();
        waitFor(() -> server.lastCode("13800138000") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forgot.findViewById(R.id.et_code)).setText(server.lastCode("13800138000"));
        forgot.findViewById(R.id.tv_queren).performClick();
        Intent step1 = shadowOf(forgot).getNextStartedActivity();
        // The code the server issued is passed on to step one unchanged.
        assertEquals(server.lastCode("13800138000"), step1.getStringExtra("code"));

        SetJYPwd1Activity first = Robolectric.buildActivity(SetJYPwd1Activity.class, step1).setup().get();
        type(first, "222222");
        SetJYPwd2Activity second = Robolectric.buildActivity(SetJYPwd2Activity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        type(second, "222222");
        // Both steps typed the same digits, so the reset succeeds with the same toast as a
        // first-time setting.
        waitFor(second::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types into the GridPasswordView (its child 0 is the EditText). */
    private static void type(Activity activity, String digits) {
        ((EditText) ((ViewGroup) activity.findViewById(R.id.gridview_pwd)).getChildAt(0)).setText(digits);
    }
}
