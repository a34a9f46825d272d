/*
 * Gives every test a reset app and helpers that move through it as Android does. launch writes the
 * consent flag and creates SplashActivity; nextController waits for the intent the current screen
 * started and builds that activity. ApiClient posts Retrofit callbacks to the main looper, so
 * results only arrive while idleUntil or an explicit idle runs it. serveAds points the app at a
 * local server, which stopServer shuts down after each test.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.live.building.master.mod.Utils.ApiClient;
import com.live.building.master.mod.Utils.AppOpenManager;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.SkinActivity;
import com.live.building.master.mod.activitys.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import adserver.AdConfigServer;

/**
 * Runs the app as Android joins it: from the launcher, each screen created from the intent that
 * the screen before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    /** The ad configurations that serveAds() serves, as stubs/adserver/ads.json holds them. */
    protected JsonObject configurations;
    /**
     * Set only by serveAds; tests that never call it send requests to the address resetApp sets.
     */
    private AdConfigServer server;
    /** The splash screen that launch() created last. */
    protected ActivityController<SplashActivity> splash;

    @Before
    public void resetApp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The app keeps this state in statics, which outlive a test.
        SplashActivity.res_ads = false;
        SplashActivity.adsModel = null;
        SplashActivity.key_nativeAds = 1;
        SplashActivity.key_InterstitialAds = 1;
        SplashActivity.openAd_Manager = 1;
        CustomInterstitialAds.ginterstitialAd = null;
        AppOpenManager.app_open = false;
        // Nothing answers there.
        ApiClient.BASE_URL = "http://127.0.0.1:1/";
        // Loaded fresh for each test, so edits made through config() never carry over.
        configurations = AdConfigServer.load();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws IOException {
        if (server != null) {
            server.stop();
        }
    }

    /** The configuration served for this app. */
    protected JsonObject config() {
        // Null once a test removes this app's entry, as the relaunch test does.
        return configurations.getAsJsonObject(BuildConfig.APPLICATION_ID);
    }

    protected void serveAds() throws IOException {
        server = new AdConfigServer(configurations);
        // Only clients ApiClient builds after this line reach the server.
        ApiClient.BASE_URL = server.start();
    }

    /** What the ads stand-in reported shown. */
    protected static List<String> shownAds() {
        // Messages logged under the tag Ads, in logging order; tests compare the list before and
        // after an action.
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until the condition holds: the network and the ads answer later. */
    protected static void idleUntil(BooleanSupplier condition) {
        // Ten seconds in all; the condition is tested after each idle, so a condition that is
        // already true returns after one pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that the app started last, created from its intent. */
    protected <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // peek does not consume the intent; getNextStartedActivity below removes it, so the next
        // call sees the following one.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume, then makes the activity visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    protected <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(type);
    }

    /** Starts the app from its launcher, with the policy accepted before or not. */
    protected <T extends Activity> ActivityController<T> launch(boolean accepted, Class<T> type) {
        // Written before SplashActivity exists; tests expect true to lead to MainActivity and
        // false to AcceptPrivacyPolicy.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstTime", accepted).apply();
        // Kept in the splash field so tests can stop or destroy it later.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        return nextController(type);
    }

    protected MainActivity home() {
        return launch(true, MainActivity.class).get();
    }

    protected SkinActivity skinMenu() {
        ContinueActivity next = click(home(), R.id.btn_start, ContinueActivity.class);
        return click(next, R.id.btn_continue, SkinActivity.class);
    }
}
