/*
 * Loads the main screen after login and checks the home tab against server data: six goods, the
 * promotion and goods texts, and a second page that adds nothing when the page is scrolled to the
 * bottom. It then clicks a goods item and each shortcut tile, reading the intent each one starts
 * from the activity's shadow.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ersanli.activity.IntegralActivity;
import com.example.ersanli.activity.SearchActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.activity.WebViewActivity;
import com.example.ersanli.activity.chongzhi.ChongZhiNumActivity;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.utils.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeShowsServerDataAndOpensEachScreen() throws Exception {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = activity.findViewById(R.id.scroll_home);
        final RecyclerView goods = (RecyclerView) activity.findViewById(R.id.recycler_home);
        // Six goods and the sign-in hint together show that both the goods list and the rest of
        // the home data have arrived.
        waitFor(() -> goods.getAdapter().getItemCount() == 6 && texts(home).contains("每日签到可领积分"));
        assertTrue(texts(home).contains("鲜果园旗舰店苹果热卖中 | "));
        assertTrue(texts(home).contains("纯棉圆领T恤 | 积分抵¥10.00 | 购后返69.0积分 | ¥69.0 | 35人已抢"));

        // scrolled to the bottom: page 2 is asked for and is empty, the list stays as it was
        ((NestedScrollView) home).scrollTo(0, 100000);
        settle(500);
        assertEquals(6, goods.getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(activity);
        // Clearing what has been started so far means the next intent read is the one from the
        // goods click.
        shadow.clearNextStartedActivities();
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("goodsid"));

        // tiles and screens are paired by index, so both arrays must keep the same length and
        // order; two of the tiles lead to the search screen.
        int[] tiles = {R.id.ll_shopcar, R.id.ll_jifen, R.id.ll_chongzhi, R.id.ll_all, R.id.iv_scanning_f, R.id.ll_jingdong};
        Class<?>[] screens = {ShopCarActivity.class, IntegralActivity.class, ChongZhiNumActivity.class,
                SearchActivity.class, SearchActivity.class, WebViewActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.ll_didi).performClick();
        // This tile's intent carries the promotion address from Url as its url extra.
        assertEquals(Url.TUIGUANG_DIDI, shadow.getNextStartedActivity().getStringExtra("url"));
    }
}
