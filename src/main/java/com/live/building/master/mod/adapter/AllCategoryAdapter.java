/*
 * Binds a grid of category images mixed with native ads, and each image tap opens ShowingActivity
 * for that position, sometimes together with an interstitial or a custom tab. skin_list holds
 * either Integer drawable ids or NativeAd objects, and name_category_list is read at the same
 * index, so the two lists must line up. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on the same instanceof test, which keeps each holder cast matched to its item. What a
 * tap does depends on SplashActivity's static res_ads, adsModel and increment.
 */
package com.live.building.master.mod.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.nativeads.NativeTemplateStyle;
import com.live.building.master.mod.Utils.nativeads.TemplateView;
import com.live.building.master.mod.activitys.AllCategory_imgActivity;
import com.live.building.master.mod.activitys.ShowingActivity;
import com.live.building.master.mod.activitys.SplashActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer drawable ids for image rows and NativeAd objects for ad rows; its size is the item
     * count.
     */
    ArrayList<Object> skin_list;
    /**
     * Parallel to skin_list by index and read only for image rows, so an entry must exist at each
     * image index.
     */
    ArrayList<Object> name_category_list;
    Activity context;
    /**
     * Name of the last tapped category, set just before checkAds and sent as the had_list extra.
     */
    String cat_name;

    /**
     * View type for NativeAd rows; image rows use 0.
     */
    private static final int UnifiedNativeAd = 2;


    public AllCategoryAdapter(AllCategory_imgActivity context, ArrayList<Object> skin_list, ArrayList<Object> name_category_list) {
        this.context = context;
        this.skin_list = skin_list;
        this.name_category_list = name_category_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutInflater unifedinflater = LayoutInflater.from(context);

        if (viewType == UnifiedNativeAd) {
            View nad = unifedinflater.inflate(R.layout.nad_layout, parent, false);


            StaggeredGridLayoutManager.LayoutParams layoutParams = null;
            ViewGroup.LayoutParams params = nad.getLayoutParams();
            // Only a StaggeredGridLayoutManager gives these params, and there the ad spans every
            // column; under other managers the ad keeps normal cell size.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
                layoutParams.setFullSpan(true);
            }
            return new TemplateViewHolder(nad);

        } else {
            View view_app = inflater.inflate(R.layout.allcategoryimg_item, parent, false);
            return new ViewHolder(view_app);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == UnifiedNativeAd) {
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;

            // The cast is safe because getItemViewType returned this type only for a NativeAd
            // item.
            NativeAd nativeAd = (NativeAd) skin_list.get(position);

            NativeTemplateStyle styles =
                    new NativeTemplateStyle.Builder().build();

            templateViewHolder.template.setStyles(styles);
            templateViewHolder.template.setNativeAd(nativeAd);
            return;
        } else {
            // The cast unboxes the stored Integer so Picasso loads it as a drawable resource id.
            Picasso.get().load((int) skin_list.get(position)).into(((ViewHolder) holder).all_category_img);
            ((ViewHolder) holder).main_category_name.setText(name_category_list.get(position).toString());

            ((ViewHolder) holder).all_category_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read when the tap happens, using the position captured when the
                    // row was bound.
                    cat_name = String.valueOf(name_category_list.get(position));
                    checkAds(position);
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [id, id, NativeAd] the types are 0, 0, 2.
        if (skin_list.get(position) instanceof NativeAd) {
            return UnifiedNativeAd;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return skin_list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView all_category_img;
        public TextView main_category_name;
        public RelativeLayout text_name_layout;

        public ViewHolder(View view) {
            super(view);
            all_category_img = view.findViewById(R.id.all_category_img);
            main_category_name = view.findViewById(R.id.main_category_name);
            text_name_layout= view.findViewById(R.id.text_name_layout);


        }

    }


    private static class TemplateViewHolder extends RecyclerView.ViewHolder {

        TemplateView template;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ad rows use the small native template.
            template = itemView.findViewById(R.id.gnt_small_template_view);
            template.setVisibility(View.VISIBLE);
        }
    }


    // Shows an interstitial once the click count reaches the server-provided counter
    private void checkAds(int position){
        // With ads turned off, a tap opens the detail screen directly and never touches adsModel.
        if (SplashActivity.res_ads){
            // Example with counter 3: increment starts at 1, taps one and two raise it to 2 and
            // then 3 and call load_data, and tap three matches and tries the interstitial.
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment){
                // An adtype of admob or empty uses the preloaded interstitial; any other adtype
                // goes to load_data, and increment stays equal to the counter.
                if ("admob".equals(SplashActivity.adsModel.getAdtype()) || "".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null){
                        // Resetting increment to 1 means the next interstitial needs another full
                        // count of taps.
                        SplashActivity.increment= 1;

                        Intent img = new Intent(
                                context,
                                ShowingActivity.class);
                        img.putExtra("img_pos",position);
                        img.putExtra("had_list",cat_name);
                        context.startActivity(img);
                        // The detail screen starts first and the interstitial is shown over it.
                        CustomInterstitialAds.ginterstitialAd.show(context);
                    }else {
                        // With no interstitial loaded, increment stays at the counter, so the next
                        // tap tries again.
                        load_data(position);
                    }
                } else {
                    load_data(position);
                }
            }else {
                SplashActivity.increment++;
                load_data(position);
            }
        }else {
            Intent img = new Intent(
                    context,
                    ShowingActivity.class);
            img.putExtra("img_pos",position);
            img.putExtra("had_list",cat_name);
            context.startActivity(img);
        }
    }

    /**
     * Opens the detail screen, and when adsModel's qureka value is not empty it also opens that
     * value as a URL in a toolbar-colored custom tab with a share item.
     */
    private void load_data(int position) {
        Intent img= new Intent(
                context,
                ShowingActivity.class);
        img.putExtra("img_pos",position);
        img.putExtra("had_list",cat_name);
        context.startActivity(img);
        if (!SplashActivity.adsModel.getQureka().equals("")){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // The custom tab is tied to the Chrome package, while it is installed, instead of the
            // default browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(context, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }

    }


}
