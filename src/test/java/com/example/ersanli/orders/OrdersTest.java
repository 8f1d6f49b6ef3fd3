/*
 * Drives the orders area against the server: the order list with its tabs and row buttons, order
 * details, logistics, reviews and refunds. Each test logs in and places orders through order(),
 * which moves an order on through payment notice, shipping and receipt. It then opens a screen and
 * waits for server answers with waitFor. page() finds a tab's fragment by its "index" argument
 * once that fragment shows a given text. pickRow() and pickPicture() drive the popup lists and the
 * image picker. api() posts a request and fails the test unless the answer has result "1".
 */
package com.example.ersanli.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ersanli.AppTest;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.ChaKanWuLiuActivity;
import com.example.ersanli.activity.OrderDetailsActivity;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.OrderAllFragment;
import com.example.ersanli.activity.mine.PingJiaActivity;
import com.example.ersanli.activity.refound.TuiKuanActivity;
import com.example.ersanli.activity.refound.TuiKuanInfoActivity;
import com.example.ersanli.activity.refound.TuiKuanServiceTypeActivity;
import com.example.ersanli.activity.refound.TuiKunCloseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.utils.BroadCastReceiverUtil;
import com.example.ersanli.utils.Prefer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Orders list and its row actions, order details, logistics, review and refunds, against the server replacement. */
public class OrdersTest extends AppTest {

    @Test
    public void toPayTabPaysWithBalanceAndTradePassword() throws Exception {
        String token = login();
        // Paying from the balance needs a trade password.
        api("Member/setTransPwd", "token", token, "type", "1", "password", "123456");
        String orderid = order(token, "1");
        // Tab type "1" opens the list on the to-pay tab, whose fragment has index 1.
        AllorderActivity activity = list("1");
        View page = page(activity, 1, "待付款");
        // The row's right button opens the payment popup.
        page.findViewById(R.id.tv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // ll_yue selects balance payment; paying then asks for the trade password on a keypad
        // dialog.
        pop.getContentView().findViewById(R.id.ll_yue).performClick();
        pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
        ViewGroup keyboard = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        // Presses the first six keys row by row, three per row; for example, i = 4 gives row 1,
        // column 1. These keys enter the password set above.
        for (int i = 0; i < 6; i++) {
            ((ViewGroup) keyboard.getChildAt(i / 3)).getChildAt(i % 3).performClick();
        }
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After paying, the screen opens the list on tab type 2 and closes.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        assertEquals("3", status(token, orderid));
        JsonObject me = api("Member/infoMenber", "token", token).getAsJsonObject("info");
        // The 39.90 came from the wallet: 460.10 + 39.90 = 500.00, the starting balance.
        assertEquals("460.10", me.get("wallet").getAsString());
        assertEquals("1039.90", me.get("integral").getAsString()); // 1000 - 5 used + 44.9 购后返
        // The newest money record of type 1 is the 44.90 credit.
        assertEquals("44.90", api("Member/moneyRecord", "token", token, "type", "1").getAsJsonArray("info").get(0)
                .getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void balancePaymentWithoutAnAnswerClosesItsLoadingDialog() throws Exception {
        String token = login();
        api("Member/setTransPwd", "token", token, "type", "1", "password", "123456");
        order(token, "1");
        AllorderActivity activity = list("1");
        page(activity, 1, "待付款").findViewById(R.id.tv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_yue).performClick();
        pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
        ViewGroup keyboard = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        // The server address is switched only after the keypad is open, so the payment request is
        // the one left without an answer.
        System.setProperty("ersanli.server", "http://127.0.0.1:1");
        for (int i = 0; i < 6; i++) {
            ((ViewGroup) keyboard.getChildAt(i / 3)).getChildAt(i % 3).performClick();
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        // The last digit shows a ProgressDialog while the request runs, and it must close once the
        // request fails.
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void withoutLoginTheListOpensLoginAndLoadsNothing() throws Exception {
        // An empty token counts as logged out.
        Prefer.getInstance().setToken("");
        AllorderActivity activity = list("0");
        // There is nothing to wait for, so a fixed half second lets the screen react.
        settle(500);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No page was loaded, so the empty-list text never appeared.
        assertTrue(!texts(activity.getWindow().getDecorView()).contains("暂无订单"));
    }

    @Test
    public void aPageWhoseViewWasRebuiltReloadsOnceOnAnOrderUpdate() throws Exception {
        order(login(), "1");
        AllorderActivity activity = list("0");
        // Index 100 is the all-orders tab; its first load must show the unpaid order.
        page(activity, 100, "待付款");
        Fragment all = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            all = f instanceof OrderAllFragment && f.getArguments().getInt("index") == 100 ? f : all;
        }
        // Detaching and attaching rebuilds the fragment's view while the fragment object stays the
        // same.
        activity.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        page(activity, 100, "待付款");
        // This broadcast action asks order pages to reload. The rebuilt page must answer it once,
        // leaving a single row.
        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.uptate_order");
        settle(500);
        // The inner RecyclerView is the second child of the first child of the recycler view,
        // which depends on the page layout.
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) all.getView().findViewById(R.id.recycler)).getChildAt(0)).getChildAt(1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void alipayStandInPaysFromTheList() throws Exception {
        String token = login();
        String orderid = order(token, "1");
        AllorderActivity activity = list("1");
        page(activity, 1, "待付款").findViewById(R.id.tv_right).performClick();
        // Set before the popup's pay click so the first attempt succeeds; the finally block resets
        // it for other tests.
        PayTask.answerPaidForTest(true);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_pay_pop).performClick();
            waitFor(activity::isFinishing);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", status(token, orderid));
    }

    @Test
    public void refusedCancelKeepsTheRowsAndCancelAfterLoadMoreReloadsPageOne() throws Exception {
        String token = login();
        // The oldest order is made first, so it sits last in the list, which shows the newest
        // orders first.
        String oldest = order(token, "1");
        for (int i = 0; i < 10; i++) {
            order(token, "1");
        }
        AllorderActivity activity = list("0");
        View page = page(activity, 100, "待付款");
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.recycler)).getChildAt(0)).getChildAt(1);
        // Scrolling to the end loads the second page: 11 orders make a first page of 10 plus one
        // more.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        settle(100);
        rows.scrollBy(0, 100000);
        // Cancelling the oldest order on the server first makes the screen's own cancel for it
        // fail.
        api("MyOrder/cancleOrder", "token", token, "orderid", oldest);
        View last = rows.getChildAt(rows.getChildCount() - 1);
        last.findViewById(R.id.tv_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal leaves the rows as they were, so the last row still opens the oldest order.
        waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        last.findViewById(R.id.ll_item).performClick();
        assertEquals(oldest, shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));

