/*
 * Drives the balance, commission and records screens in Robolectric against AppTest's local
 * server. Each test logs in, seeds data through the server's API and launches an activity with the
 * intent extras a caller would pass. It then waits for the asynchronous answer to reach the views
 * before checking their joined texts or the next activity started.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ersanli.activity.JiFenActivity;
import com.example.ersanli.activity.JiFenJiLuActivity;
import com.example.ersanli.activity.YuEActivity;
import com.example.ersanli.activity.chongzhi.ChongZhiNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 余额/积分/佣金/种子 (JiFenActivity, as MineFragment opens it), their records (JiFenJiLuActivity) and YuEActivity. */
public class AccountPagesTest extends AppTest {

    /** A paid Alipay recharge of 10.00, made on the server as the payment notice would. */
    private void recharge(String token) throws Exception {
        // The fill-money answer carries the order number in its info field, and the regex keeps
        // only that value. Reporting that order as paid makes the server credit 10.00 as a real
        // payment notice would.
        String no = post("member/fillMoney", "token", token, "money", "10").replaceAll(".*\"info\":\"([^\"]+)\".*", "$1");
        post("Alipay/notify", "out_trade_no", no, "trade_status", "TRADE_SUCCESS");
    }

    private static Intent page(String title, String money, int type) {
        // title sets the header, money sets the figure shown, and type picks the account (0 for
        // balance and 2 for commission in these tests).
        return new Intent().putExtra("title", title).putExtra("money", money).putExtra("type", type);
    }

    @Test
    public void balanceShowsItsFigureAndRecentRecordsAndOpensRechargeAndDetails() throws Exception {
        // The account starts at 500.00, so one recharge of 10.00 gives the 510.00 checked below.
        recharge(login());
        JiFenActivity activity = Robolectric.buildActivity(JiFenActivity.class, page("余额", "510.00", 0)).setup().get();
        final View content = activity.findViewById(android.R.id.content);
        // Waits for the record row, which arrives after the header has already been drawn from the
        // intent extras.
        waitFor(() -> texts(content).contains("支付宝充值 | 余额：510.00 | "));
        assertTrue(texts(content), texts(content).startsWith("余额 | 明细 | 账户余额（元） | 510.00 | 充值 | 提现 | "));
        // The newest record's amount is the last visible text on the page.
        assertTrue(texts(content).endsWith(" | +10.00 | "));

        activity.findViewById(R.id.tv_chongzhi).performClick();
        // settle lets the click run on the paused looper before the started activity is read.
        settle(20);
        assertEquals(ChongZhiNumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_mingxi).performClick();
        settle(20);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenJiLuActivity.class.getName(), next.getComponent().getClassName());
        // The details page keeps the account type, so the records page loads the same account.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void commissionWithoutRecordsShowsTheEmptyText() throws Exception {
        login();
        JiFenActivity activity = Robolectric.buildActivity(JiFenActivity.class, page("我的佣金", "0.00", 2)).setup().get();
        final View empty = activity.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // texts counts only visible views, so the hidden list adds nothing and the empty text
        // shows.
        assertEquals("我的佣金 | 明细 | 佣金余额 | 0.00 | 暂无记录。。。 | ", texts(activity.findViewById(android.R.id.content)));
    }

    @Test
    public void recordsPageLoadsMoreAndRefreshes() throws Exception {
        String token = login();
        // Twelve recharges fill more than one page of ten, leaving two rows for the second page.
        // The newest row shows 500 + 12 × 10 = 620.00.
        for (int i = 0; i < 12; i++) {
            recharge(token);
        }
        JiFenJiLuActivity activity = Robolectric.buildActivity(JiFenJiLuActivity.class,
                new Intent().putExtra("title", "更多").putExtra("type", 0)).setup().get();
        ViewGroup pull = (ViewGroup) activity.findViewById(R.id.recycler);
        // Child 0 of the pull view is its SwipeRefreshLayout. Inside that, the RecyclerView is at
        // index 1 because the swipe layout adds its own spinner view first.
        final RecyclerView.Adapter rows = ((RecyclerView) ((ViewGroup) pull.getChildAt(0)).getChildAt(1)).getAdapter();
        waitFor(() -> rows.getItemCount() == 10);
        assertTrue(texts(pull).startsWith("支付宝充值 | 余额：620.00 | "));
        // Called directly rather than by scrolling; afterwards there are 10 + 2 = 12 rows.
        activity.onLoadMore(); // the list scrolled to its end
        waitFor(() -> rows.getItemCount() == 12);
        // A refresh reloads from page one and replaces the list with the first ten rows.
        activity.onRefresh(); // pulled down
        waitFor(() -> rows.getItemCount() == 10);
    }

    @Test
    public void yuEShowsTheFigureAndOpensTheRecords() throws Exception {
        login();
        YuEActivity activity = Robolectric.buildActivity(YuEActivity.class, page("余额", "500.00", 0)).setup().get();
        // Read at once, because this figure comes from the intent and not from the server.
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tv_yue)).getText().toString());
        activity.findViewById(R.id.ll_mingxi).performClick();
        settle(20);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenJiLuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("余额记录", next.getStringExtra("title"));
    }
}
