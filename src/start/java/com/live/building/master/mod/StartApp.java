/*
 * Follows the app's chain of start intents one screen at a time. For each intent it builds the
 * activity, then idles the main looper until that activity starts another one or QUIET_MILLIS
 * passes. It then saves the screen and takes the recorded intent as the next one. A null intent
 * ends the loop, so the run stops at the first screen that starts nothing within the quiet time.
 */
package com.live.building.master.mod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.live.building.master.mod.Utils.ApiClient;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import adserver.AdConfigServer;

/**
 * The start (mvn -B -Pstart test): runs the app as Android does, under Robolectric, and does the
 * host's part only. It serves the ad configuration of stubs/adserver/ads.json on this machine,
 * creates the manifest's launcher activity, runs the main looper and creates each activity that
 * the app starts, until the app waits for the user. It prints each activity's name and saves a
 * picture of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** How long the app may stay quiet before it counts as waiting for the user. */
    private static final long QUIET_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        AdConfigServer server = new AdConfigServer(AdConfigServer.load());
        // start returns the address to use, so Retrofit clients built after this line reach the
        // local server.
        ApiClient.BASE_URL = server.start();
        // Picasso takes its context from this provider, and Robolectric creates no content
        // providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume and makes the activity visible, so its decor
            // view is laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long quietUntil = System.currentTimeMillis() + QUIET_MILLIS;
            // peek leaves the intent queued for getNextStartedActivity below; the 20 ms sleep
            // gives network and ad threads time to post their results.
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < quietUntil) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Files are numbered in start order, for example 1-SplashActivity.png when the
            // launcher is SplashActivity.
            File picture = new File(screens, screen + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), picture);
            System.out.println("Screen " + screen + ": " + type.getName() + " (" + picture + ")");
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("The app waits for the user.");
        server.stop();
    }

    private static void save(View view, File file) throws Exception {
        // At w360dp-h640dp-xhdpi (2 pixels per dp) the display is 720 by 1280 pixels; PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
