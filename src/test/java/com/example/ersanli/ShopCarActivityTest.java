/*
 * Drives the shopping cart screen end to end. Three goods are put into the cart over the API, then
 * the test ticks and unticks goods rows, store boxes and the select-all box, checking the 结算 count
 * and the total after each step. It then changes a quantity and deletes a row by long press,
 * checking both the screen and the server's cart, and finally checks the checkout intent. Each
 * click is followed by settle or waitFor because the screen updates through the main looper and
 * server answers. at() reaches into the nested store and goods lists and returns null until a row
 * is laid out.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.activity.home.CartMakeSureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1200dp screen height lets both store rows and all their goods rows be laid out together.
 * RecyclerView creates views only for rows that fit, and at() sees nothing else.
 */
@Config(qualifiers = "h1200dp")
public class ShopCarActivityTest extends AppTest {

    @Test
    public void ticksFollowTheTotalQuantityIsSavedLongPressDeletesAndCheckoutPassesCartIds() throws Exception {
        String token = login();
        // The cart holds goods 105 ×1, goods 103 ×2 without SKU and goods 104 with SKU 10401 ×1.
        // The count on 结算 counts ticked goods rows, not pieces, so three rows give 3 although four
        // pieces were added.
        post("GoodsCart/addToCart", "token", token, "goodsid", "105", "skulistid", "0", "nums", "1");
        post("GoodsCart/addToCart", "token", token, "goodsid", "103", "skulistid", "0", "nums", "2");
        post("GoodsCart/addToCart", "token", token, "goodsid", "104", "skulistid", "10401", "nums", "1");
        final ShopCarActivity activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        final RecyclerView stores = (RecyclerView) activity.findViewById(R.id.recycler);
        final TextView pay = (TextView) activity.findViewById(R.id.tv_pay);
        final TextView total = (TextView) activity.findViewById(R.id.tv_totalprice);
        // Waits until both store rows exist and the second goods row of store 0 is laid out, so
        // every view used below can be found.
        waitFor(() -> stores.getChildCount() == 2 && at(stores, 0, 1, R.id.cb_checkgoods) != null);
        assertTrue(texts(stores).startsWith("鲜果园旗舰店 | 海南香蕉"));
        assertEquals("结算（3）", pay.getText().toString());                 // all ticked at the start

        // Select-all starts ticked, so this click unticks everything.
        activity.findViewById(R.id.checkbox_all).performClick();
        settle(100);
        assertEquals("结算（0）", pay.getText().toString());
        pay.performClick();
        // With nothing ticked, checkout starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        at(stores, 0, 1, R.id.cb_checkgoods).performClick();              // 苹果 ×2: (39.90 + 5.00) × 2
        settle(100);
        assertEquals("结算（1）", pay.getText().toString());
        assertEquals("89.80", total.getText().toString());
        at(stores, 1, -1, R.id.cb_checkstore).performClick();            // the other store: 保温杯 79.00
        settle(100);
        assertEquals("结算（2）", pay.getText().toString());
        // 89.80 + 79.00 = 168.80.
        assertEquals("168.80", total.getText().toString());
        activity.findViewById(R.id.checkbox_all).performClick();
        settle(100);
        assertEquals("结算（3）", pay.getText().toString());
        // Select-all adds the last row, 海南香蕉: 196.80 − 168.80 gives its price, 28.00.
        assertEquals("196.80", total.getText().toString());
        at(stores, 1, -1, R.id.cb_checkstore).performClick();            // unticking one store keeps the other
        settle(100);
        assertEquals("结算（2）", pay.getText().toString());
        // 196.80 − 79.00 = 117.80.
        assertEquals("117.80", total.getText().toString());

        // Store 1 row 0 holds quantity 1, the floor, so minus only shows a toast.
        at(stores, 1, 0, R.id.img_jian).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        at(stores, 1, 0, R.id.img_add).performClick();
        // The plus click goes through the server before the shown number changes, so the wait is
        // on the text. The server's cart must then show goods 105 with num 2.
        waitFor(() -> at(stores, 1, 0, R.id.tv_num) != null && "2".equals(((TextView) at(stores, 1, 0, R.id.tv_num)).getText().toString()));
        assertTrue(post("GoodsCart/index", "token", token).matches(".*\"goodsid\":\"105\".*\"num\":\"2\".*"));

        // Long press on the apple row opens a confirm dialog. After its positive button, the wait
        // needs three things: the server cart has lost goods 103, the list no longer shows 苹果, and
        // the reloaded list has laid out store 1's goods row again.
        at(stores, 0, 1, R.id.ll_item).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !post("GoodsCart/index", "token", token).contains("\"goodsid\":\"103\"")
                && !texts(stores).contains("苹果") && at(stores, 1, 0, R.id.cb_checkgoods) != null);

        at(stores, 0, 0, R.id.cb_checkgoods).performClick();              // reloaded all ticked: untick 香蕉
        settle(100);
        assertEquals("结算（1）", pay.getText().toString());
        pay.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartMakeSureActivity.class.getName(), next.getComponent().getClassName());
        // The regex keeps only the digits of the cartid that directly precedes "goodsid":"105" in
        // the JSON, so it depends on that key order.
        String cartid = post("GoodsCart/index", "token", token).replaceAll(".*\"cartid\":\"(\\d+)\",\"goodsid\":\"105\".*", "$1");
        // A single cart id is passed wrapped in dashes, for example -7-.
        assertEquals("-" + cartid + "-", next.getStringExtra("cartids"));
        assertTrue(next.getBooleanExtra("isFromShopcar", false));
    }

    /** The view with that id in a store row (goods -1) or in one goods row of it; null while not laid out. */
    private static View at(RecyclerView stores, int store, int goods, int id) {
        // getChildAt gives a laid-out child, so store is a position among the rows currently on
        // screen.
        View row = stores.getChildAt(store);
        // A goods value below 0 asks for a view in the store row itself, such as its store check
        // box.
        if (row == null || goods < 0) {
            return row == null ? null : row.findViewById(id);
        }
        // Each store row carries its own inner list, and goods indexes that list's laid-out
        // children.
        View inner = ((RecyclerView) row.findViewById(R.id.recycler_inner)).getChildAt(goods);
        return inner == null ? null : inner.findViewById(id);
    }
}
