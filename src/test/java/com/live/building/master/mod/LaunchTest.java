/*
 * Tests launches from the splash screen, both with and without the ad configuration server, by
 * reading what SplashActivity keeps in its static fields. launch's boolean picks a first run,
 * which ends on the consent screen, or a later run, which ends on home.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.activitys.AcceptPrivacyPolicy;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.SplashActivity;

import org.junit.Test;

import java.io.IOException;

public class LaunchTest extends AppTest {

    @Test
    public void withoutAdConfigurationFirstRunAsksConsentAndLaterRunsOpenHome() {
        launch(false, AcceptPrivacyPolicy.class);
        // With no server serving ads, res_ads stays false.
        assertFalse(SplashActivity.res_ads);

        launch(true, MainActivity.class);
    }

    @Test
    public void adConfigurationRunsTheAppOpenAdAndLoadsTheInterstitial() throws IOException {
        serveAds();
        launch(false, AcceptPrivacyPolicy.class);

        assertTrue(SplashActivity.res_ads);
        assertEquals("native-1", SplashActivity.adsModel.getNativeKey());
        // These values come from this package's entry in the configurations that serveAds
        // publishes.
        assertEquals(3, (int) SplashActivity.adsModel.getCounter());
        assertEquals("admob", SplashActivity.adsModel.getAdtype());
        assertTrue(shownAds().contains("AppOpenAd shown: app-open-1"));
        // The interstitial is answered on a later main-looper turn, so the test idles until it is
        // set.
        idleUntil(() -> CustomInterstitialAds.ginterstitialAd != null);
    }

    @Test
    public void serverWithoutThisPackageMeansNoAds() throws IOException {
        // Without this package's entry, the stub server answers 404, and no ad may be shown.
        configurations.remove(BuildConfig.APPLICATION_ID);
        serveAds();
        launch(false, AcceptPrivacyPolicy.class);

        assertFalse(SplashActivity.res_ads);
        assertTrue(shownAds().isEmpty());
    }

    @Test
    public void emptyAppOpenKeyFailsOverToTheSecondSlot() throws IOException {
        // An empty app-open key makes the stub load fail, so the splash moves to slot 2 and shows
        // app-open-2.
        config().addProperty("app_open_ads", "");
        serveAds();
        launch(false, AcceptPrivacyPolicy.class);

        assertEquals(2, SplashActivity.OpenManager_key);
        assertTrue(shownAds().contains("AppOpenAd shown: app-open-2"));
    }
}
