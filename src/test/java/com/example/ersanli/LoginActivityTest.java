package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginStoresTheTokenAndOpensMain() throws Exception {
        Prefer.getInstance().clearData();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(32, Prefer.getInstance().getToken().length());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheUserHere() throws Exception {
        Prefer.getInstance().clearData();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        settle(100);
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", Prefer.getInstance().getToken());
    }

    @Test
    public void thirdPartySignInSaysItIsNotAvailable() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_qq).performClick();
        waitFor(() -> "第三方登录在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mineSendsToLoginWithoutAValidToken() throws Exception {
        Prefer.getInstance().setToken("expired");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 5)).setup().get();
        waitFor(() -> activity.isFinishing());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
