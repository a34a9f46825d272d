/*
 * Shows one image chosen by CategoryActivity.skin_position and the img_pos extra, and saves that
 * image's resource as a JPEG in the Download folder of external storage. The save button and the
 * back key both pass through checkAds, which uses the static SplashActivity counter and the shared
 * interstitial, so a save may come with an interstitial or a getQureka() page. onCreate and
 * Downloads look the image up separately, so both must use the same list and index.
 */
package com.live.building.master.mod.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomNativeAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadimageActivity extends AppCompatActivity {

    CustomNativeAds customNativeAds;
    RelativeLayout btn_download;
    ImageView down_image;
    ArrayList<Bitmap> list = new ArrayList<>();

    int show_pos;
    TextView had_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadimage);

        new InternetStateChecker.Builder(this).build();
        down_image=findViewById(R.id.down_image);
        btn_download=findViewById(R.id.btn_download);
        customNativeAds=new CustomNativeAds(this);

        had_title=findViewById(R.id.had_title);

        if (SplashActivity.res_ads)
            customNativeAds.loadNativeAds(true);



        // Index into the list picked below; it is 0 when the extra is absent.
        show_pos= getIntent().getIntExtra("img_pos",0);

        had_title.setText(CategoryActivity.had_name);


        // skin_position picks one of three resource-id lists in AllCategory_imgActivity; entries
        // are cast to int because Picasso receives them as resource ids. Any other value leaves
        // the image view empty.
        if (CategoryActivity.skin_position==0){


            Picasso.get().load((int) AllCategory_imgActivity.skin_list.get(show_pos)).into(down_image);

        }
        else if (CategoryActivity.skin_position==1){

            Picasso.get().load((int) AllCategory_imgActivity.block_list.get(show_pos)).into(down_image);

        }
        else if (CategoryActivity.skin_position==2){

            Picasso.get().load((int) AllCategory_imgActivity.advanced_list.get(show_pos)).into(down_image);

        }

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAds(0);
            }
        });
    }


    /**
     * Decodes the current image's drawable resource, writes it at JPEG quality 100 to a new file,
     * then reports completion with a toast.
     */
    private void Downloads() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Download");
        // The result is ignored; mkdirs returns false when the folder already exists, which is the
        // normal case after the first save.
        folder.mkdirs();

        // Names the file after the current time in milliseconds, e.g. 1234567890123.jpg, so each
        // save gets its own name unless two fall in the same millisecond.
        String filename = String.format("%d" + ".jpg", System.currentTimeMillis());
        File file = new File(folder, filename);
        Drawable drawable = null;
        // Same selection as onCreate, so the file holds the image on screen.
        if (CategoryActivity.skin_position==0){

            drawable = getResources().getDrawable((int) AllCategory_imgActivity.skin_list.get(show_pos));

        }
        else if (CategoryActivity.skin_position==1){

            drawable = getResources().getDrawable((int) AllCategory_imgActivity.block_list.get(show_pos));

        }
        else if (CategoryActivity.skin_position==2){

            drawable = getResources().getDrawable((int) AllCategory_imgActivity.advanced_list.get(show_pos));

        }
        // The cast requires the resource to decode as a BitmapDrawable; another drawable type
        // would throw here.
        Bitmap icon = ((BitmapDrawable) drawable).getBitmap();

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, nothing is written and no toast is shown.
            return;
        }
        icon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Flush and close failures are only printed; close is still attempted, and the toast below
        // still reports success.
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(),"Download Complete",Toast.LENGTH_SHORT).show();
    }

    // position: 0 = download, 1 = back
    private void checkAds(int position) {

        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;
                        // The file is written before the interstitial is requested, so the save
                        // does not depend on the ad.
                        if (position==0){
                            Downloads();
                        } else if (position==1){
                            // super avoids re-entering this class's onBackPressed, which calls
                            // checkAds(1).
                            super.onBackPressed();
                        }

                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                       load_data(position);
                    }
                } else {
                    load_data(position);
                }

            } else {
                // Below the threshold the counter grows by one per action: with getCounter() 3, an
                // increment of 1 becomes 2 after this save.
                SplashActivity.increment++;
                load_data(position);
            }

        } else {
            if (position==0){
                Downloads();
            } else if (position==1){
                super.onBackPressed();
            }
        }
    }

    /**
     * Performs the action for position, then opens the getQureka() URL in a Custom Tab with the
     * purple_500 toolbar when it is not empty; checkAds uses it for every ads-on case without an
     * interstitial.
     */
    private void load_data(int position) {
        if (position==0){
            Downloads();
        } else if (position==1){
            super.onBackPressed();
        }
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(DownloadimageActivity.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(DownloadimageActivity.this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }
    @Override
    protected void onStart() {
        super.onStart();

        new InternetStateChecker.Builder(this).build();
    }
    @Override
    public void onBackPressed() {
        checkAds(1);
    }
}
