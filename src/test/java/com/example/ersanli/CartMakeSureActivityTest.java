/*
 * Exercises the order confirmation screen against the test server: totals, address choice, points,
 * the payment choice pop-up, balance payment through the trade-password dialog, the Alipay answer
 * switch and the loading dialog on network failure. Each test logs in and seeds cart items,
 * addresses or a trade password through direct posts. It then builds the screen from createIntent
 * and waits for the totals before acting. submit opens the payment choice and returns the new
 * pop-up, key presses digits on the password dialog, and text reads a view's text. Results are
 * checked on screen and again by querying the server afterwards.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.ChangeJiaoYiPwdActivity;
import com.example.ersanli.activity.OrderDetailsActivity;
import com.example.ersanli.activity.home.CartMakeSureActivity;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CartMakeSureActivityTest extends AppTest {

    /**
     * Set by each test from login and reused for every direct post in that test.
     */
    private String token;

    @Test
    public void confirmFromTheCartWithAPickedAddressAndPointsMakesTheOrderAndClosingOpensIt() throws Exception {
        token = login();
        post("GoodsCart/addToCart", "token", token, "goodsid", "106", "skulistid", "0", "nums", "1");   // 149 + 50 points, postage 12
        post("GoodsCart/addToCart", "token", token, "goodsid", "103", "skulistid", "0", "nums", "2");   // 39.90 + 5 points, postage 0
        // Collected ids form a dash-delimited list that starts and ends with a dash, so ids 7 and
        // 8 would give -7-8-.
        String cartids = "-";
        for (Matcher m = Pattern.compile("\"cartid\":\"(\\d+)\"").matcher(post("GoodsCart/index", "token", token)); m.find(); ) {
            cartids += m.group(1) + "-";
        }
        Intent fromCart = CartMakeSureActivity.createIntent(RuntimeEnvironment.getApplication(), 0, cartids, "0", "0", "0", true);
        CartMakeSureActivity empty = Robolectric.buildActivity(CartMakeSureActivity.class, fromCart).setup().get();
        // Before any address exists, the screen shows its empty-address view instead of a
        // recipient.
        waitFor(() -> empty.findViewById(R.id.tv_address_empty).getVisibility() == View.VISIBLE);

        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000", "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        post("Address/addAndEdit", "token", token, "consignee", "李四", "telephone", "13900139000", "province", "浙江省", "city", "宁波市", "address", "中山路2号");
        // A fresh screen is built because the first one loaded its address before any were added;
        // the first address added is the one it shows.
        CartMakeSureActivity activity = Robolectric.buildActivity(CartMakeSureActivity.class, fromCart).setup().get();
        // Totals trace as (149 + 50) + 2 × (39.90 + 5) = 288.80 for the goods, plus 12 postage =
        // 300.80; the points line is 50 + 2 × 5 = 60, and there are three items in all.
        waitFor(() -> text(activity, R.id.tv_fangshi).equals("￥ 12.0") && text(activity, R.id.tv_allmoney_pay).equals("¥300.80"));
        assertEquals("收货人：张三", text(activity, R.id.tv_name_ms));
        assertEquals("共3件商品", text(activity, R.id.tv_allnumber));
        assertEquals("¥288.80", text(activity, R.id.tv_almoneys));
        assertEquals("积分抵扣￥60.0", text(activity, R.id.tv_jifen));
        // Ticking the points box takes off the 60: 300.80 − 60 = 240.80.
        activity.findViewById(R.id.cb_isusejifen).performClick();
        assertEquals("¥240.80", text(activity, R.id.tv_allmoney_pay));

        activity.findViewById(R.id.ll_addresss).performClick();
        // The address list is opened for a result, so the test has to carry that result back
        // itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.item).performClick();
        assertTrue(addresses.isFinishing());
        // Robolectric does not connect separately built activities, so the picker's result intent
        // is delivered to the confirmation screen by hand, which switches it to the second
        // address.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收货人：李四", text(activity, R.id.tv_name_ms));
        ((EditText) activity.findViewById(R.id.et_liuyan)).setText("请尽快发货");
        settle(300);

        // Closing the payment choice without paying opens the new order's details. The server then
        // holds that order unpaid with the chosen address, postage, points, total and remark.
        PopupWindow pop = submit(activity);
        pop.getContentView().findViewById(R.id.iv_close).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        String order = post("MyOrder/orderDetail", "token", token, "orderid", details.getStringExtra("orderId"));
        assertTrue(order, order.contains("\"orderStatus\":\"1\",\"consignee\":\"李四\""));
        assertTrue(order, order.contains("\"expressFee\":\"12.00\",\"useIntegral\":\"60.00\",\"totalFee\":\"240.80\""));
        assertTrue(order, order.contains("\"remark\":\"请尽快发货\""));
        assertEquals("{\"result\":\"1\",\"info\":[]}", post("GoodsCart/index", "token", token));
    }

    @Test
    public void balancePayBoughtDirectlyWithTheTradePasswordOpensTheOrdersList() throws Exception {
        // The account gets trade password 111111 first so the dialog accepts it.
        token = login();
        post("Member/setTransPwd", "token", token, "code", "0", "type", "1", "password", "111111");
        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000", "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        CartMakeSureActivity activity = Robolectric.buildActivity(CartMakeSureActivity.class,
                CartMakeSureActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "", "0", "105", "0", false)).setup().get();
        RecyclerView goods = (RecyclerView) activity.findViewById(R.id.recycler_goods);
        // Buying goods 105 directly gives one row at 79.00; the add button doubles it to 158.00.
        waitFor(() -> goods.getChildCount() == 1 && text(activity, R.id.tv_allmoney_pay).equals("¥79.00"));
        goods.getChildAt(0).findViewById(R.id.tv_add).performClick();
        waitFor(() -> text(activity, R.id.tv_allmoney_pay).equals("¥158.00"));
        assertEquals("2", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());

        PopupWindow pop = submit(activity);
        pop.getContentView().findViewById(R.id.ll_yue).performClick();
        pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forgot link starts the trade-password change screen, yet the dialog stays in place
        // and still takes the digits keyed next.
        dialog.findViewById(R.id.tv_forget).performClick();
        assertEquals(ChangeJiaoYiPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        key(dialog, "111111");
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllorderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        // Balance falls by 158.00 to 342.00 from the 500.00 that the refused attempts leave
        // untouched, and the paid order appears in the type 3 list.
        assertTrue(post("Member/infoMenber", "token", token).contains("\"wallet\":\"342.00\""));
        assertTrue(post("MyOrder/index", "token", token, "type", "3", "p", "1").contains("\"totalFee\":\"158.00\""));
    }

    @Test
    public void balancePayWithoutATradePasswordOpensSettingItAndAWrongOneIsRefused() throws Exception {
        token = login();
        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000", "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        Intent buyNow = CartMakeSureActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "", "0", "105", "0", false);
        // The first pass runs with no trade password; the second sets 111111 but keys 222222. Both
        // must leave the balance at 500.00 and the type 3 order list empty.
        for (String password : new String[]{null, "111111"}) {
            if (password != null) {
                post("Member/setTransPwd", "token", token, "code", "0", "type", "1", "password", password);
            }
            CartMakeSureActivity activity = Robolectric.buildActivity(CartMakeSureActivity.class, buyNow).setup().get();
            waitFor(() -> text(activity, R.id.tv_allmoney_pay).equals("¥79.00"));
            PopupWindow pop = submit(activity);
            pop.getContentView().findViewById(R.id.ll_yue).performClick();
            pop.getContentView().findViewById(R.id.tv_pay_pop).performClick();
            key(ShadowDialog.getLatestDialog(), "222222");
            waitFor(activity::isFinishing);
            if (password == null) {
                assertEquals("请先设置交易密码", ShadowToast.getTextOfLatestToast());
                assertEquals(SetJYPwd1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
            }
        }
        assertTrue(post("Member/infoMenber", "token", token).contains("\"wallet\":\"500.00\""));
        assertTrue(post("MyOrder/index", "token", token, "type", "3", "p", "1").contains("\"info\":[]"));
    }

    @Test
    public void alipayAnswersUnpaidUntilTheBillingStandInIsToldPaidAndWeChatIsNotOpen() throws Exception {
        token = login();
        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000", "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        CartMakeSureActivity activity = Robolectric.buildActivity(CartMakeSureActivity.class,
                CartMakeSureActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "", "0", "105", "0", false)).setup().get();
        waitFor(() -> text(activity, R.id.tv_allmoney_pay).equals("¥79.00"));
        // The pop-up's content is kept so its options and pay button can be clicked in turn.
        View pop = submit(activity).getContentView();
        pop.findViewById(R.id.ll_weixin).performClick();
        pop.findViewById(R.id.tv_pay_pop).performClick();
        // Choosing WeChat ends at this toast.
        assertEquals("微信支付暂未开通", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.ll_zhifubao).performClick();
        pop.findViewById(R.id.tv_pay_pop).performClick();
        // With the default answer, the Alipay call reports unpaid, the failure toast appears and
        // the order stays at status 1 in the type 1 list.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("MyOrder/index", "token", token, "type", "1", "p", "1").contains("\"orderStatus\":\"1\""));
        // The paid answer is switched on only around the retry. The finally block restores the
        // unpaid default so that a failure here cannot leak into later tests.
        try {
            PayTask.answerPaidForTest(true);
            pop.findViewById(R.id.tv_pay_pop).performClick();
            waitFor(activity::isFinishing);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllorderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        // Paying moves the order to status 3, where the type 3 list finds it.
        assertTrue(post("MyOrder/index", "token", token, "type", "3", "p", "1").contains("\"orderStatus\":\"3\""));
    }

    @Test
    public void aPaymentRequestThatFailsOnTheNetworkClosesItsLoadingDialog() throws Exception {
        token = login();
        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000", "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        CartMakeSureActivity activity = Robolectric.buildActivity(CartMakeSureActivity.class,
                CartMakeSureActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "", "0", "105", "0", false)).setup().get();
        waitFor(() -> text(activity, R.id.tv_allmoney_pay).equals("¥79.00"));
        // The screen and pop-up load first, so only the payment requests made after the server
        // switch go to the unreachable address.
        View pop = submit(activity).getContentView();
        System.setProperty("ersanli.server", "http://127.0.0.1:1");      // nothing listens there
        pop.findViewById(R.id.tv_pay_pop).performClick();                  // 支付宝
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be up while the request is pending and gone once it fails.
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        pop.findViewById(R.id.ll_yue).performClick();
        pop.findViewById(R.id.tv_pay_pop).performClick();
        key(ShadowDialog.getLatestDialog(), "111111");
        // The same dialog object shows again on the balance path, so the screen reuses one loading
        // dialog for both payment requests.
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
    }

    /** 提交订单 on a loaded screen; returns the payment choice it opens. */
    private PopupWindow submit(Activity activity) throws Exception {
        // The pop-up shown before the click is remembered because an earlier pop-up, such as one
        // from a previous pass of the same test, stays the latest until a new one appears.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses the digits 1 and 2 on the dialog's keyboard (the first two keys of its first row). */
    private static void key(Dialog dialog, String digits) {
        // Children of the first keyboard row are indexed by digit minus '1', so '1' presses child
        // 0 and '2' presses child 1; the passwords here use only those digits.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.keyboard)).getChildAt(0);
        for (char c : digits.toCharArray()) {
            firstRow.getChildAt(c - '1').performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
