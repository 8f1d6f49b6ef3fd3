/*
 * Drives the real-name and phone-binding screens end to end against the test server after logging
 * in. The first test opens the profile tab and follows the real-name row into the verification
 * form, which it submits. It then reopens the tab to check that the account is now reported as
 * verified and that the form gives way to the verified notice. The second test asks for a binding
 * code and checks the countdown, the toast and the six-digit code the server recorded. The click
 * helper turns a profile row into the intent it started.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.BandPhoneActivity;
import com.example.ersanli.activity.ShiMingRenZhenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneAndRealNameTest extends AppTest {

    @Test
    public void realNameIsVerifiedAndThenShownAsVerified() throws Exception {
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        final TextView name = (TextView) main.findViewById(R.id.tv_name_p);
        // Waiting for the name to appear means the profile request has answered before any row is
        // clicked.
        waitFor(() -> name.getText().length() > 0);
        Intent intent = click(main, R.id.ll_truename_mine);
        // The default is true, so an intent that lacks the extra fails here instead of passing.
        assertFalse(intent.getBooleanExtra("isRenzheng", true));
        final ShiMingRenZhenActivity activity = Robolectric.buildActivity(ShiMingRenZhenActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_realname)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        // A newly built activity loads the profile afresh, which is how the test sees the server's
        // updated status.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        final TextView nameAgain = (TextView) again.findViewById(R.id.tv_name_p);
        waitFor(() -> nameAgain.getText().length() > 0);
        Intent shown = click(again, R.id.tv_isreal);
        assertTrue(shown.getBooleanExtra("isRenzheng", false));
        ShiMingRenZhenActivity verified = Robolectric.buildActivity(ShiMingRenZhenActivity.class, shown).setup().get();
        assertEquals(View.GONE, verified.findViewById(R.id.ll_form).getVisibility());
        assertEquals(View.VISIBLE, verified.findViewById(R.id.tv_renzheng).getVisibility());
    }

    @Test
    public void bindPhoneSendsACodeWithItsCountdown() throws Exception {
        login();
        BandPhoneActivity activity = Robolectric.buildActivity(BandPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900003333");
        final TextView send = (TextView) activity.findViewById(R.id.tv_send);
        send.performClick();
        waitFor(() -> send.getText().toString().startsWith("重新获取("));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(6, server.lastCode("13900003333").length());
    }

    private Intent click(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        settle(40);
        return shadowOf(main).getNextStartedActivity();
    }
}
