/*
 * Lists every item of one category in a two-column staggered grid, using the static skin_position
 * and had_name that CategoryActivity set before starting it. onCreate rebuilds six static lists as
 * three pairs, each a drawable list with a parallel name list, and hands the pair chosen by
 * skin_position to AllCategoryAdapter. When ads are enabled, gloadNativeAd requests one native ad
 * and, once it loads, splices it into both lists of the active pair and refreshes the adapter.
 * Back presses go through checkAds, which counts actions against the counter shared through
 * SplashActivity.
 */
package com.live.building.master.mod.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;
import com.live.building.master.mod.adapter.AllCategoryAdapter;

import java.util.ArrayList;

public class AllCategory_imgActivity extends AppCompatActivity {
    TextView had_title;
    RecyclerView all_category;
    /**
     * These static lists are shared state: each onCreate clears and refills them, so a new
     * instance overwrites what an earlier one shows. Elements are Object because native ads are
     * later mixed in with drawable ids and names.
     */
    public static ArrayList<Object> skin_list = new ArrayList<>();
    public static ArrayList<Object> block_list = new ArrayList<>();
    public static ArrayList<Object> advanced_list = new ArrayList<>();

    /**
     * Each name list runs in step with its drawable list, so the name at index i labels the image
     * at index i; both must always change together.
     */
    public static ArrayList<Object> name_category_list = new ArrayList<>();
    public static ArrayList<Object> name_advanced_list = new ArrayList<>();
    public static ArrayList<Object> name_skin_list = new ArrayList<>();
    AllCategoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category_img);

        new InternetStateChecker.Builder(this).build();

        all_category = findViewById(R.id.all_category);
        had_title = findViewById(R.id.had_title);

        had_title.setText(CategoryActivity.had_name);
        // Clearing first stops repeated launches from appending a second copy of every entry and
        // from keeping ads inserted on an earlier visit.
        skin_list.clear();
        block_list.clear();
        advanced_list.clear();

        name_category_list.clear();
        name_advanced_list.clear();
        name_skin_list.clear();


        skin_list.add(R.drawable.skin_1);
        skin_list.add(R.drawable.skin_2);
        skin_list.add(R.drawable.skin_3);
        skin_list.add(R.drawable.skin_4);
        skin_list.add(R.drawable.skin_5);
        skin_list.add(R.drawable.skin_6);
        skin_list.add(R.drawable.skin_7);
        skin_list.add(R.drawable.skin_8);
        skin_list.add(R.drawable.skin_9);
        skin_list.add(R.drawable.skin_10);
        skin_list.add(R.drawable.skin_11);
        skin_list.add(R.drawable.skin_12);

        block_list.add(R.drawable.block_1);
        block_list.add(R.drawable.gun_1);
        block_list.add(R.drawable.map_1);
        block_list.add(R.drawable.house_1);
        block_list.add(R.drawable.pvp_1);
        block_list.add(R.drawable.scholl_1);

        advanced_list.add(R.drawable.gun_1);
        advanced_list.add(R.drawable.map_1);
        advanced_list.add(R.drawable.scholl_2);
        advanced_list.add(R.drawable.house_2);
        advanced_list.add(R.drawable.block_2);
        advanced_list.add(R.drawable.pvp_2);


        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");
        name_skin_list.add("Mod Master");

        name_category_list.add("Block Master");
        name_category_list.add("Gun Skins");
        name_category_list.add("Maps for Minecraft");
        name_category_list.add("Modern House");
        name_category_list.add("PvP Skins");
        name_category_list.add("Monster School");


        name_advanced_list.add("Gun Skins");
        name_advanced_list.add("Maps for Minecraft");
        name_advanced_list.add("Monster School");
        name_advanced_list.add("Modern House");
        name_advanced_list.add("Block Master");
        name_advanced_list.add("PvP Skins");

        // The request is started before the adapter is built; loadAd returns without waiting, and
        // the listener runs later.
        if (SplashActivity.res_ads) {
            gloadNativeAd();
        }

        // skin_position 0, 1 and 2 select the skin, block and advanced pairs; any other value sets
        // no adapter and leaves the grid empty.
        if (CategoryActivity.skin_position == 0) {
            adapter = new AllCategoryAdapter(this, skin_list, name_skin_list);
            all_category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            all_category.setAdapter(adapter);
        } else if (CategoryActivity.skin_position == 1) {
            adapter = new AllCategoryAdapter(this, block_list, name_category_list);
            all_category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            all_category.setAdapter(adapter);
        } else if (CategoryActivity.skin_position == 2) {
            adapter = new AllCategoryAdapter(this, advanced_list, name_advanced_list);
            all_category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            all_category.setAdapter(adapter);
        }
    }

    private void gloadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), SplashActivity.adsModel.getNativeKey());

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                        // Inserts the ad at every index divisible by 5, while the loop re-reads
                        // size(), so each insert shifts later items and extends the loop. For the
                        // 12 skins it inserts at 0 (size 13), at 5 (size 14) and at 10 (size 15),
                        // then i reaches 15 and stops. That leaves ads at 0, 5 and 10 with four
                        // items between them. For the 6 block or advanced items, the ads land at 0
                        // and 5.
                        if (CategoryActivity.skin_position == 0) {
                            for (int i = 0; i < skin_list.size(); i++) {
                                if (i % 5 == 0) {
                                    skin_list.add(i, nativeAd);
                                    // The same ad object goes into the name list at the same
                                    // index, so images and names stay aligned.
                                    name_skin_list.add(i, nativeAd);
                                }
                            }
                        } else if (CategoryActivity.skin_position == 1) {
                            for (int i = 0; i < block_list.size(); i++) {
                                if (i % 5 == 0) {
                                    block_list.add(i, nativeAd);
                                    name_category_list.add(i, nativeAd);
                                }
                            }

                        } else if (CategoryActivity.skin_position == 2) {
                            for (int i = 0; i < advanced_list.size(); i++) {
                                if (i % 5 == 0) {
                                    advanced_list.add(i, nativeAd);
                                    name_advanced_list.add(i, nativeAd);
                                }
                            }
                        }

                        // The lists were changed in place behind the adapter, so a full refresh is
                        // needed for the grid to show the inserted ads.
                        adapter.notifyDataSetChanged();
                        // Clears the not-touchable window flag, so the window accepts touches
                        // again.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                });

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    // A failed load leaves the lists without ads; nothing is retried.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With ads on, each back press is counted in SplashActivity.increment. When the count equals
     * the configured counter, the ad type is admob or empty and an interstitial is loaded, the
     * count resets to 1, the screen closes and the interstitial is shown. Example with counter 3
     * and increment 1: the first two presses raise it to 2 and then 3 and go to load_data, and the
     * third press shows the ad. If no interstitial is loaded on that turn, the count stays equal,
     * so the next press tries again. With ads off, the press simply goes back.
     */
    private void checkAds() {
        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype()) || "".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;
                        // super.onBackPressed is called directly, because this class's own
                        // onBackPressed would send the call back into checkAds.
                        super.onBackPressed();
                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                        load_data();
                    }
                } else {
                    load_data();
                }
            } else {
                SplashActivity.increment = SplashActivity.increment + 1;
                load_data();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes this screen through the base back handling. Then, when the ads model holds a
     * non-empty qureka URL, it opens that URL in a Custom Tab with a purple_500 toolbar and the
     * default share item.
     */
    private void load_data() {
        super.onBackPressed();
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the tab to the com.android.chrome package; without it the system picks a browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }

    @Override
    public void onBackPressed() {
        checkAds();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Built again on every onStart, not only in onCreate, so the checker is set up each time
        // the screen returns to the foreground.
        new InternetStateChecker.Builder(this).build();
    }
}
