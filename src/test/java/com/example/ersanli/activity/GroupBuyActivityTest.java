/*
 * Tests the SKU and quantity chooser. open() starts it for a goods id in an isAddToCar mode and
 * waits until the title and the expected number of spec rows are shown. pick() taps one value of
 * one spec row. In mode 1 submit adds to the cart and opens the cart; in mode 0 it opens the order
 * screen directly. Before either, submit checks login, a chosen SKU and a quantity above zero.
 */
package com.example.ersanli.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.ersanli.AppTest;
import com.example.ersanli.R;
import com.example.ersanli.activity.home.CartMakeSureActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupBuyActivityTest extends AppTest {

    /**
     * categories is the number of spec rows the goods has, 0 for goods without SKUs. The wait
     * lasts until exactly that many rows are laid out.
     */
    private GroupBuyActivity open(String goodsid, int isAddToCar, int categories) throws Exception {
        GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class,
                new Intent().putExtra("goodsid", goodsid).putExtra("isAddToCar", isAddToCar)).setup().get();
        final RecyclerView cates = (RecyclerView) activity.findViewById(R.id.recycler);
        final TextView title = (TextView) activity.findViewById(R.id.title);
        waitFor(() -> title.getText().length() > 0 && cates.getChildCount() == categories);
        return activity;
    }

    /**
     * cate indexes the spec row and value the value inside it; both must be laid out.
     */
    private static void pick(GroupBuyActivity activity, int cate, int value) {
        RecyclerView cates = (RecyclerView) activity.findViewById(R.id.recycler);
        ((RecyclerView) cates.getChildAt(cate).findViewById(R.id.recycler_item)).getChildAt(value)
                .findViewById(R.id.tv_shuxing).performClick();
    }

    private static String text(GroupBuyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSkuAndQuantityGoIntoTheCart() throws Exception {
        login();
        GroupBuyActivity activity = open("101", 1, 2);
        // Before any choice, the goods' own price is shown.
        assertEquals("¥69.0", text(activity, R.id.group_price));
        pick(activity, 1, 2);
        pick(activity, 0, 0);
        // Once every row has a value, the price switches to the matching SKU; the order in which
        // rows are picked does not matter.
        assertEquals("¥75.0", text(activity, R.id.group_price));
        activity.findViewById(R.id.add).performClick();
        activity.findViewById(R.id.add).performClick();
        activity.findViewById(R.id.delete).performClick();
        // Quantity starts at 1: +1, +1, −1 gives 2.
        assertEquals("2", text(activity, R.id.edit_shop));
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopCarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitNeedsLoginSkuAndQuantity() throws Exception {
        // An empty token counts as logged out.
        Prefer.getInstance().setToken("");
        GroupBuyActivity activity = open("101", 1, 2);
        activity.findViewById(R.id.submit).performClick();
        // Without login, submit goes to login before any other check.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login();
        activity.findViewById(R.id.submit).performClick();
        // Logged in, but no SKU is chosen.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        pick(activity, 0, 1);
        pick(activity, 1, 0);
        // With the SKU chosen, one minus takes the quantity from 1 to 0.
        activity.findViewById(R.id.delete).performClick();
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请选择购买商品数量", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.delete).performClick();
        // At 0, minus refuses. None of these refused submits started a screen.
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyNowOpensTheOrderWithTheSkuOrNone() throws Exception {
        login();
        // Mode 0 is buy now; goods 104 has one spec row.
        GroupBuyActivity activity = open("104", 0, 1);
        pick(activity, 0, 1);
        assertEquals("¥43.0", text(activity, R.id.group_price));
        activity.findViewById(R.id.submit).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartMakeSureActivity.class.getName(), order.getComponent().getClassName());
        // Value 1 of that row is SKU 10402 at 43.0, passed on as skulistid with nums 1.
        assertEquals("10402", order.getStringExtra("skulistid"));
        assertEquals("104", order.getStringExtra("goodsid"));
        assertEquals(1, order.getIntExtra("nums", 0));

        GroupBuyActivity plain = open("103", 0, 0);
        plain.findViewById(R.id.submit).performClick();
        // Goods without SKUs send skulistid "0".
        assertEquals("0", shadowOf(plain).getNextStartedActivity().getStringExtra("skulistid"));
    }
}
