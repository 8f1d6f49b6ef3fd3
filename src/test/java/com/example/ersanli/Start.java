/*
 * Starts the app the way a launcher would. It asks the package manager for the launch intent,
 * builds that activity and lets it run for three seconds. It then prints the texts on screen and
 * draws the window into a PNG file. Native graphics mode makes the drawing hold real pixels.
 */
package com.example.ersanli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches the manifest's launcher activity against the server replacement, prints its texts, saves target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent only names the component, so its class name is loaded and narrowed to
        // an Activity type for buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds let the first screen's delayed work and server answers finish before it is
        // read.
        settle(3000);
        View decor = activity.getWindow().getDecorView();
        System.out.println("SCREEN: " + texts(decor));
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }
}
