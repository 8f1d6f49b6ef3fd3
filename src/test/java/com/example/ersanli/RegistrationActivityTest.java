/*
 * Registers a new phone number, starting from LoginActivity's register link. The flow requests an
 * SMS code, enters that code with a password, ticks the agreement and submits. Afterwards the
 * server must accept the new credentials and the app must hold a 32-character token.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.RegistrationActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationActivityTest extends AppTest {

    @Test
    public void registerWithCodeAndTickedAgreementOpensLogin() throws Exception {
        // Starts with no stored data, so the final token check can only pass through this flow.
        Prefer.getInstance().clearData();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_r)).setText("13900001111");
        final TextView send = (TextView) activity.findViewById(R.id.tv_yzm);
        send.performClick();
        // The send button switches to a countdown text once the code request succeeds.
        waitFor(() -> send.getText().toString().startsWith("重新获取("));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_yzm_r)).setText(server.lastCode("13900001111"));
        ((EditText) activity.findViewById(R.id.et_pwd_r)).setText("abc123");
        activity.findViewById(R.id.tv_ok).performClick();
        // Submitting without the agreement ticked is refused at once, and the toast is checked
        // without any wait.
        assertEquals("请勾选同意使用协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // Lets the looper run so that the next click on tv_ok is accepted.
        settle(100);
        activity.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirms on the server that the account now exists with the new password.
        assertNotNull(server.login("13900001111", "abc123"));
        assertEquals(32, Prefer.getInstance().getToken().length());
    }
}
