/*
 * Follows buy now from the chooser to payment. A saved address, SKU value 1 of goods 104 and
 * quantity 2 are chosen, and the chooser's result extras start the order preview. The preview must
 * load freight and total without any toast. Submitting creates an unpaid order. The pay popup
 * first fails, then pays once PayTask is set to answer paid. That moves the order from the to-pay
 * list to the paid list and returns to MainActivity.
 */
package com.example.ersanli.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.ersanli.AppTest;
import com.example.ersanli.MainActivity;
import com.example.ersanli.R;
import com.example.ersanli.activity.GroupBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MakeSureActivityTest extends AppTest {

    @Test
    public void previewOfTheChosenSkuSubmitsOnceAndPaysWithAlipay() throws Exception {
        String token = login();
        // The order preview needs a delivery address on the account.
        post("Address/addAndEdit", "token", token, "consignee", "张三", "telephone", "13800138000",
                "province", "浙江省", "city", "杭州市", "address", "文一路1号");
        // Mode -1 makes submit return the choice as the activity result instead of starting a
        // screen.
        GroupBuyActivity sku = Robolectric.buildActivity(GroupBuyActivity.class,
                new Intent().putExtra("goodsid", "104").putExtra("isAddToCar", -1)).setup().get();
        RecyclerView cates = (RecyclerView) sku.findViewById(R.id.recycler);
        waitFor(() -> cates.getChildCount() == 1);
        ((RecyclerView) cates.getChildAt(0).findViewById(R.id.recycler_item)).getChildAt(1).findViewById(R.id.tv_shuxing).performClick();
        sku.findViewById(R.id.add).performClick();
        sku.findViewById(R.id.submit).performClick();
        // The result extras are copied onto an explicit intent for MakeSureActivity.
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), MakeSureActivity.class).putExtras(shadowOf(sku).getResultIntent());

        MakeSureActivity activity = Robolectric.buildActivity(MakeSureActivity.class, chosen).setup().get();
        TextView freight = (TextView) activity.findViewById(R.id.tv_fangshi);
        waitFor(() -> freight.getText().toString().equals("￥ 6.0"));
        assertEquals("¥82.0", ((TextView) activity.findViewById(R.id.tv_allmoney_pay)).getText().toString());   // 38.00 × 2 + 6.00
        // Waits a little longer so that a late error toast would be caught by the next line.
        settle(200);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("5斤", ((TextView) activity.findViewById(R.id.tv_guige)).getText().toString());
        assertEquals("共2件商品", ((TextView) activity.findViewById(R.id.tv_allnumber)).getText().toString());

        // Submit creates the order first; the server lists it as unpaid with 2 goods before any
        // payment.
        activity.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String orders = post("MyOrder/index", "token", token, "type", "1", "p", "1");
        assertTrue(orders, orders.contains("\"goodsNums\":\"2\",\"orderStatus\":\"1\""));
        pop.findViewById(R.id.tv_pay_pop).performClick();
        // PayTask answers not paid by default, so the first attempt fails and the popup stays
        // usable.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        try {
            // The finally block resets the answer, so later tests start with not paid.
            PayTask.answerPaidForTest(true);
            pop.findViewById(R.id.tv_pay_pop).performClick();
            waitFor(activity::isFinishing);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Type 3 holds the paid order with its SKU text, and the to-pay list, type 1, is empty.
        assertTrue(post("MyOrder/index", "token", token, "type", "3", "p", "1").contains("\"skuInfo\":\"5斤\""));
        assertTrue(post("MyOrder/index", "token", token, "type", "1", "p", "1").contains("\"info\":[]"));
    }
}
