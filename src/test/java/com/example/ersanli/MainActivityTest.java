/*
 * Checks MainActivity's bottom tabs and pager. Radio button rbtn_N selects pager page N-1 and
 * recolours the tab texts. An "index" extra chooses the tab both at launch and through
 * onNewIntent. The back key exits only on a second press.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchThePagerAndTheColours() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        RadioButton mine = (RadioButton) activity.findViewById(R.id.rbtn_5);
        RadioButton home = (RadioButton) activity.findViewById(R.id.rbtn_1);
        assertEquals(0, pager.getCurrentItem());
        mine.performClick();
        // rbtn_5 maps to page 4, so each tab number is one above its page index.
        assertEquals(4, pager.getCurrentItem());
        // The checked tab's text turns black while the unchecked ones use the text colour.
        assertEquals(activity.getResources().getColor(R.color.black), mine.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text), home.getCurrentTextColor());
        ((RadioButton) activity.findViewById(R.id.rbtn_3)).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void indexExtraOpensMineAlsoOnNewIntent() throws Exception {
        // An "index" of 5 at launch lands on page 4 with rbtn_5 checked, the same off-by-one
        // mapping the tabs use.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 5)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbtn_5)).isChecked());

        // A second controller tests onNewIntent on an activity that already shows another tab,
        // here rbtn_2.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.rbtn_2)).performClick();
        controller.newIntent(new Intent().putExtra("index", 5));
        assertEquals(4, ((ViewPager) controller.get().findViewById(R.id.vp_main)).getCurrentItem());
        // An "index" of 3 moves to page 2 and checks rbtn_3, so every later intent overrides the
        // current tab.
        controller.newIntent(new Intent().putExtra("index", 3));
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(((RadioButton) controller.get().findViewById(R.id.rbtn_3)).isChecked());
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and leaves the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次后退键将退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press is expected to finish the activity, and settle(400) gives posted work
        // time to run before the check.
        settle(400);
        assertTrue(activity.isFinishing());
    }
}
