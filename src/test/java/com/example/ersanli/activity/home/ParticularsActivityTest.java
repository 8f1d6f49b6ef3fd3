/*
 * Tests the goods detail screen. It covers the three fragments in the pager (goods, details page,
 * reviews), the favourite, customer service and share actions, and the bottom bar that adds to
 * cart or buys. Fragments are taken from the fragment manager by position 0 to 2, and bar() finds
 * bottom bar buttons. Clicks go through click(), which idles the main looper after each one so the
 * next click counts. Screens the activity starts are then built from the intents it recorded.
 */
package com.example.ersanli.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ersanli.AppTest;
import com.example.ersanli.R;
import com.example.ersanli.activity.GroupBuyActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ParticularsActivityTest extends AppTest {

    private ParticularsActivity open(String goodsid) {
        return Robolectric.buildActivity(ParticularsActivity.class,
                new Intent().putExtra("goodsid", goodsid)).setup().get();
    }

    /**
     * Relies on the layout order: the pager's parent holds the bottom bar at child index 3.
     */
    private static View bar(ParticularsActivity activity, int id) {
        return ((ViewGroup) activity.vp.getParent()).getChildAt(3).findViewById(id);
    }

    @Test
    public void threeTabsShowTheGoodsDetailsPageAndReviews() throws Exception {
        login();
        ParticularsActivity activity = open("101");
        // The fragment manager holds the three tab fragments in the order goods, details, reviews.
        final MerchandiseFragment goods = (MerchandiseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final ParticularsFragment details = (ParticularsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        final AppraiseFragment reviews = (AppraiseFragment) activity.getSupportFragmentManager().getFragments().get(2);
        // The review list wraps a RecyclerView in its private mRecyclerView field, read by
        // reflection to count adapter items.
        final RecyclerView reviewList = ReflectionHelpers.getField(reviews.recycler, "mRecyclerView");
        // Waits for every part loaded from the server: two similar goods, more than one review row
        // on the goods tab, two attribute rows and the first review page of 10.
        waitFor(() -> goods.recyclerSimilar.getChildCount() == 2 && goods.recycler_pinjia.getChildCount() > 1
                && goods.recycler_attr.getChildCount() == 2 && reviewList.getAdapter().getItemCount() == 10);
        String shown = texts(goods.getView());
        for (String s : new String[]{"纯棉圆领T恤", "69.0", "¥99.00", "快递费8.00元", "35人付款", "库存180件",
                "正品保证 | 七天退换", "材质 | 纯棉 | 产地 | 广东", "加绒运动卫衣 | ¥ 129.00 | 12人已购", "请选择  颜色 尺码",
                "商品评价（11） | 好评率82%", "阿美 | 有点偏大 | 2024-05-03 18:05 | 黑色 M"}) {
            // The failure message includes the whole shown text, so the difference can be seen.
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The details tab loads a web page named after the goods id.
        assertTrue(shadowOf(details.webView).getLastLoadedUrl().endsWith("/goods/101.html"));
        assertTrue(texts(reviewList).contains("小王 | 质量很好，穿着舒服 | 2024-05-01 10:20 | 白色 L"));
        // Loading more adds the 11th review.
        reviews.onLoadMore();
        waitFor(() -> reviewList.getAdapter().getItemCount() == 11);
        // A refresh goes back to the first page of 10.
        reviews.onRefresh();
        reviewList.scrollBy(0, 1000);
        waitFor(() -> reviewList.getAdapter().getItemCount() == 10);

        // Tapping the review summary on the goods tab switches the pager to the reviews tab at
        // index 2.
        click(goods.ll_pinglun);
        assertEquals(2, activity.vp.getCurrentItem());
        goods.recyclerSimilar.getChildAt(0).findViewById(R.id.item).performClick();
        // A similar goods item opens the detail screen for that goods.
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsid"));
    }

    @Test
    public void noReviewsAndGoodsThatAreGone() throws Exception {
        login();
        final AppraiseFragment reviews = (AppraiseFragment) open("102").getSupportFragmentManager().getFragments().get(2);
        // Goods 102 has no reviews, so the empty layout shows instead of the list.
        waitFor(() -> reviews.empty_layout.getVisibility() == View.VISIBLE);
        assertEquals("暂无评价", reviews.empty_layout_text.getText().toString());

        // Goods 107 is off the shelf: the screen shows a toast and closes.
        final ParticularsActivity gone = open("107");
        waitFor(gone::isFinishing);
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());

        // no answer at all: 分享 and 收藏 have nothing to act on
        System.setProperty("ersanli.server", "http://127.0.0.1:1");
        final ParticularsActivity offline = open("103");
        // Granting these in advance lets the share click skip the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(offline.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_share));
        click(offline.ivShareF);
        click(offline.tv_shoucang);
        // With no details loaded, the screen ends the same way as for goods that are off the
        // shelf.
        waitFor(offline::isFinishing);
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteCustomerServiceAndShare() throws Exception {
        login();
        ParticularsActivity activity = open("103");
        settle(1000);
        // The first click adds the favourite and the second removes it, each confirmed by a toast
        // after the server answers.
        click(activity.tv_shoucang);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.tv_shoucang);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Customer service shows a dialog because no AppKey is bound.
        click(bar(activity, R.id.tv_kefu));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未成功绑定 AppKey 无法联系客服", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // share: the permission screen asks, the user allows, the share stand-in reports it is not available
        ShadowActivity shadow = shadowOf(activity);
        // Clears earlier started intents so the next ones read belong to the share click.
        shadow.clearNextStartedActivities();
        click(activity.ivShareF);
        // The share click records two permission screen intents. The first is built and dropped;
        // the second takes the answer.
        Robolectric.buildActivity(PermissionActivity.class, shadow.getNextStartedActivity()).setup();
        Activity ask = Robolectric.buildActivity(PermissionActivity.class, shadow.getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which is PERMISSION_GRANTED for every asked permission.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // The share asks for five permissions, starting with writing external storage.
        assertTrue(asked.length == 5 && asked[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The share link, read from the private url field, ends with the invite page.
        assertTrue(((String) ReflectionHelpers.getField(activity, "url")).endsWith("/invite/100001.html"));
    }

    @Test
    public void bottomBarAddsAndBuysTheChosenSku() throws Exception {
        login();
        ParticularsActivity activity = open("101");
        final MerchandiseFragment goods = (MerchandiseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The SKU label starts with 请选择 while nothing is chosen.
        waitFor(() -> goods.tv_sku_chose.getText().toString().startsWith("请选择"));
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
        // With no SKU chosen, add to cart opens the chooser in mode 1 instead of adding.
        click(bar(activity, R.id.tv_addcart));
        Intent choose = shadow.getNextStartedActivity();
        assertEquals(GroupBuyActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, choose.getIntExtra("isAddToCar", 0));

        // The SKU label opens the chooser for a result, in mode -1.
        click(goods.tv_sku_chose);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(-1, forResult.intent.getIntExtra("isAddToCar", 0));
        GroupBuyActivity groupBuy = Robolectric.buildActivity(GroupBuyActivity.class, forResult.intent).setup().get();
        final RecyclerView cates = (RecyclerView) groupBuy.findViewById(R.id.recycler);
        waitFor(() -> cates.getChildCount() == 2);
        pick(cates, 0, 0);
        pick(cates, 1, 2);
        groupBuy.findViewById(R.id.submit).performClick();
        // Feeds the chooser's result back to the detail screen as RESULT_OK.
        shadow.receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(groupBuy).getResultIntent());
        // The label joins the chosen values and the quantity: 白色, XL and X1.
        assertEquals("已选择：白色 XLX1", goods.tv_sku_chose.getText().toString());
        shadow.clearNextStartedActivities();

        // With a SKU chosen, add to cart goes to the server directly and then opens the cart.
        click(bar(activity, R.id.tv_addcart));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ShopCarActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Buy now passes the chosen SKU 10103 and quantity 1 to the order screen.
        click(bar(activity, R.id.tv_duihuan));
        Intent buy = shadow.getNextStartedActivity();
        assertEquals(CartMakeSureActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("10103", buy.getStringExtra("skulistid"));
        assertEquals(1, buy.getIntExtra("nums", 0));

        // goods without SKUs go straight to the cart and to the order
        ParticularsActivity plain = open("103");
        // With no view to wait on, a fixed second lets the details of goods 103 load.
        settle(1000);
        shadowOf(plain).clearNextStartedActivities();
        click(bar(plain, R.id.tv_addcart));
        // Goods 103 has no SKUs, so add to cart needs no chooser; the wait covers the server
        // answer.
        waitFor(() -> shadowOf(plain).peekNextStartedActivity() != null);
        assertEquals(ShopCarActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        click(bar(plain, R.id.tv_duihuan));
        // Buy now sends skulistid "0" for goods without SKUs.
        assertEquals("0", shadowOf(plain).getNextStartedActivity().getStringExtra("skulistid"));
    }

    /** ButterKnife's click listeners take one click until the main looper runs again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(RecyclerView cates, int cate, int value) {
        // The spec row's value list; value indexes its laid-out children.
        RecyclerView values = (RecyclerView) cates.getChildAt(cate).findViewById(R.id.recycler_item);
        values.getChildAt(value).findViewById(R.id.tv_shuxing).performClick();
    }
}
