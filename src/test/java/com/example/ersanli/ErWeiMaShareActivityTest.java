/*
 * Checks the invitation screen: it loads the invite code, member name, QR image and avatar from
 * the server, and its share action reports failure once the permissions are granted. The QR image
 * the server points to is fetched and decoded with ZXing, and the result must be the invitation
 * link returned by the same endpoint.
 */
package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.ersanli.activity.ErWeiMaShareActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class ErWeiMaShareActivityTest extends AppTest {

    @Test
    public void showsTheInviteQrCodeNameAndSharesOnceThePermissionsAreGranted() throws Exception {
        String token = login();
        ErWeiMaShareActivity activity = Robolectric.buildActivity(ErWeiMaShareActivity.class).setup().get();
        final TextView code = (TextView) activity.findViewById(R.id.tv_yaoqingma);
        final TextView name = (TextView) activity.findViewById(R.id.tv_name);
        waitFor(() -> "邀请码  100001".equals(code.getText().toString()) && "二三里会员".equals(name.getText().toString()));
        final ImageView qr = (ImageView) activity.findViewById(R.id.img_pic);
        final ImageView avatar = (ImageView) activity.findViewById(R.id.iv_pic);
        // loaded from the server (the error image would be a plain resource drawable)
        waitFor(() -> qr.getDrawable() instanceof GlideDrawable && avatar.getDrawable() instanceof GlideDrawable);
        // Posting the invitation endpoint directly gives the image address and the link the QR
        // code should encode.
        JsonObject info = new JsonParser().parse(post("Member/invitationCode", "token", token)).getAsJsonObject().getAsJsonObject("info");
        BufferedImage png = ImageIO.read(new URL(info.get("imgurl").getAsString()));
        int w = png.getWidth(), h = png.getHeight();
        // getRGB with scan width w fills a row-major array of w × h packed ARGB pixels, which
        // RGBLuminanceSource turns into grey levels for the binarizer.
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, png.getRGB(0, 0, w, h, null, 0, w))));
        assertEquals(info.get("url").getAsString(), new QRCodeReader().decode(bits).getText());

        // Granting the permissions first lets the test reach the share attempt itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<View> right = new ArrayList<>();
        // The share entry is found by its visible text, and the test clicks that text's parent
        // view as the button.
        activity.findViewById(R.id.actionbar).findViewsWithText(right, "分享", View.FIND_VIEWS_WITH_TEXT);
        ((View) right.get(0).getParent()).performClick();
        settle(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
