/*
 * Walks through a recharge. ChongZhiNumActivity validates the amount and passes it as "money" to
 * ChongZhiChosePayActivity. That screen pays through PayTask and, on success, opens MainActivity
 * with "index" 5, where the balance has grown. Whether PayTask reports the payment as made is
 * switched per test through answerPaidForTest.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ersanli.activity.chongzhi.ChongZhiChosePayActivity;
import com.example.ersanli.activity.chongzhi.ChongZhiNumActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {

    /**
     * Resets PayTask to unpaid after each test, so a paid answer cannot carry over into other
     * tests.
     */
    @After
    public void unpaid() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void alipayUnpaidIsReportedAndAPaidRechargeShowsInTheBalance() throws Exception {
        login();
        ChongZhiNumActivity num = Robolectric.buildActivity(ChongZhiNumActivity.class,
                ChongZhiNumActivity.creatInten(RuntimeEnvironment.getApplication())).setup().get();
        final EditText input = (EditText) num.findViewById(R.id.et_input);
        // The hint carrying the minimum amount is set asynchronously, so the test waits for it
        // before typing.
        waitFor(() -> "请输入充值的金额大于1.0".equals(String.valueOf(input.getHint())));
        // A lone "." yields no amount and is rejected as empty, while the later 0.5 is rejected
        // for being below the 1.0 minimum.
        input.setText(".");
        num.findViewById(R.id.tv_next).performClick();
        settle(20);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        input.setText("0.5");
        num.findViewById(R.id.tv_next).performClick();
        settle(20);
        assertEquals("充值金额至少1.0", ShadowToast.getTextOfLatestToast());
        input.setText("10");
        num.findViewById(R.id.tv_next).performClick();
        settle(20);
        Intent next = shadowOf(num).getNextStartedActivity();
        assertEquals("10", next.getStringExtra("money"));

        ChongZhiChosePayActivity pay = Robolectric.buildActivity(ChongZhiChosePayActivity.class, next).setup().get();
        pay.findViewById(R.id.tv_pay_pop).performClick();
        // With the default unpaid answer, the payment fails and no activity is started.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        PayTask.answerPaidForTest(true);
        pay.findViewById(R.id.tv_pay_pop).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        next = shadowOf(pay).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("index", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The balance goes from 500.00 to 510.00, which adds the 10 just recharged.
        waitFor(() -> "510.00".equals(((TextView) main.findViewById(R.id.tv_yue)).getText().toString()));
    }
}