        // Back at the top, row 0 holds the newest order, which can still be cancelled.
        rows.scrollBy(0, -100000);
        settle(100);
        rows.getChildAt(0).findViewById(R.id.tv_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the all tab to show 已取消. A successful cancel reloads page one only, so the 11
        // rows drop to 10.
        page(activity, 100, "已取消");
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("已取消", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void toReceiveRowShowsLogisticsConfirmsAndOpensDetails() throws Exception {
        String token = login();
        // State "5" gives a shipped order.
        String orderid = order(token, "5");
        AllorderActivity activity = list("3");
        // Type "3" opens the to-receive tab, index 4.
        View page = page(activity, 4, "待收货");
        page.findViewById(R.id.tv_left).performClick();
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        // The left button opens logistics with the tracking number that order() shipped with.
        assertEquals("SF1001", logistics.getStringExtra("express_no"));
        page.findViewById(R.id.ll_item).performClick();
        assertEquals(orderid, shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
        // The right button confirms receipt after a dialog.
        page.findViewById(R.id.tv_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The to-receive tab empties, and the all tab offers 去评价 for the received order, which has
        // status 6.
        page(activity, 4, "暂无订单");
        page(activity, 100, "去评价");
        assertEquals("6", status(token, orderid));
    }

    @Test
    public void switchingBackToATabAfterLoadMoreShowsPageOneOnce() throws Exception {
        String token = login();
        for (int i = 0; i < 11; i++) {
            order(token, "1");
        }
        AllorderActivity activity = list("0");
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) page(activity, 100, "待付款")
                .findViewById(R.id.recycler)).getChildAt(0)).getChildAt(1);
        // Loads the second page, so the tab holds 11 rows.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        // Switching to tab 1 and back makes the all tab load page one again: 10 rows.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        settle(1000);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void detailsConfirmsAShipmentOpensItsGoodsAndBackReloadsTheList() throws Exception {
        String token = login();
        String orderid = order(token, "5");
        AllorderActivity list = list("3");
        page(list, 4, "待收货");
        // Builds the detail screen directly from createIntent with the order id, while the list
        // stays open behind it.
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), orderid)).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("待收货"));
        String shown = texts(a.getWindow().getDecorView());
        // The failure messages include the whole shown text.
        assertTrue(shown, shown.contains("张三 | 13800138000 | 浙江省杭州市西湖区文三路1号 | 烟台红富士苹果 5斤装 | 44.9 | x1"));
        assertTrue(shown, shown.contains("顺丰速运 | SF1001 | 已发货"));
        // recycler_fenbao lists the shipments; this order has one.
        View shipment = ((ViewGroup) a.findViewById(R.id.recycler_fenbao)).getChildAt(0);
        shipment.findViewById(R.id.tv_left).performClick();
        // The logistics intent carries the carrier code SF.
        assertEquals("SF", shadowOf(a).getNextStartedActivity().getStringExtra("express_ma"));
        shipment.findViewById(R.id.tv_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("已收货"));
        View goods = ((ViewGroup) a.findViewById(R.id.recycler)).getChildAt(0);
        // 评价 opens the review screen with sorts 1, a first review.
        goods.findViewById(R.id.tv_pingjia).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("sorts", 0));
        goods.findViewById(R.id.tv_tuihuo).performClick();
        assertEquals(TuiKuanServiceTypeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        goods.findViewById(R.id.item_goods).performClick();
        assertEquals("103", shadowOf(a).getNextStartedActivity().getStringExtra("goodsid"));
        // Back is sent through onKeyDown. The list behind it then reloads, and the received order
        // leaves the to-receive tab.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page(list, 4, "暂无订单");
        assertEquals("6", status(token, orderid));
    }

    @Test
    public void detailsPaysWithAlipayAndCancels() throws Exception {
        String token = login();
        String paid = order(token, "1");
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), paid)).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("待付款"));
        a.findViewById(R.id.tv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
        // PayTask answers not paid by default, so the first attempt fails.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.answerPaidForTest(true);
        try {
            pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
            waitFor(a::isFinishing);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After paying, the details screen opens the list on tab type 2 and closes.
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        assertEquals("3", status(token, paid));

        String cancelled = order(token, "1");
        OrderDetailsActivity b = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), cancelled)).setup().get();
        waitFor(() -> texts(b.getWindow().getDecorView()).contains("待付款"));
        // For an unpaid order, the left button cancels after a confirm dialog, leaving status 0.
        b.findViewById(R.id.tv_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(b::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status(token, cancelled));
    }

    @Test
    public void detailsAppliesForARefundWhilePaid() throws Exception {
        String token = login();
        String orderid = order(token, "3");
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), orderid)).setup().get();
        // State "3" is paid but not shipped, shown as 待发货.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("待发货"));
        // On such an order, the left button applies for a refund after a confirm dialog. The
        // screen then opens the list on type 4, and the order's status becomes 8.
        a.findViewById(R.id.tv_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        assertEquals("8", status(token, orderid));
    }

    @Test
    public void unknownOrderIsRefused() throws Exception {
        login();
        // Order id "1" does not exist on the server, so the screen shows 无效订单 and closes.
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        waitFor(a::isFinishing);
        assertEquals("无效订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logisticsMarksTheNewestStepAndShowsEmptyWithoutTrace() throws Exception {
        order(login(), "5");
        ChaKanWuLiuActivity a = Robolectric.buildActivity(ChaKanWuLiuActivity.class,
                ChaKanWuLiuActivity.createIntent(RuntimeEnvironment.getApplication(), "SF", "SF1001")).setup().get();
        RecyclerView trace = (RecyclerView) a.findViewById(R.id.recycler);
        // Waits for more than one step so that two colours can be compared.
        waitFor(() -> trace.getChildCount() > 1);
        // Row 0 is the newest step, shown in text255, while older steps stay black.
        TextView newest = (TextView) trace.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals("快件正在派送中，请保持电话畅通", newest.getText().toString());
        assertEquals(a.getResources().getColor(R.color.text255), newest.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.black),
                ((TextView) trace.getChildAt(1).findViewById(R.id.tv_state)).getCurrentTextColor());

        // SF9999 has no trace, so the empty layout replaces the list.
        ChaKanWuLiuActivity none = Robolectric.buildActivity(ChaKanWuLiuActivity.class,
                ChaKanWuLiuActivity.createIntent(RuntimeEnvironment.getApplication(), "SF", "SF9999")).setup().get();
        waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recycler).getVisibility());

        // With the token set to "expired", the screen shows only the 暂无物流信息 toast.
        Prefer.getInstance().setToken("expired");
        Robolectric.buildActivity(ChaKanWuLiuActivity.class,
                ChaKanWuLiuActivity.createIntent(RuntimeEnvironment.getApplication(), "SF", "SF1001")).setup();
        waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewSendsStarsTextAndPictureThenAFollowUp() throws Exception {
        String token = login();
        String orderid = order(token, "6");
        PingJiaActivity a = Robolectric.buildActivity(PingJiaActivity.class,
                PingJiaActivity.createIntent(RuntimeEnvironment.getApplication(), goods(token, orderid), 1)).setup().get();
        // Submitting without text is refused with a toast.
        a.findViewById(R.id.tv_comit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) a.findViewById(R.id.lowerRatingBar1)).getChildAt(2).performClick();
        ((EditText) a.findViewById(R.id.et_input)).setText("很甜");
        // Adds one picture through the image picker before submitting.
        pickPicture(a);
        a.findViewById(R.id.tv_comit).performClick();
        waitFor(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // sorts 2 sends a follow-up for the same goods line.
        PingJiaActivity again = Robolectric.buildActivity(PingJiaActivity.class,
                PingJiaActivity.createIntent(RuntimeEnvironment.getApplication(), goods(token, orderid), 2)).setup().get();
        ((EditText) again.findViewById(R.id.et_input)).setText("还会再买");
        again.findViewById(R.id.tv_comit).performClick();
        waitFor(again::isFinishing);
        JsonObject info = api("Goods/pingjialist", "goods_id", "103").getAsJsonObject("info");
        assertEquals("2", info.get("count").getAsString());
        assertEquals("50%", info.get("haoping").getAsString());
        JsonObject first = info.getAsJsonArray("data").get(0).getAsJsonObject();
        // The follow-up is appended to the first review's content after a line break and 追评：.
        assertEquals("很甜\n追评：还会再买", first.get("content").getAsString());
        // The rating bar child at index 2, the third star, gave 3 stars.
        assertEquals("3", first.get("star").getAsString());
        assertEquals(1, first.getAsJsonArray("pic").size());
        assertEquals("2", goods(token, orderid).getComment_status());
    }

    @Test
    public void refundOnlyOpensTheRefundFormAndSendsItsType() throws Exception {
        String token = login();
        // State "6" gives a received order, the state these refund tests start from.
        OrderDetailBean.InfoBean.GoodslistBean bean = goods(token, order(token, "6"));
        TuiKuanServiceTypeActivity type = Robolectric.buildActivity(TuiKuanServiceTypeActivity.class,
                TuiKuanServiceTypeActivity.createIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
        // ll_tuikuan chooses refund only, which opens the refund form.
        type.findViewById(R.id.ll_tuikuan).performClick();
        TuiKuanActivity a = Robolectric.buildActivity(TuiKuanActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        // The goods-state row is hidden for a refund only.
        assertEquals(View.GONE, a.findViewById(R.id.ll_cstates).getVisibility());
        a.findViewById(R.id.tv_comit).performClick();
        // The form will not submit without a reason.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        settle(50);
        a.findViewById(R.id.ll_reson).performClick();
        // Row 1 of this reason popup is 不想要了; the popup's confirm button applies it.
        View pop = pickRow(a, 1);
        pop.findViewById(R.id.tv_pay_pop).performClick();
        assertEquals("不想要了", ((TextView) a.findViewById(R.id.tv_reson)).getText().toString());
        a.findViewById(R.id.tv_comit).performClick();
        waitFor(a::isFinishing);
        JsonObject detail = api("MyOrder/refunddetail", "token", token, "ordergoodsid", bean.getOrdergoodsid()).getAsJsonObject("info");
        // refund_type 2 is the refund-only kind this form sent.
        assertEquals("2", detail.get("refund_type").getAsString());
        assertEquals("不想要了", detail.get("refundreason").getAsString());
        // The most that can be refunded is the 39.90 paid plus the 5.0 in points used: 44.9.
        assertEquals("最多退款：￥44.9，包含积分：￥5.0 发货邮费：￥0.00", ((TextView) a.findViewById(R.id.tv_tuikuandetal)).getText().toString());
        // settleRefund with true approves the refund on the server.
        server.settleRefund(bean.getOrdergoodsid(), true);
        JsonObject me = api("Member/infoMenber", "token", token).getAsJsonObject("info");
        // 500.00 + 39.90 = 539.90.
        assertEquals("539.90", me.get("wallet").getAsString());
        assertEquals("1000", me.get("integral").getAsString()); // the 5 used back, the 44.9 购后返 taken back
    }

    @Test
    public void returnSendsTheGoodsStateItShowsAndAPicture() throws Exception {
        String token = login();
        OrderDetailBean.InfoBean.GoodslistBean bean = goods(token, order(token, "6"));
        TuiKuanServiceTypeActivity type = Robolectric.buildActivity(TuiKuanServiceTypeActivity.class,
                TuiKuanServiceTypeActivity.createIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
        // ll_tuihuo chooses a return of goods, whose form shows the goods-state row.
        type.findViewById(R.id.ll_tuihuo).performClick();
        TuiKuanActivity a = Robolectric.buildActivity(TuiKuanActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.ll_states).performClick();
        // Confirming the state popup without tapping a row gives 未收到货, sent as goodsstatus 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay_pop).performClick();
        assertEquals("未收到货", ((TextView) a.findViewById(R.id.tv_states)).getText().toString());
        settle(50);
        a.findViewById(R.id.ll_reson).performClick();
        // Reason row 0 on this form is 商品质量问题.
        pickRow(a, 0).findViewById(R.id.tv_pay_pop).performClick();
        pickPicture(a);
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler);
        settle(100);
        // After one picture, the add tile is still last; tapping it opens the picker again.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_publishTask_image).performClick();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(texts(picker.getWindow().getDecorView()).contains("完成(0/2)"));
        ((EditText) a.findViewById(R.id.et_refund_msg)).setText("屏幕裂了");
        a.findViewById(R.id.tv_comit).performClick();
        waitFor(a::isFinishing);
        JsonObject detail = api("MyOrder/refunddetail", "token", token, "ordergoodsid", bean.getOrdergoodsid()).getAsJsonObject("info");
        assertEquals("1", detail.get("refund_type").getAsString());
        assertEquals("1", detail.get("goodsstatus").getAsString());
        assertEquals("商品质量问题", detail.get("refundreason").getAsString());
        assertEquals("屏幕裂了", detail.get("refund_msg").getAsString());
    }

    @Test
    public void refundInfoShowsTheRequestAndCancelsItIntoTheClosedView() throws Exception {
        String token = login();
        String orderid = order(token, "6");
        // Applies for a refund through the API with refund_type 2, goods state 1 and reason "22".
        // The info screen shows that reason as 不想要了.
        api("MyOrder/tuihuo", "token", token, "ordergoodsid", goods(token, orderid).getOrdergoodsid(), "refund_type", "2",
                "goodsstatus", "1", "refundreason", "22", "refund_msg", "", "refund_img", "");
        TuiKuanInfoActivity a = Robolectric.buildActivity(TuiKuanInfoActivity.class,
                TuiKuanInfoActivity.createIntent(RuntimeEnvironment.getApplication(), goods(token, orderid))).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("退款原因：不想要了"));
        // The time left to answer the request is shown as 还剩4天23小时.
        assertTrue(texts(a.getWindow().getDecorView()).contains("还剩4天23小时"));
        a.findViewById(R.id.tv_change).performClick(); // 修改申请
        TuiKuanServiceTypeActivity type = Robolectric.buildActivity(TuiKuanServiceTypeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        type.findViewById(R.id.ll_tuikuan).performClick();
        TuiKuanActivity change = Robolectric.buildActivity(TuiKuanActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        settle(50);
        change.findViewById(R.id.ll_reson).performClick();
        // Row 0 of the refund-only reasons is 拍错/多拍; submitting replaces the reason on the server.
        pickRow(change, 0).findViewById(R.id.tv_pay_pop).performClick();
        change.findViewById(R.id.tv_comit).performClick();
        waitFor(change::isFinishing);
        a.findViewById(R.id.tv_cancel).performClick();
        // Cancelling asks in a popup, and tv_queding confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_queding).performClick();
        waitFor(a::isFinishing);
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());
        // The screen then opens the closed view, which loads the changed reason.
        TuiKunCloseActivity c = Robolectric.buildActivity(TuiKunCloseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(c.getWindow().getDecorView()).contains("退款原因：拍错/多拍"));
        // After the cancel, the goods line's is_tuihuo is 4.
        assertEquals("4", goods(token, orderid).getIs_tuihuo());
    }

    /** Places an order of goods 103 (39.90 + 5 points, no SKU) as CartMakeSureActivity does; "3" pays it, "5" also ships it, "6" also receives it. */
    private String order(String token, String state) throws Exception {
        // Adds an address on every call; the first one in the list is used.
        api("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000",
                "province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路1号");
        String addressid = api("Address/index", "token", token).getAsJsonArray("info").get(0)
                .getAsJsonObject().get("addressid").getAsString();
        // Orders one piece of goods 103 without SKU and uses 5 points.
        JsonObject o = api("Order/makeOrder", "token", token, "goodsid", "103", "skulistid", "0", "nums", "1",
                "addressid", addressid, "use_integral", "5").getAsJsonObject("info");
        // Any state other than "1" is paid by sending the payment notice for the order number.
        if (!"1".equals(state)) {
            api("Alipay/notify", "out_trade_no", o.get("orderno").getAsString(), "trade_status", "TRADE_SUCCESS");
        }
        if ("5".equals(state) || "6".equals(state)) {
            // Ships with carrier SF and number SF1001, the values the logistics checks expect.
            server.shipOrder(o.get("orderid").getAsString(), "SF", "SF1001");
        }
        if ("6".equals(state)) {
            api("MyOrder/confirm", "token", token, "orderid", o.get("orderid").getAsString(), "express_no", "SF1001");
        }
        return o.get("orderid").getAsString();
    }

    /**
     * Parses the order detail with Gson and returns its first goods line; the orders made here
     * have only one.
     */
    private OrderDetailBean.InfoBean.GoodslistBean goods(String token, String orderid) throws Exception {
        return new Gson().fromJson(api("MyOrder/orderDetail", "token", token, "orderid", orderid).toString(),
                OrderDetailBean.class).getInfo().getGoodslist().get(0);
    }

    /** Taps a row of the popup list that the screen opened (it may come with a server answer); returns the popup. */
    private View pickRow(Activity a, int row) throws Exception {
        // A one-element array lets the lambda hand the view out.
        View[] pop = new View[1];
        waitFor(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop[0] = w == null ? null : w.getContentView();
            // Waits until the popup exists and its list has laid out more than row rows.
            return pop[0] != null && ((ViewGroup) pop[0].findViewById(R.id.recycler)).getChildCount() > row;
        });
        ((ViewGroup) pop[0].findViewById(R.id.recycler)).getChildAt(row).findViewById(R.id.item).performClick();
        return pop[0];
    }

    /** The add tile opens the image picker; its answer of one new picture is uploaded and shown. */
    private void pickPicture(Activity a) throws Exception {
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler);
        settle(100);
        // The add tile is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_publishTask_image).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // A real 20×20 PNG in the cache directory, so the screen can read and upload the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        int before = grid.getAdapter().getItemCount();
        // Answers the picker intent as ImagePicker does: RESULT_CODE_ITEMS with a list of one
        // picked item.
        shadowOf(a).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The new picture must add exactly one grid item.
        waitFor(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    /**
     * Opens the orders list at the tab type given to createIntent.
     */
    private AllorderActivity list(String type) {
        return Robolectric.buildActivity(AllorderActivity.class,
                AllorderActivity.createIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The page of the tab with that "index" once it shows the text. */
    private View page(AllorderActivity activity, int index, String text) throws Exception {
        View[] page = new View[1];
        // Fragments are searched again on each poll because the pager creates pages as they come
        // into view; if several match, the last one wins.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderAllFragment && f.getArguments().getInt("index") == index) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null && texts(page[0]).contains(text);
        });
        return page[0];
    }

    /**
     * Reads orderStatus from the server's order detail.
     */
    private String status(String token, String orderid) throws Exception {
        return api("MyOrder/orderDetail", "token", token, "orderid", orderid).getAsJsonObject("info").get("orderStatus").getAsString();
    }

    private JsonObject api(String path, String... kv) throws Exception {
        JsonObject o = new JsonParser().parse(post(path, kv)).getAsJsonObject();
        // The whole answer becomes the failure message.
        assertEquals(o.toString(), "1", o.get("result").getAsString());
        return o;
    }
}
