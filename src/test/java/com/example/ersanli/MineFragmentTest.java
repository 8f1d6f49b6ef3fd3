/*
 * Exercises MineFragment inside MainActivity opened with "index" 5. After login, the
 * Member/infoMenber profile fills the name, balance, commission, seed and points fields, and every
 * tile must start its own screen. Further tests cover the share-to-earn permission flow through
 * PermissionActivity, tiles that must stay inert while the profile cannot be loaded, and a stale
 * token that leads back to LoginActivity. The activity field holds the current test's
 * MainActivity, so openMine and the assertions read the same queue of started activities.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.ErWeiMaShareActivity;
import com.example.ersanli.activity.JiFenActivity;
import com.example.ersanli.activity.JiFenJiLuActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.MyCollectActivity;
import com.example.ersanli.activity.SettingActivity;
import com.example.ersanli.activity.ShiMingRenZhenActivity;
import com.example.ersanli.activity.ShopCarActivity;
import com.example.ersanli.activity.SignInActivity;
import com.example.ersanli.activity.mine.AllorderActivity;
import com.example.ersanli.activity.mine.MyFriendActivity;
import com.example.ersanli.fragment.MineFragment;
import com.example.ersanli.utils.Prefer;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {

    private MainActivity activity;

    /** Opens 我的 as MineFragment's own host does (MainActivity "index" 5) and waits for Member/infoMenber. */
    private View openMine() throws Exception {
        // As MainActivityTest shows, "index" 5 puts the 我的 page, and with it MineFragment, on
        // screen.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        View mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last MineFragment among the attached fragments, and mine stays
            // null if there is none.
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        final TextView name = (TextView) mine.findViewById(R.id.tv_name_p);
        // The name is only set once the profile request returns, so a non-empty name marks the
        // data as loaded.
        waitFor(() -> name.getText().length() > 0);
        return mine;
    }

    @Test
    public void showsTheMemberAndEachTileOpensItsScreen() throws Exception {
        login();
        View mine = openMine();
        int[] ids = {R.id.tv_name_p, R.id.tv_yue, R.id.tv_yongjin, R.id.tv_zhongzi, R.id.tv_jifennumber};
        // Each expected text matches the id at the same position: name, balance 500.00, commission
        // 0.00, seeds 0 and points 1000 for the logged-in member.
        String[] shown = {"二三里会员", "500.00", "0.00", "0", "1000"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) mine.findViewById(ids[i])).getText().toString());
        }
        // Each pair holds a clickable view id and the activity class its click must start. Four
        // tiles (tv_jifennumber, ll_yongjin, ll_zhongzi and ll_yue) all open JiFenActivity.
        Object[][] tiles = {{R.id.tv_setting, SettingActivity.class}, {R.id.ll_qiandao, SignInActivity.class},
                {R.id.ll_pay_mine, AllorderActivity.class}, {R.id.ll_car_mine, ShopCarActivity.class},
                {R.id.ll_collction_mine, MyCollectActivity.class}, {R.id.ll_address_mine, AddressActivity.class},
                {R.id.ll_erweima_mine, ErWeiMaShareActivity.class}, {R.id.ll_share_mine, MyFriendActivity.class},
                {R.id.ll_truename_mine, ShiMingRenZhenActivity.class}, {R.id.tv_mingxi, JiFenJiLuActivity.class},
                {R.id.tv_jifennumber, JiFenActivity.class}, {R.id.ll_yongjin, JiFenActivity.class},
                {R.id.ll_zhongzi, JiFenActivity.class}, {R.id.ll_yue, JiFenActivity.class}};
        Intent next = null;
        for (Object[] tile : tiles) {
            mine.findViewById((Integer) tile[0]).performClick();
            settle(20); // ButterKnife takes the next click once the looper has run
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
        // After the loop, next holds the intent of the last tile, ll_yue, which passes the shown
        // balance as "money" and a "type" of 0.
        assertEquals("500.00", next.getStringExtra("money"));
        assertEquals(0, next.getIntExtra("type", -1));
        // ll_card_mine starts nothing and only shows a toast.
        mine.findViewById(R.id.ll_card_mine).performClick();
        settle(20);
        assertEquals("功能升级中", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.ll_mine_mine).performClick();
        settle(20);
        // ll_mine_mine opens a dialog, whose message view is found through the platform id
        // android.R.id.message.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("未成功绑定 AppKey 无法联系客服", message.getText().toString());
    }

    @Test
    public void shareToEarnAsksForThePermissionsThenShares() throws Exception {
        login();
        openMine().findViewById(R.id.ll_sharemoney_mine).performClick();
        // PermissionActivity first asks the rationale listener, then starts again to request the permissions
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Grants the requested permissions in the shadow application before the result is
        // delivered, so later permission checks also succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A zero-filled int array reports every permission as granted, because
        // PackageManager.PERMISSION_GRANTED is 0.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        settle(100);
        // Even with the permissions granted, the expected outcome here is the share-failed toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileTilesOpenNothingWhileTheProfileIsNotLoaded() throws Exception {
        login();
        // Points the app at port 1 on the local host, so the profile request is expected to fail
        // and the fragment holds no profile.
        System.setProperty("ersanli.server", "http://127.0.0.1:1");
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        settle(200);
        for (int id : new int[] {R.id.tv_isreal, R.id.tv_jifennumber, R.id.ll_yue, R.id.ll_yongjin, R.id.ll_zhongzi}) {
            activity.findViewById(id).performClick();
            settle(20);
        }
        // None of the profile-dependent tiles, tv_isreal included, may start an activity while the
        // data is missing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogin() throws Exception {
        // The server is expected to reject this token when the profile loads.
        Prefer.getInstance().setToken("stale");
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        waitFor(() -> activity.isFinishing());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Other activities may be started before LoginActivity, so the loop drains the queue until
        // it reaches the login intent.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
