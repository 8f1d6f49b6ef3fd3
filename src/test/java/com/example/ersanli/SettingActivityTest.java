/*
 * Covers SettingActivity. It loads the member profile, opens the address, trade password, about
 * and bound-phone screens, changes sex, nickname and avatar, and logs out. The helpers build the
 * activity and wait for the profile (loaded), click a view and return the started intent (open),
 * and read the server's profile through Member/infoMenber (info). pickAvatar delivers a picture as
 * if ImageGridActivity had returned it. Saved changes are checked on the server, not only on
 * screen.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ersanli.activity.AddressActivity;
import com.example.ersanli.activity.BandPhoneNowActivity;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.activity.SettingActivity;
import com.example.ersanli.activity.WebViewActivity;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Url;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SettingActivityTest extends AppTest {

    @Test
    public void showsTheProfileAndOpensItsScreens() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 5)).setup().get();
        main.findViewById(R.id.tv_setting).performClick();
        settle(40);
        // Builds SettingActivity from the intent that the tv_setting tile in MineFragment started.
        SettingActivity activity = loaded(shadowOf(main).getNextStartedActivity());
        assertEquals("二三里会员", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("保密", ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("普通会员", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(AddressActivity.class.getName(), open(activity, R.id.ll_address).getComponent().getClassName());
        // With no trade password set, the trade password row starts the first setting step.
        assertEquals(SetJYPwd1Activity.class.getName(), open(activity, R.id.ll_forgetpaypwd).getComponent().getClassName());
        Intent about = open(activity, R.id.ll_about);
        // The about row passes Url.ABOUT_US as the "url" extra, and WebViewActivity loads it into
        // its web view.
        assertEquals(Url.ABOUT_US, about.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        assertEquals(Url.ABOUT_US, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        BandPhoneNowActivity phone = Robolectric.buildActivity(BandPhoneNowActivity.class, open(activity, R.id.ll_bandphone)).setup().get();
        // The bound-phone screen shows the member's phone, taken from the profile.
        assertEquals("绑定的手机号：13800138000", ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aSetTradePasswordIsNotSetAgain() throws Exception {
        // Sets a trade password on the server before the screen loads, so the profile reports one
        // as set.
        post("Member/setTransPwd", "token", login(), "password", "123456");
        SettingActivity activity = loaded(null);
        activity.findViewById(R.id.ll_forgetpaypwd).performClick();
        // The row refuses with a toast and starts no activity.
        assertEquals("您已经设置过交易密码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Lets the pending work run before the test ends.
        settle(40);
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedKeepingTheSex() throws Exception {
        String token = login();
        SettingActivity activity = loaded(null);
        // The sex row opens a popup window, and its tv_choosepoto entry picks the sex shown as
        // "女", which the server stores as "2".
        activity.findViewById(R.id.ll_sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choosepoto).performClick();
        final TextView sex = (TextView) activity.findViewById(R.id.tv_sex);
        waitFor(() -> "女".equals(sex.getText().toString()));
        pickAvatar(activity);
        final String[] img = new String[1];
        // The array keeps the last personimg read so the assertion can print it, and the wait
        // lasts until an upload path appears.
        waitFor(() -> (img[0] = info(token).getString("personimg")).contains("/upload/"));
        // The stored image is expected to have a numeric name ending in .jpg, even though the
        // picked file is a PNG.
        assertTrue(img[0], img[0].matches(".*/upload/\\d+\\.jpg"));
        settle(200);
        // After the upload, both the screen and the server still show the sex chosen earlier, so
        // saving the avatar must not reset it.
        assertEquals("女", sex.getText().toString());
        assertEquals("2", info(token).getString("sex"));
    }

    @Test
    public void sexAndNicknameAreSaved() throws Exception {
        String token = login();
        final SettingActivity activity = loaded(null);
        activity.findViewById(R.id.ll_sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choosepoto).performClick();
        final TextView sex = (TextView) activity.findViewById(R.id.tv_sex);
        waitFor(() -> "女".equals(sex.getText().toString()));
        ((EditText) activity.findViewById(R.id.tv_name)).setText("新昵称");
        ArrayList<View> back = new ArrayList<>();
        activity.findViewById(R.id.actionbar).findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The back button is found in the action bar by its content description, and leaving
        // through it saves the nickname and sex.
        back.get(0).performClick();
        waitFor(() -> activity.isFinishing());
        JSONObject info = info(token);
        assertEquals("新昵称", info.getString("personname"));
        assertEquals("2", info.getString("sex"));
    }

    @Test
    public void aProfileThatDidNotLoadOpensNothingAndTheAvatarIsStillSaved() throws Exception {
        String token = login();
        // Port 1 makes the profile request fail, so the screen holds no profile.
        System.setProperty("ersanli.server", "http://127.0.0.1:1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(200);
        // Points back at the test server's port, so the avatar upload that follows can reach it.
        System.setProperty("ersanli.server", "http://127.0.0.1:" + server.getPort());
        activity.findViewById(R.id.ll_bandphone).performClick();
        settle(40);
        activity.findViewById(R.id.ll_forgetpaypwd).performClick();
        settle(40);
        // Without a profile, neither the bound-phone row nor the trade password row starts
        // anything.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        pickAvatar(activity);
        waitFor(() -> info(token).getString("personimg").contains("/upload/"));
        // The sex stays "0" because nothing was loaded or chosen before the avatar was saved.
        assertEquals("0", info(token).getString("sex"));
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() throws Exception {
        login();
        SettingActivity activity = loaded(null);
        Intent next = open(activity, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out also empties the stored token.
        assertEquals("", Prefer.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }

    private void pickAvatar(SettingActivity activity) throws Exception {
        activity.findViewById(R.id.ci_head).performClick();
        // The head click starts ImageGridActivity for a result, and its request intent is needed
        // to route the answer back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File picture = File.createTempFile("photo", ".png");
        // A 40 by 40 solid red bitmap saved as a PNG gives the upload a real image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers with ImagePicker's result code and a one-item list, which is the shape the
        // activity reads as a picked image.
        shadowOf(activity).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private SettingActivity loaded(Intent intent) throws Exception {
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // tv_level is filled only when the profile arrives, so a non-empty level marks the profile
        // as loaded. A null intent builds the activity as if it were launched without extras.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_level)).getText().length() > 0);
        return activity;
    }

    private Intent open(SettingActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Lets the looper run after the click before the started intent is read.
        settle(40);
        return shadowOf(activity).getNextStartedActivity();
    }

    private JSONObject info(String token) throws Exception {
        // The profile fields sit under the "info" object of the response.
        return new JSONObject(post("Member/infoMenber", "token", token)).getJSONObject("info");
    }
}
