/*
 * Searches goods in SearchActivity. A keyword fills the result list and hides the hot words, and a
 * row click opens ParticularsActivity with the row's goodsid. A hot word that finds no goods shows
 * the empty view. Without a token, the search opens LoginActivity instead.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.SearchActivity;
import com.example.ersanli.activity.home.ParticularsActivity;
import com.example.ersanli.utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

    @Test
    public void searchByKeywordAndByHotWord() throws Exception {
        login();
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        final View results = activity.findViewById(R.id.recycler);
        // The view with id recycler is a container, and its list is read by reflection from the
        // field mRecyclerView.
        final RecyclerView list = ReflectionHelpers.getField(results, "mRecyclerView");
        final View hot = activity.findViewById(R.id.recycler_remen);

        ((EditText) activity.findViewById(R.id.et_input)).setText(" 保 ");
        // The keyword was entered with spaces around it, and the search still returns two goods.
        activity.findViewById(R.id.tv_seach).performClick();
        // The test waits for both the adapter count and the laid-out children, since rows bind
        // only after the data arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // The second row shows the name, points deduction, points returned, price and sold count,
        // as joined by texts().
        assertEquals("不锈钢保温杯 500ml | 积分抵30.00元 | 购后返79.0积分 | ¥79.0 | 166人已抢 | ", texts(list.getChildAt(1)));

        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        // A row click passes the goodsid as a string extra, here "105".
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("goodsid"));

        // 水果 matches no goods: the empty view; the old rows are gone at once, also while the list still moves
        ((EditText) activity.findViewById(R.id.et_input)).setText("长");
        activity.findViewById(R.id.tv_seach).performClick();
        // This keyword gives three results with two rows laid out, which leaves room for the
        // scroll below.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 2);
        ((RecyclerView) hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item).performClick();
        // The scroll runs right after the hot-word click, while the new search is still pending.
        list.scrollBy(0, 1000);
        // Once the hot-word search returns nothing, the empty view appears and the results
        // container is hidden.
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void searchWithoutLoginOnlyOpensLogin() throws Exception {
        // An empty token counts as logged out.
        Prefer.getInstance().setToken("");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("保");
        activity.findViewById(R.id.tv_seach).performClick();
        // The click starts the login screen at once, so no wait is needed before the check.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle(500);
        // The hot words are still shown after the refused search, and a toast asks the user to log
        // in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_remen).getVisibility());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }
}
