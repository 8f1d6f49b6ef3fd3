/*
 * Registers extra users through the server under invite code 100002, then checks how they appear
 * two levels down. rows() digs the row container out of the list's wrapper, and the row text is
 * compared through texts. The tests cover the normal list, refreshing and scrolling a long list,
 * and the toast for a friend who has no friends of their own.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.ersanli.activity.mine.MyFriendActivity;
import com.example.ersanli.activity.mine.MyFriendNextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 我的好友 (MyFriendActivity, as MineFragment opens it) and a friend's own friends (MyFriendNextActivity). */
public class FriendsTest extends AppTest {

    private static ViewGroup rows(android.app.Activity activity) {
        // The list id names a wrapper whose first child's second child is the view that holds the
        // row views.
        ViewGroup pull = (ViewGroup) activity.findViewById(R.id.recycler);
        return (ViewGroup) ((ViewGroup) pull.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void listsMyFriendsAndAFriendsOwnFriends() throws Exception {
        login();
        post("Register/sendVerification", "phone", "13700137000", "type", "1");
        // The new user registers with the code read back from the server and with invite code
        // 100002, which places them under the listed friend.
        post("Register/register", "telephone", "13700137000", "password", "123456", "invitecode", "100002",
                "code", server.lastCode("13700137000"));
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        waitFor(() -> texts(rows(activity)).equals("好友小李 | 13900139000 | 佣金：0.00元 | "));
        rows(activity).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The row's intent carries the friend's name, and the next screen shows it as its title.
        assertEquals("好友小李", next.getStringExtra("name"));

        MyFriendNextActivity friends = Robolectric.buildActivity(MyFriendNextActivity.class, next).setup().get();
        waitFor(() -> texts(rows(friends)).equals("用户7000 | 13700137000 | 佣金：0.00元 | "));
        assertEquals("好友小李", texts(friends.findViewById(R.id.actionbar)).replace(" | ", ""));
    }

    @Test
    public void refreshingAScrolledListOfAFriendsFriends() throws Exception {
        login();
        // Twelve users, 13700137010 to 13700137021, join under the same friend so the list is long
        // enough to scroll.
        for (int i = 10; i < 22; i++) {
            post("Register/sendVerification", "phone", "137001370" + i, "type", "1");
            post("Register/register", "telephone", "137001370" + i, "password", "123456", "invitecode", "100002",
                    "code", server.lastCode("137001370" + i));
        }
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        waitFor(() -> rows(activity).getChildCount() == 1);
        rows(activity).getChildAt(0).performClick();
        MyFriendNextActivity friends = Robolectric.buildActivity(MyFriendNextActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(friends).getChildCount() > 0);
        // After a refresh and a 2000-pixel scroll, the list must still start with the first of
        // them.
        friends.onRefresh();
        rows(friends).scrollBy(0, 2000);
        waitFor(() -> texts(rows(friends)).startsWith("用户7010 | "));
    }

    @Test
    public void aFriendWithoutFriendsSaysSo() throws Exception {
        login();
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        waitFor(() -> rows(activity).getChildCount() == 1);
        rows(activity).getChildAt(0).performClick();
        assertEquals("该好友没有下级", ShadowToast.getTextOfLatestToast());
    }
}
