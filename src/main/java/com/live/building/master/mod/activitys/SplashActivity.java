/*
 * Acts as the launch screen: it resets the ad-related static fields, checks for an active network,
 * and then asks the ad server for this app's ad configuration. With no network it shows a dialog
 * that cannot be cancelled, and its retry button runs the check again until a connection exists. A
 * non-null response is stored in the static adsModel, res_ads becomes true, and the open ad and
 * interstitial start loading. A failed call or an empty body sets res_ads to false and starts
 * MainActivity or AcceptPrivacyPolicy, chosen by the stored firstTime flag. AllCategoryAdapter
 * reads res_ads, adsModel and increment, so onCreate must run before those reads.
 */
package com.live.building.master.mod.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.airbnb.lottie.LottieAnimationView;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.AdsModel;
import com.live.building.master.mod.Utils.ApiClient;
import com.live.building.master.mod.Utils.ApiInterface;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.splesh_OpenManager;

import java.io.UnsupportedEncodingException;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {


    ApiInterface apiInterface;
    /**
     * Starts at 1 and becomes 2 once this activity is destroyed.
     */
    public static int openAd_Manager=1;
    public static int key_openads=0;
    public static int OpenManager_key;
    public static int exit_int=0;
    splesh_OpenManager OpenManager;
    AlertDialog alertDio;
    LottieAnimationView loaderAnim;


    public static int key_nativeAds=1;
    public static int key_InterstitialAds=1;
    /**
     * Set to true at startup and on a non-null response, and to false when the request fails or
     * returns no body; AllCategoryAdapter checks it before it reads adsModel.
     */
    public static boolean res_ads;
    public static int splashAds=0;
    /**
     * Tap count that AllCategoryAdapter compares with adsModel's counter; onCreate resets it to 1.
     */
    public static int increment;
    /**
     * Holds the response body, so it is null when the server sends no body; the failure path does
     * not assign it.
     */
    public static AdsModel adsModel;
    CustomInterstitialAds customInterstitialAds;

    /**
     * Defaults to false when the "firstTime" key was never stored; true leads to MainActivity and
     * false to AcceptPrivacyPolicy.
     */
    public static boolean firstTime_Boolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Sets the default night mode for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        loaderAnim = findViewById(R.id.loaderAnim);
        // These statics live as long as the process, so each launch resets them; increment goes
        // back to 1, which restarts the tap count.
        res_ads=true;
        splashAds=0;
        increment=1;
        exit_int=0;
        key_openads=1;
        OpenManager_key=1;
        OpenManager = new splesh_OpenManager(SplashActivity.this);
        customInterstitialAds=new CustomInterstitialAds(SplashActivity.this);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        firstTime_Boolean = sharedPreferences.getBoolean("firstTime", false);

        try {
            // getClient declares the checked UnsupportedEncodingException, and here it is only
            // printed.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Runs after apiInterface is assigned because an online device goes straight on to
        // callAds.
        refresh_check();

    }


    public void refresh_check(){
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is active, and only that case
        // counts as offline.
        if (networkInfo == null) {
            LayoutInflater dialog = getLayoutInflater();
            View dialogLayout = dialog.inflate(R.layout.no_internet_dialog, null);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Because the dialog cannot be cancelled, the retry button is the only way to leave
            // it.
            alertDio = alertDialog.setView(dialogLayout)
                    .setCancelable(false)
                    .show();
            // A transparent window background lets only the custom layout's own shape show.
            alertDio.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout retry_layout = dialogLayout.findViewById(R.id.retry_1);
            retry_layout.setVisibility(View.VISIBLE);
            retry_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDio.dismiss();
                    // Runs the check again; if the device is still offline, a new dialog is built
                    // and shown.
                    refresh_check();
                }
            });
        }else {
            // Closes a dialog left over from an earlier offline attempt before loading ads.
            if (alertDio!=null && alertDio.isShowing()){
                alertDio.dismiss();
            }

            callAds();
        }
    }

    private void callAds() {
        // Sends the app's package name as the only form field.
        final MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package_name",getApplicationContext().getPackageName())
                .build();
        Call<AdsModel> call = apiInterface.getAds(requestBody);
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread.
        call.enqueue(new Callback<AdsModel>() {
            @Override
            public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                // Retrofit gives a null body for non-2xx responses, so those responses take the
                // else branch.
                adsModel = response.body();
                if (adsModel != null) {
                    res_ads = true;
                    // No activity is started on this path; this class only triggers the open ad
                    // and the interstitial load.
                    OpenManager.open_ads();
                    customInterstitialAds.loadInterstitialAds();

                } else {
                    res_ads = false;
                    if(firstTime_Boolean){
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }else {
                        startActivity(new Intent(SplashActivity.this, AcceptPrivacyPolicy.class));
                    }

                }

            }

            @Override
            public void onFailure(Call<AdsModel> call, Throwable t) {
                // The loader is hidden before the activity leaves on failure, which the null-body
                // branch does not do.
                loaderAnim.setVisibility(View.GONE);
                res_ads = false;
                if(firstTime_Boolean){
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }else {
                    startActivity(new Intent(SplashActivity.this, AcceptPrivacyPolicy.class));
                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks that the splash screen is gone.
        openAd_Manager = 2;
    }
}
