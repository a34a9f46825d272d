package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.activitys.AllCategory_imgActivity;
import com.live.building.master.mod.activitys.CategoryActivity;
import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.ShowingActivity;
import com.live.building.master.mod.activitys.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

public class AdsTest extends AppTest {

    private static String headline(View template) {
        return ((TextView) ((ViewGroup) template).getChildAt(0)).getText().toString();
    }

    @Test
    public void interstitialShowsEveryCounterActions() throws IOException {
        config().addProperty("counter", 2);
        serveAds();
        MainActivity home = home();
        idleUntil(() -> CustomInterstitialAds.ginterstitialAd != null);

        click(home, R.id.btn_start, ContinueActivity.class);
        assertEquals(2, SplashActivity.increment);
        assertFalse(shownAds().contains("InterstitialAd shown: interstitial-1"));

        click(home, R.id.btn_start, ContinueActivity.class);
        assertEquals(1, SplashActivity.increment);
        assertTrue(shownAds().contains("InterstitialAd shown: interstitial-1"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void gridPutsNativeAdsAmongThePictures() throws IOException {
        config().addProperty("counter", 100);
        serveAds();
        CategoryActivity category = click(skinMenu(), R.id.btn_skin, CategoryActivity.class);
        AllCategory_imgActivity grid = click(category, R.id.btn_more, AllCategory_imgActivity.class);
        RecyclerView pictures = grid.findViewById(R.id.all_category);
        idleUntil(() -> pictures.getAdapter().getItemCount() == 15);

        for (int position = 0; position < 15; position++) {
            View row = pictures.findViewHolderForAdapterPosition(position).itemView;
            View template = row.findViewById(R.id.gnt_small_template_view);
            assertEquals(position % 5 == 0, template != null);
            if (template != null) {
                assertEquals(View.VISIBLE, template.getVisibility());
                assertEquals("Test ad: native-1", headline(template));
            }
        }

        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_category_img).performClick();
        assertEquals(1, next(ShowingActivity.class).getIntent().getIntExtra("img_pos", -1));
    }

    @Test
    public void emptyNativeKeyFailsOverToTheSecondSlot() throws IOException {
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
        ActivityController<MainActivity> home = launch(true, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shownBefore = shownAds();

        home.pause().stop();
        assertEquals(shownBefore, shownAds());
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
        splash.pause().stop().destroy();

        configurations.remove(BuildConfig.APPLICATION_ID);
        ActivityController<MainActivity> home = launch(true, MainActivity.class);
        splash.pause().stop();
        List<String> shownBefore = shownAds();
        home.pause().stop();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shownBefore, shownAds());
    }
}
