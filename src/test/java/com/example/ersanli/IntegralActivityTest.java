/*
 * Opens the points mall after login and checks that its goods grid, point balance and two-page
 * banner fill from the server. It also checks that loading more adds nothing beyond the two goods,
 * and where each grid item, banner page and link leads. The grid is read through the reflected
 * mRecyclerView field of its wrapper, and intents are taken in order from the activity's shadow.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ersanli.activity.IntegralActivity;
import com.example.ersanli.activity.JiFenActivity;
import com.example.ersanli.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class IntegralActivityTest extends AppTest {

    @Test
    public void pointsMallShowsBannerGoodsAndPoints() throws Exception {
        login();
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class,
                IntegralActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The view under this id holds a RecyclerView in a field named mRecyclerView, read by
        // reflection because the test needs the list itself.
        final RecyclerView grid = ReflectionHelpers.getField(activity.findViewById(R.id.recycler_jifen), "mRecyclerView");
        final TextView points = (TextView) activity.findViewById(R.id.tv_title_f);
        final ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> grid.getChildCount() == 2 && "1000".equals(points.getText().toString()) && banner.getChildCount() == 2);
        assertEquals("不锈钢保温杯 500ml | 积分抵¥30.00 | 购后返79.0积分 | ¥79.0 | 66人已抢 | ", texts(grid.getChildAt(0)));
        // After onLoadMore and a settle, the count is still 2, the two goods already loaded.
        activity.onLoadMore();
        settle(500);
        assertEquals(2, grid.getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(activity);
        grid.getChildAt(1).findViewById(R.id.item).performClick();
        assertEquals("106", shadow.getNextStartedActivity().getStringExtra("goodsid"));
        banner.getChildAt(1).performClick();
        // The second banner page starts nothing, while the first opens a web page for goods 105.
        assertNull(shadow.getNextStartedActivity());
        banner.getChildAt(0).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/goods/105.html"));

        activity.findViewById(R.id.ll_jifen).performClick();
        Intent jifen = shadow.getNextStartedActivity();
        assertEquals(JiFenActivity.class.getName(), jifen.getComponent().getClassName());
        assertEquals("1000", jifen.getStringExtra("money"));
        assertEquals(1, jifen.getIntExtra("type", 0));
        activity.findViewById(R.id.tv_mine).performClick();
        Intent mine = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(5, mine.getIntExtra("index", 0));
        // The mine link opens the main screen at index 5 and closes the points mall.
        assertTrue(activity.isFinishing());
    }
}
