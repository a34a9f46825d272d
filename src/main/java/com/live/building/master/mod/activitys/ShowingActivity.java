/*
 * Shows one picked image with a heading, title and description, and sends the download and back
 * actions through a click counter that decides when a full-screen ad is shown. onCreate reads the
 * position extra and the static CategoryActivity.skin_position, loads the matching drawable with
 * Picasso from one of three static lists in AllCategory_imgActivity, and picks the texts by which
 * drawable it found. Both the download button and the back key go through checkAds, which either
 * starts the navigation and then shows the interstitial, or calls load_data to navigate and then
 * open the configured URL in a custom tab. The counter and ad settings are static fields of
 * SplashActivity, shared with other screens that use the same pattern.
 */
package com.live.building.master.mod.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomNativeAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;
import com.squareup.picasso.Picasso;

public class ShowingActivity extends AppCompatActivity {

    RelativeLayout btn_click_down;

    ImageView card_image;
    TextView category_name,had_title,discription;

    /**
     * Index into whichever static image list skin_position selects; it is also passed on unchanged
     * to DownloadimageActivity, so both screens must read the same list.
     */
    int img_pos;

    /**
     * Built on every create, but asked to load only when ads are enabled, so with ads off it stays
     * idle.
     */
    CustomNativeAds customNativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimg);

        // A checker is built here and again in onStart, and onStart always follows onCreate, so a
        // fresh launch builds two.
        new InternetStateChecker.Builder(ShowingActivity.this).build();

        // Defaults to 0 when the extra is absent, which shows the first image of the chosen list;
        // an index at or beyond the list size makes the get calls below throw.
        img_pos=getIntent().getIntExtra("img_pos",0);
        had_title=findViewById(R.id.had_title);
        card_image=findViewById(R.id.card_image);
        category_name=findViewById(R.id.category_name);
        discription=findViewById(R.id.discription);
        btn_click_down=findViewById(R.id.btn_click_down);

        // The true argument differs from the false passed in SkinActivity; its effect lies inside
        // CustomNativeAds.
        customNativeAds=new CustomNativeAds(ShowingActivity.this);
        if (SplashActivity.res_ads) {
            customNativeAds.loadNativeAds(true);
        }

        // Position 0 in checkAds and load_data means open the download screen for img_pos.
        btn_click_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAds(0);

            }
        });



        // The list is chosen by a static field of CategoryActivity, not by an intent extra, so
        // this screen shows whatever selection that field held last; a value other than 0, 1 or 2
        // leaves the image and texts as the layout defines them.
        if(CategoryActivity.skin_position==0)
        {
            // List elements are drawable resource ids stored as objects, so each is cast back to
            // int for Picasso; in this branch every image gets the same texts.
            Picasso.get().load((int) AllCategory_imgActivity.skin_list.get(img_pos)).into(card_image);
            category_name.setText("Mod Master");
            had_title.setText("Mod Master");
            discription.setText("➛  Hands down, this is the most useful feature of Mod Master for Minecraft PE. When looking for new stuff, servers is the best way to explore. It offers you a lot of variety.\n" +
                    "\n" +
                    "➛  You can enter servers with multiplayer games. These include the likes of Battle Royale in Minecraft Pocket Edition Servers, mini-games, creative maps and so many more.\n" +
                    "All of these are lying there, for you to come and enjoy. \n"+
                    "\n"+
                    "➛  The users of MCPE Master app also get to explore thousands of maps. These include a huge variety. For example, if you are in mood for a parkour run with real players from around the globe, then search for parkour maps.");



        }

        else if (CategoryActivity.skin_position==1) {


            Picasso.get().load((int) AllCategory_imgActivity.block_list.get(img_pos)).into(card_image);

            // equals compares the stored boxed id with the autoboxed R.drawable value, so the
            // match is by id value; a drawable matching none of these branches keeps the layout's
            // own texts.
            if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.block_1))
            {
                category_name.setText("Block Master");
                had_title.setText("Block Master");
                discription.setText("➛  The entire world of Minecraft is constructed of various blocks, called voxels. All of the blocks, apart from one kind, (which is Bedrock) can be destroyed with bare hands, or with tools.\n"+"\n"+
                        "➛ Some of the blocks have their own characteristic features (a block of sand falls when it is up in the air, wood burns).\nThis is the kind of blocks that the player is interested in, as materials and resources that you can later process. \n"+
                        "\n"+
                        "➛ Many of the basic blocks, like sandstone or some plants, do not perform any function, in the basic version of the game, other than decorative and building materials.");

            }
            else if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.gun_1))
            {
                category_name.setText("Gun Skins");
                had_title.setText("Gun Skins");
                discription.setText("➛  Pistol: Requires Basic Bullets, deals 9 damage and can hold 16 Bullets at once. Semi-automatic firing style, with high recoil. \n"+"\n"
                        +"➛ Shotgun: Requires Shell, deals 18 damage and can hold 8 Shells at once. Short range attacks in a semi-automatic style, with little recoil and high damage." +"\n"+
                        "Grenade Launcher: Requires Grenades, deals 15 damage and can hold 1 Grenade at a time. Can clear a large amount of enemies in a small area without destroying terrain, and is relatively fast to reload. \n"+"\n"+
                        "➛ Machine Pistol: Requires Basic Bullets, deals 1.5 damage and can hold 80 Bullets at once. It’s fully automatic, but the low amount of damage and extreme recoil might make it difficult to use.");

            }
            else if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.map_1))
            {
                category_name.setText("Maps for Minecraft");
                had_title.setText("Maps for Minecraft");
                discription.setText("➛ When crafting sets of maps, there are two approaches. The first is to travel well outside the current map's edge before crafting a new map, which will conserve map-crafting resources and keep confusingly redundant map space to a minimum.\n"+"\n"+
                        "➛ The other method is to deliberately ensure an overlap so that it's easier to find the same landmarks on multiple maps.The zoom-levels introduced in the Pretty Scary Update make the 'overlap' technique of little benefit on any map at zoom level 0 (none) through 3, because an overview map at the next zoom level 'stitches' the maps together. \n"+
                        "Regardless of which technique is used, it's helpful to be systematic in the order you craft the maps. For example, you might make Map #0 (prior to the Pretty Scary Update this was designated \"map_0\") at the center of the area you want to cover.\n"+
                        "\n"+
                        "➛  When maps are crafted (eight paper surrounding a compass) they are initially \"Empty Maps\" (data value 395). Holding an empty map and right clicking with it will activate it (data value 358) and draw the current terrain to a radius of 100-120 blocks.");
            }

            else if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.house_1))
            {
                category_name.setText("Modern House");
                had_title.setText("Modern House");
                discription.setText("➛  The beautiful thing about Minecraft is how you gradually improve as a player, honing your craft, slowly developing your skill – and your personal taste often follows suit.\n"+"\n"+
                        "➛ Small, dirty shacks becomes beautiful villas, simple cobblestone is replaced with jungle tree or terracotta, and that pile of sand blocks you threw on the floor instead of building a bed becomes an actual bed. \n"+
                        "This is all to say that there comes a time in every Minecraft player’s life when they suddenly want to take their house building skills to the next level.\n"+"\n"+
                        "➛ Modern architecture on the other hand is – despite its name – quite old. With concrete-heavy creations such as Fallingwater or Villa Savoye, it dates back to the early 1920’s. What unites the two styles is how good their themes fit into the game.");

            }

            else if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.pvp_1))
            {
                category_name.setText("PvP Skins");
                had_title.setText("PvP Skins");
                discription.setText("➛  While this isn't technically a Valheim Minecraft skin, this Viking warrior may be the closest you're going to get if you want to bring a little of Iron Gate's survival sandbox to the blocky world of Minecraft.\n"+"\n"+
                        "➛  The two games have a lot more in common than you might initially think, though thankfully you won't have to deal with invading trolls in Minecraft.\n"+
                        "This Among Us Minecraft skin depicts one of the crew that you might encounter—or play as—during the casual multiplayer game. \n"+"\n"+
                        "➛ While you might not be hunting for the imposter in the blocky survival game, you can bring a little of the popular deduction game to your world. And hey, at least you'll be easy to spot if you're playing with friends.");

            }

            else if(AllCategory_imgActivity.block_list.get(img_pos).equals(R.drawable.scholl_1))
            {
                category_name.setText("Monster School");
                had_title.setText("Monster School");
                discription.setText("➛  The series has officially been ended as of 15 March 2015. Willcraft wasn't finding enjoyment out of making them anymore and he was outgrowing it, he was also worried about his future career and that Monster School wouldn't be sustainable for him anymore so he just stopped producing them.\n"+"\n"+
                        "➛ A lot of animators decided to ripoff his series by using the same concept of characters in premise and has currently become a genre (although it really isn't according to Willcraft).\n"+
                        "The series would start of with a view of the camera gliding through the classroom. Herobrine would point at the board with his stick, and the subject of the episode would appear on the board. Judging by the how fun the project is, the students reactions would vary.\n"+"\n"+
                        "➛ expressions for a boring subject, and excitement for fun subjects.) Herobrine would teleport items onto the students desk, or on the occasion, teleport students onto something.");

            }


        }

        else if (CategoryActivity.skin_position==2) {


            Picasso.get().load((int) AllCategory_imgActivity.advanced_list.get(img_pos)).into(card_image);

            // This list is matched against a different set of drawables than the one above: gun_1
            // and map_1 are shared, while the school, house, block and pvp images are the _2
            // variants, so an id present only in the other list falls through every branch here.
            if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.gun_1))
            {
                category_name.setText("Gun Skins");
                had_title.setText("Gun Skins");
                discription.setText("➛  Pistol: Requires Basic Bullets, deals 9 damage and can hold 16 Bullets at once. Semi-automatic firing style, with high recoil. \n"+"\n"
                        +"➛ Shotgun: Requires Shell, deals 18 damage and can hold 8 Shells at once. Short range attacks in a semi-automatic style, with little recoil and high damage." +"\n"+
                        "Grenade Launcher: Requires Grenades, deals 15 damage and can hold 1 Grenade at a time. Can clear a large amount of enemies in a small area without destroying terrain, and is relatively fast to reload. \n"+"\n"+
                        "➛ Machine Pistol: Requires Basic Bullets, deals 1.5 damage and can hold 80 Bullets at once. It’s fully automatic, but the low amount of damage and extreme recoil might make it difficult to use.");

            }

            else if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.map_1))
            {
                category_name.setText("Maps for Minecraft");
                had_title.setText("Maps for Minecraft");
                discription.setText("➛ When crafting sets of maps, there are two approaches. The first is to travel well outside the current map's edge before crafting a new map, which will conserve map-crafting resources and keep confusingly redundant map space to a minimum.\n"+"\n"+
                        "➛ The other method is to deliberately ensure an overlap so that it's easier to find the same landmarks on multiple maps.The zoom-levels introduced in the Pretty Scary Update make the 'overlap' technique of little benefit on any map at zoom level 0 (none) through 3, because an overview map at the next zoom level 'stitches' the maps together. \n"+
                        "Regardless of which technique is used, it's helpful to be systematic in the order you craft the maps. For example, you might make Map #0 (prior to the Pretty Scary Update this was designated \"map_0\") at the center of the area you want to cover.\n"+
                        "\n"+
                        "➛  When maps are crafted (eight paper surrounding a compass) they are initially \"Empty Maps\" (data value 395). Holding an empty map and right clicking with it will activate it (data value 358) and draw the current terrain to a radius of 100-120 blocks.");
            }

            else if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.scholl_2))
            {
                category_name.setText("Monster School");
                had_title.setText("Monster School");
                discription.setText("➛  The series has officially been ended as of 15 March 2015. Willcraft wasn't finding enjoyment out of making them anymore and he was outgrowing it, he was also worried about his future career and that Monster School wouldn't be sustainable for him anymore so he just stopped producing them.\n"+"\n"+
                        "➛ A lot of animators decided to ripoff his series by using the same concept of characters in premise and has currently become a genre (although it really isn't according to Willcraft).\n"+
                        "The series would start of with a view of the camera gliding through the classroom. Herobrine would point at the board with his stick, and the subject of the episode would appear on the board. Judging by the how fun the project is, the students reactions would vary.\n"+"\n"+
                        "➛ expressions for a boring subject, and excitement for fun subjects.) Herobrine would teleport items onto the students desk, or on the occasion, teleport students onto something.");

            }

            else if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.house_2))
            {
                category_name.setText("Modern House");
                had_title.setText("Modern House");
                discription.setText("➛  The beautiful thing about Minecraft is how you gradually improve as a player, honing your craft, slowly developing your skill – and your personal taste often follows suit.\n"+"\n"+
                        "➛ Small, dirty shacks becomes beautiful villas, simple cobblestone is replaced with jungle tree or terracotta, and that pile of sand blocks you threw on the floor instead of building a bed becomes an actual bed. \n"+
                        "This is all to say that there comes a time in every Minecraft player’s life when they suddenly want to take their house building skills to the next level.\n"+"\n"+
                        "➛ Modern architecture on the other hand is – despite its name – quite old. With concrete-heavy creations such as Fallingwater or Villa Savoye, it dates back to the early 1920’s. What unites the two styles is how good their themes fit into the game.");

            }
            else if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.block_2))
            {
                category_name.setText("Block Master");
                had_title.setText("Block Master");
                discription.setText("➛  The entire world of Minecraft is constructed of various blocks, called voxels. All of the blocks, apart from one kind, (which is Bedrock) can be destroyed with bare hands, or with tools.\n"+"\n"+
                        "➛ Some of the blocks have their own characteristic features (a block of sand falls when it is up in the air, wood burns).\nThis is the kind of blocks that the player is interested in, as materials and resources that you can later process. \n"+
                        "\n"+
                        "➛ Many of the basic blocks, like sandstone or some plants, do not perform any function, in the basic version of the game, other than decorative and building materials.");

            }
            else if(AllCategory_imgActivity.advanced_list.get(img_pos).equals(R.drawable.pvp_2))
            {
                category_name.setText("PvP Skins");
                had_title.setText("PvP Skins");
                discription.setText("➛  While this isn't technically a Valheim Minecraft skin, this Viking warrior may be the closest you're going to get if you want to bring a little of Iron Gate's survival sandbox to the blocky world of Minecraft.\n"+"\n"+
                        "➛  The two games have a lot more in common than you might initially think, though thankfully you won't have to deal with invading trolls in Minecraft.\n"+
                        "This Among Us Minecraft skin depicts one of the crew that you might encounter—or play as—during the casual multiplayer game. \n"+"\n"+
                        "➛ While you might not be hunting for the imposter in the blocky survival game, you can bring a little of the popular deduction game to your world. And hey, at least you'll be easy to spot if you're playing with friends.");

            }



        }





    }

    // position 0 opens the download screen, 1 goes back; an interstitial is shown once the click counter is reached
    private void checkAds(int position) {

        // With ads disabled the counter is neither read nor changed, and no URL is opened.
        if (SplashActivity.res_ads) {

            // The ad fires only when the counter equals the configured count. For example, with a
            // count of 3 and the increment at 1, the first two clicks raise the increment to 2 and
            // then 3 and navigate plainly; the third finds them equal, shows the ad and resets to
            // 1.
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {

                // An empty ad type string is handled the same as the named type; any other type
                // skips the interstitial but leaves the increment unchanged.
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {

                    // When no interstitial is loaded the increment is not reset, so it stays equal
                    // to the count and the next click tries the ad again.
                    if(CustomInterstitialAds.ginterstitialAd!=null){

                        // Reset to 1, not 0, so the next cycle needs the full number of plain
                        // clicks before the ad comes around again.
                        SplashActivity.increment = 1;

                        // The navigation is started before show, so the ad appears over the
                        // download screen or after this screen finishes, not before it.
                        if (position == 0) {

                            Intent intent = new Intent(ShowingActivity.this, DownloadimageActivity.class);
                            intent.putExtra("img_pos", img_pos);
                            startActivity(intent);
                        }
                        else if (position == 1) {
                            // super goes straight to the platform's back handling; calling this
                            // class's onBackPressed here would re-enter checkAds and loop.
                            super.onBackPressed();
                        }

                        // Shown on this activity even though a new activity was just started or
                        // this one is finishing.
                        CustomInterstitialAds.ginterstitialAd.show(ShowingActivity.this);

                    }
                    else {
                        // Fallback: navigate plainly, and possibly open the URL, with the counter
                        // left where it is.
                        load_data(position);
                    }

                } else {
                    load_data(position);
                }

            } else {

                // Counted only on paths where the counter has not been reached; the ad paths reset
                // it instead.
                SplashActivity.increment = SplashActivity.increment +1;
                load_data(position);

            }
        }
        else {

            // Same navigation as load_data, but without the custom-tab launch.
            if (position == 0) {

                Intent intent = new Intent(ShowingActivity.this, DownloadimageActivity.class);
                intent.putExtra("img_pos", img_pos);
                startActivity(intent);
            }
            else if (position == 1) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs the plain navigation for the given position and then, whatever the position, opens the
     * configured URL when it is not empty, so even a back press can end in a browser tab.
     */
    private void load_data(int position) {
        if (position == 0) {

            Intent intent = new Intent(ShowingActivity.this, DownloadimageActivity.class);
            intent.putExtra("img_pos", img_pos);
            startActivity(intent);
        }
        else if (position == 1) {
            super.onBackPressed();
        }



        // The tab opens after startActivity or after finishing, so it lands on top of whatever
        // screen comes next.
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            // Toolbar color comes from the app's color resource, so it follows theme changes made
            // there.
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // setPackage limits the launch to that single browser package instead of letting the
            // system choose, unless that browser is missing.
            customTabsIntent.intent.setPackage("com.android.chrome");
            // The launch goes through the CustomTabs helper rather than customTabsIntent.launchUrl
            // directly, so any fallback for a missing browser is handled there.
            CustomTabs.launchUrl(this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }



    /**
     * Runs again each time the screen returns to the foreground, so the connection check is
     * repeated then as well.
     */
    @Override
    protected void onStart() {
        super.onStart();

        new InternetStateChecker.Builder(ShowingActivity.this).build();
    }

    /**
     * The back key is routed through the same counter as the download button, under position 1.
     */
    @Override
    public void onBackPressed() {

        checkAds(1);
    }
}
