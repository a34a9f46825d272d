/*
 * Checks ad behaviour end to end. Each test edits the served configuration through config(), calls
 * serveAds() and walks the screens with AppTest's helpers. It reads the outcome from the
 * SplashActivity and CustomInterstitialAds statics, from the template views and from the messages
 * logged under the tag Ads. Failover tests empty a key so that loading from slot 1 fails.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.activitys.AllCategory_imgActivity;
import com.live.building.master.mod.activitys.CategoryActivity;
import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.DownloadimageActivity;
import com.live.building.master.mod.activitys.ExitActivity;
import com.live.building.master.mod.activitys.GuideActivity;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.PrivacyPolicy;
import com.live.building.master.mod.activitys.ShowingActivity;
import com.live.building.master.mod.activitys.SkinActivity;
import com.live.building.master.mod.activitys.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

public class AdsTest extends AppTest {

    /**
     * Relies on TemplateView adding the headline as its first child.
     */
    private static String headline(View template) {
        return ((TextView) ((ViewGroup) template).getChildAt(0)).getText().toString();
    }

    @Test
    public void interstitialShowsEveryCounterActions() throws IOException {
        config().addProperty("counter", 2);
        serveAds();
        MainActivity home = home();
        // Without a loaded interstitial, the second click could not show one even when the counter
        // is reached.
        idleUntil(() -> CustomInterstitialAds.ginterstitialAd != null);

        click(home, R.id.btn_start, ContinueActivity.class);
        // With counter 2, the first click leaves increment at 2 and shows no ad; the second brings
        // it to 1 and shows interstitial-1.
        assertEquals(2, SplashActivity.increment);
        assertFalse(shownAds().contains("InterstitialAd shown: interstitial-1"));

        click(home, R.id.btn_start, ContinueActivity.class);
        assertEquals(1, SplashActivity.increment);
        assertTrue(shownAds().contains("InterstitialAd shown: interstitial-1"));
    }

    /**
     * A 3000dp tall screen lays out all 15 rows; findViewHolderForAdapterPosition returns null for
     * rows that are not laid out.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void gridPutsNativeAdsAmongThePictures() throws IOException {
        config().addProperty("counter", 100);
        serveAds();
        CategoryActivity category = click(skinMenu(), R.id.btn_skin, CategoryActivity.class);
        AllCategory_imgActivity grid = click(category, R.id.btn_more, AllCategory_imgActivity.class);
        RecyclerView pictures = grid.findViewById(R.id.all_category);
        // The list fills asynchronously, and the 15 counts ad rows and picture rows together.
        idleUntil(() -> pictures.getAdapter().getItemCount() == 15);

        for (int position = 0; position < 15; position++) {
            View row = pictures.findViewHolderForAdapterPosition(position).itemView;
            View template = row.findViewById(R.id.gnt_small_template_view);
            // Positions 0, 5 and 10 carry the small template, since position % 5 == 0; the other
            // 12 rows are pictures.
            assertEquals(position % 5 == 0, template != null);
            if (template != null) {
                assertEquals(View.VISIBLE, template.getVisibility());
                assertEquals("Test ad: native-1", headline(template));
            }
        }

        // Position 1 is the first picture after the ad at 0, and the test expects img_pos to be
        // that adapter position, with the ad row counted.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_category_img).performClick();
        assertEquals(1, next(ShowingActivity.class).getIntent().getIntExtra("img_pos", -1));
    }

    @Test
    public void emptyNativeKeyFailsOverToTheSecondSlot() throws IOException {
        // An empty native_key is expected to make slot 1 fail, so the medium template only turns
        // visible after the load from the second slot.
        config().addProperty("native_key", "");
        serveAds();
        ContinueActivity next = click(home(), R.id.btn_start, ContinueActivity.class);
        View template = next.findViewById(R.id.gnt_medium_template_view);
        idleUntil(() -> template.getVisibility() == View.VISIBLE);

        assertEquals("Test ad: native-2", headline(template));
        assertEquals(2, SplashActivity.key_nativeAds);
    }

    @Test
    public void comingBackToTheAppShowsAnAppOpenAd() throws IOException {
        serveAds();
        // launch is used instead of home() to keep the controller that drives the stop and restart
        // below.
        ActivityController<MainActivity> home = launch(true, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shownBefore = shownAds();

        // The splash started before the manager registered, so home is the only tracked activity
        // and stopping it marks the app as in the background.
        home.pause().stop();
        assertEquals(shownBefore, shownAds());
        // restart passes through onStart, which is where AppOpenManager shows the ad.
        home.restart().resume();

        assertEquals(shownBefore.size() + 1, shownAds().size());
        assertEquals("AppOpenAd shown: app-open-1", shownAds().get(shownBefore.size()));
    }

    @Test
    public void relaunchWithoutAdConfigurationShowsNoAppOpenAdOnReturn() throws IOException {
        serveAds();
        ActivityController<MainActivity> first = launch(true, MainActivity.class);
        // The task ends (Back, Yes); the process and its AppOpenManager live on.
        first.pause().stop().destroy();
        // The first splash ends too, so no activity of the first launch stays alive.
        splash.pause().stop().destroy();

        // With this app's entry gone, config() returns null and the server has no configuration
        // for the relaunch.
        configurations.remove(BuildConfig.APPLICATION_ID);
        ActivityController<MainActivity> home = launch(true, MainActivity.class);
        // This splash started after the manager registered, so it is in the started set; stopping
        // it lets home's stop below empty the set, otherwise the test would pass without the app
        // ever being in the background.
        splash.pause().stop();
        List<String> shownBefore = shownAds();
        home.pause().stop();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The surviving manager saw the app go to the background, yet the relaunch without
        // configuration must leave it showing no ad.
        assertEquals(shownBefore, shownAds());
    }

    @Test
    public void withoutAnAdmobTypeEveryActionAtTheCounterGoesOnWithoutAnAd() throws IOException {
        // With adtype removed and counter 1, every action reaches the counter, and the walk below
        // expects each one to go straight on to its next screen.
        config().remove("adtype");
        config().addProperty("counter", 1);
        serveAds();
        MainActivity home = home();
        ContinueActivity next = click(home, R.id.btn_start, ContinueActivity.class);
        PrivacyPolicy policy = click(next, R.id.btn_policy, PrivacyPolicy.class);
        // click only records the start intent, so next and category stay in place and can be
        // tapped again, as they are here for policy, guide and grid.
        SkinActivity menu = click(next, R.id.btn_continue, SkinActivity.class);
        CategoryActivity category = click(menu, R.id.btn_block, CategoryActivity.class);
        GuideActivity guide = click(category, R.id.btn_guide, GuideActivity.class);
        AllCategory_imgActivity grid = click(category, R.id.btn_more, AllCategory_imgActivity.class);
        RecyclerView pictures = grid.findViewById(R.id.all_category);
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_category_img).performClick();
        ShowingActivity detail = next(ShowingActivity.class);
        DownloadimageActivity download = click(detail, R.id.btn_click_down, DownloadimageActivity.class);
        download.findViewById(R.id.btn_download).performClick();
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());

        // Backs out in reverse order; each screen must finish itself on Back, and its class name
        // labels a failure.
        for (Activity screen : new Activity[]{download, detail, grid, guide, category, menu, policy, next}) {
            screen.onBackPressed();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        home.onBackPressed();
        // Back on home brings up a dialog, and its Yes leads to ExitActivity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_yes).performClick();
        next(ExitActivity.class);
    }

    @Test
    public void aRelaunchLoadsTheInterstitialFromTheSecondSlot() throws IOException {
        // An empty interstitial_key makes the first launch move to slot 2.
        config().addProperty("interstitial_key", "");
        serveAds();
        launch(true, MainActivity.class);
        idleUntil(() -> SplashActivity.key_InterstitialAds == 2);

        // resetApp does not run between these two launches, so key_InterstitialAds stays 2 and the
        // relaunch must load from slot 2.
        launch(true, MainActivity.class);
        idleUntil(() -> CustomInterstitialAds.ginterstitialAd != null);
    }

    @Test
    public void quizLinkOpensInAnotherBrowserWithoutChrome() throws IOException {
        config().addProperty("qureka", "https://quiz.example/play");
        config().addProperty("counter", 100);
        serveAds();
        MainActivity home = home();
        // checkActivities(true) makes a start with no matching activity throw
        // ActivityNotFoundException, which sends CustomTabs.launchUrl to its unpinned retry.
        shadowOf(app).checkActivities(true);
        // This browser handles only https VIEW intents, and the unpinned retry resolves to it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        home.findViewById(R.id.btn_start).performClick();

        // The tab's intent is recorded first and ContinueActivity second, so the quiz link comes
        // on top of the normal next screen.
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("https://quiz.example/play", tab.getDataString());
        assertEquals(ContinueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
