/*
 * Shows a two-item preview of one category, chosen by the skin_position and had_name intent
 * extras, with a guide button and an animated more button. Both extras are copied into static
 * fields that AllCategory_imgActivity reads after btn_more starts it, so this screen has to run
 * first. The guide, more and back actions all go through checkAds with an id (0 guide, 1 all
 * items, 2 back), which uses SplashActivity's ad counter and falls back to load_data. One counter
 * therefore spans this screen and the full list. As on the full list, a loaded native ad is
 * inserted into the active drawable and name lists.
 */
package com.live.building.master.mod.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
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
import com.live.building.master.mod.adapter.CategoryAdapter;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
   RecyclerView category;
   TextView had_title;
   /**
    * Static drawable lists for the three previews; the Object element type lets native ads sit
    * among drawable ids.
    */
   public static ArrayList<Object> main_Skin=new ArrayList<>();
   public static ArrayList<Object> main_Block=new ArrayList<>();
   public static ArrayList<Object> main_Advanced=new ArrayList<>();
   /**
    * advanced_Skin is the name list paired with main_Advanced, as name_Skin pairs with main_Skin
    * and name_category with main_Block. Each pair must keep the same length and order.
    */
   public static ArrayList<Object> advanced_Skin=new ArrayList<>();
    public static ArrayList<Object> name_category = new ArrayList<>();
    public static ArrayList<Object> name_Skin = new ArrayList<>();

    /**
     * Set from the intent on each onCreate and read by AllCategory_imgActivity, so it always
     * reflects the category opened last.
     */
    public static int skin_position;
    public static String had_name ;
    CategoryAdapter adapter;
    RelativeLayout btn_more,btn_guide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        new InternetStateChecker.Builder(this).build();

        had_title = findViewById(R.id.had_title);
        category = findViewById(R.id.category);
        btn_more = findViewById(R.id.btn_more);
        btn_guide = findViewById(R.id.btn_guide);


        // A missing extra gives skin_position 0 and leaves had_name null.
        skin_position= getIntent().getIntExtra("skin_position",0);
        had_name= getIntent().getStringExtra("had_name");

        had_title.setText(had_name);
        // Clearing first keeps a repeated launch from duplicating entries or keeping an ad
        // inserted earlier.
        main_Skin.clear();
        main_Block.clear();
        main_Advanced.clear();
        name_category.clear();
        advanced_Skin.clear();
        name_Skin.clear();

        main_Skin.add(R.drawable.skin_1);
        main_Skin.add(R.drawable.skin_2);

        main_Block.add(R.drawable.block_1);
        main_Block.add(R.drawable.gun_1);

        main_Advanced.add(R.drawable.gun_1);
        main_Advanced.add(R.drawable.map_1);


        name_Skin.add("Mod Master");
        name_Skin.add("Mod Master");

        name_category.add("Block Master");
        name_category.add("Gun Skins");

        advanced_Skin.add("Gun Skins");
        advanced_Skin.add("Maps for Minecraft");

        Animation animation = AnimationUtils.loadAnimation(CategoryActivity.this, R.anim.image_animation);
        btn_more.setAnimation(animation);


        // Each button passes an id to checkAds, which decides whether an ad appears along the way;
        // the destination for each id is fixed in checkAds and load_data.
        btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAds(0);
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAds(1);
            }
        });

        // loadAd does not block, so the listener runs after the adapter below has been assigned.
        if (SplashActivity.res_ads) {
            gloadNativeAd();
        }

        if (skin_position == 0){
            adapter = new CategoryAdapter(this,main_Skin,name_Skin);
            category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            category.setAdapter(adapter);
        }else if (skin_position == 1){
            adapter = new CategoryAdapter(this,main_Block,name_category);
            category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            category.setAdapter(adapter);
        }else if (skin_position == 2){
            adapter = new CategoryAdapter(this,main_Advanced,advanced_Skin);
            category.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
            category.setAdapter(adapter);
        }


    }

    private void gloadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),SplashActivity.adsModel.getNativeKey());

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                        // With only two items per list, the loop inserts one ad. At i = 0 the list
                        // grows to 3, and i = 1 and 2 are not multiples of 5. The ad ends up
                        // first, and the real items move to indices 1 and 2.
                        if(skin_position == 0){
                            for (int i = 0; i < main_Skin.size(); i++) {
                                if (i % 5 == 0) {
                                    main_Skin.add(i,nativeAd);
                                    name_Skin.add(i,nativeAd);
                                }
                            }
                        }

                        else if(skin_position == 1){
                            for (int i = 0; i < main_Block.size(); i++) {
                                if (i % 5 == 0) {
                                    main_Block.add(i,nativeAd);
                                    name_category.add(i,nativeAd);
                                }
                            }

                        }

                        else if(skin_position == 2){
                            for (int i = 0; i < main_Advanced.size(); i++) {
                                if (i % 5 == 0) {
                                    main_Advanced.add(i,nativeAd);
                                    advanced_Skin.add(i,nativeAd);
                                }
                            }
                        }

                        // The lists were modified in place, so the adapter must be told to redraw.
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
                    // A failed load leaves the previews without ads and is not retried.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Navigation happens for each of ids 0 to 2 on every path; the only choice is whether an
     * interstitial or the qureka tab goes with it. On an ad turn with a loaded interstitial, the
     * count resets to 1, the destination opens first and the interstitial is shown over it. With
     * ads on, every other turn goes to load_data, and the count rises only when it has not yet
     * reached the counter.
     */
    private void checkAds(int id) {
        if (SplashActivity.res_ads) {

            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype()) || "".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;

                        if (id == 0) {
                            startActivity(new Intent(CategoryActivity.this, GuideActivity.class));
                        } else if (id == 1) {
                            startActivity(new Intent(CategoryActivity.this, AllCategory_imgActivity.class));
                        } else if (id == 2) {
                            // The base onBackPressed is called because this class's own override
                            // would route back into checkAds(2).
                            super.onBackPressed();
                        }

                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                        load_data(id);
                    }
                } else {
                    load_data(id);
                }
            } else {
                SplashActivity.increment = SplashActivity.increment + 1;
                load_data(id);
            }
        } else {

            // With ads off, the same three destinations are taken without counting.
            if (id == 0) {
                startActivity(new Intent(CategoryActivity.this, GuideActivity.class));
            } else if (id == 1) {
                startActivity(new Intent(CategoryActivity.this, AllCategory_imgActivity.class));
            } else if (id == 2) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Performs the navigation for id first. Then, if a qureka URL is set, it opens that URL in a
     * Custom Tab on top of the new screen, or, for id 2, after this one has closed.
     */
    private void load_data(int id) {
        if (id == 0) {
            startActivity(new Intent(CategoryActivity.this, GuideActivity.class));
        } else if (id == 1) {
            startActivity(new Intent(CategoryActivity.this, AllCategory_imgActivity.class));
        } else if (id == 2) {
            super.onBackPressed();
        }

        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Built again on every onStart, so the checker is set up whenever the screen returns to
        // the foreground.
        new InternetStateChecker.Builder(this).build();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the ad logic as id 2 instead of closing directly.
        checkAds(2);
    }
}
