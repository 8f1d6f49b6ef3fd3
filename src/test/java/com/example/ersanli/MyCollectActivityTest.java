/*
 * Seeds two favourites through Collection/addCancelCollection, each with its price at collection
 * time. It then checks that MyCollectActivity lists them with the change against that price, and
 * that a confirmed long press removes one both from the list and on the server.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.ersanli.activity.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCollectActivityTest extends AppTest {

    @Test
    public void favouritesShowThePriceChangeAndLongPressRemoves() throws Exception {
        String token = login();
        post("Collection/addCancelCollection", "token", token, "goodsid", "101", "collprice", "69.00", "malltype", "1");
        post("Collection/addCancelCollection", "token", token, "goodsid", "104", "collprice", "20.00", "malltype", "1");
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // Rows bind asynchronously, so two children mean both favourites have been loaded and laid
        // out.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("海南香蕉 | 比收藏时涨5.0元 | 28.0 | ", texts(list.getChildAt(0)));
        assertEquals("纯棉圆领T恤 | 比收藏时降10.0元 | 69.0 | ", texts(list.getChildAt(1)));

        // Long-pressing the second row, the one for goods 101 as the final server check confirms,
        // opens a confirmation dialog.
        list.getChildAt(1).findViewById(R.id.item).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Asks the server directly, so the check covers the removal itself and not just the
        // adapter.
        String left = post("Collection/index", "token", token, "p", "0");
        assertTrue(left.contains("\"goodsid\":\"104\"") && !left.contains("\"goodsid\":\"101\""));
    }
}
