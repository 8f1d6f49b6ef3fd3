/*
 * Checks daily sign-in. After login the screen offers 点击签到 with 1000 points. One click adds 5
 * points, disables the button and shows a one-day streak. The records screen, opened from the
 * action bar, then lists today's entry. That screen is built from the intent the sign-in screen
 * started, and all checks poll with waitFor because the data comes from the server.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.ersanli.activity.SignInActivity;
import com.example.ersanli.activity.SigninJiLuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

public class SignInActivityTest extends AppTest {

    @Test
    public void signingInOnceADayAddsPointsAndTheRecordsListTheDay() throws Exception {
        login();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        final TextView sign = (TextView) activity.findViewById(R.id.tv_sign);
        // This text appears once the sign-in state has loaded and shows that today is not yet
        // signed.
        waitFor(() -> "点击签到".equals(sign.getText().toString()));
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("我的积分：1000 | "));

        sign.performClick();
        waitFor(() -> texts(activity.findViewById(android.R.id.content)).contains("我的积分：1005 | "));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", sign.getText().toString());
        // The button stops taking clicks, so no second sign-in can be sent from it on the same
        // day.
        assertTrue(!sign.isClickable());
        assertEquals("1天", ((TextView) activity.findViewById(R.id.tv_lianxuday)).getText().toString());
        assertEquals("+5积分", ((TextView) activity.findViewById(R.id.tv_signjifen)).getText().toString());

        ArrayList<View> right = new ArrayList<>();
        // Finds the action bar view whose text is 详细记录; the click is then sent to that view's
        // parent.
        activity.findViewById(R.id.actionbar).findViewsWithText(right, "详细记录", View.FIND_VIEWS_WITH_TEXT);
        ((View) right.get(0).getParent()).performClick();
        SigninJiLuActivity records = Robolectric.buildActivity(SigninJiLuActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        LocalDate today = LocalDate.now();
        // The date is written without leading zeros, so 3 May 2024 becomes 2024.5.3.
        final String row = today.getYear() + "." + today.getMonthValue() + "." + today.getDayOfMonth() + " | 签到成功 | +5积分 | ";
        waitFor(() -> texts(records.findViewById(R.id.recycler)).contains(row));
    }
}
