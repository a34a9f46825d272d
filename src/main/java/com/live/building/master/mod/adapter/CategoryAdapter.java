/*
 * Fills a category grid from two parallel lists, with native ads placed in the same list as image
 * rows. main_car holds Integer drawable ids or NativeAd objects, and name_Skin supplies each image
 * row's label at the same index. getItemViewType returns 2 for ads and 0 otherwise, and creation
 * and binding branch on that value. Ad rows span the full width of a staggered grid and use the
 * medium native template. Rows get no click handling here.
 */
package com.live.building.master.mod.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.nativeads.NativeTemplateStyle;
import com.live.building.master.mod.Utils.nativeads.TemplateView;
import com.live.building.master.mod.activitys.CategoryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer drawable ids mixed with NativeAd objects; its size sets the item count.
     */
    ArrayList<Object> main_car;
    /**
     * Labels matched to main_car by index and read only for image rows, so an entry must exist at
     * each image index.
     */
    ArrayList<Object> name_Skin;
    Activity context;

    /**
     * View type for NativeAd rows; image rows use 0.
     */
    private static final int UnifiedNativeAd = 2;

    public CategoryAdapter(CategoryActivity categorys, ArrayList<Object> main_car, ArrayList<Object> name_Skin) {
        this.context = categorys;
        this.main_car = main_car;
        this.name_Skin = name_Skin;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Ad rows are inflated with the activity context, while image rows use the parent's
        // context.
        LayoutInflater inflaterads = LayoutInflater.from(context);
        if (viewType == UnifiedNativeAd) {
            View nad = inflaterads.inflate(R.layout.nad_layout, parent, false);

            StaggeredGridLayoutManager.LayoutParams layoutParams = null;

            ViewGroup.LayoutParams params = nad.getLayoutParams();
            // Only under a StaggeredGridLayoutManager are the params of this type; there the ad
            // spans every column, and otherwise it keeps normal cell size.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
                layoutParams.setFullSpan(true);
            }

            return new TemplateViewHolder(nad);
        } else {
            View view = inflater.inflate(R.layout.category_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType uses the same instanceof check, so the holder here is a
        // TemplateViewHolder and the item is a NativeAd.
        if (getItemViewType(position) == UnifiedNativeAd) {
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
            NativeAd nativeAd = (NativeAd) main_car.get(position);

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

            templateViewHolder.template.setStyles(styles);
            templateViewHolder.template.setNativeAd(nativeAd);
        }else {
            // The cast unboxes the Integer so Picasso loads it as a drawable resource id.
            Picasso.get().load((int)main_car.get(position)).into(((ViewHolder)holder).imageView);
            ((ViewHolder)holder).category_name.setText(name_Skin.get(position).toString());
        }

    }

    @Override
    public int getItemCount() {


        return main_car.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [id, NativeAd, id] the types are 0, 2, 0.
        if (main_car.get(position) instanceof NativeAd) {
            return UnifiedNativeAd;
        }
        return 0;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView category_name;
        public RelativeLayout text_layout;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.category_img);
            category_name = view.findViewById(R.id.category_name);
            text_layout=view.findViewById(R.id.text_layout);

        }
    }

    private static class TemplateViewHolder extends RecyclerView.ViewHolder {

        TemplateView template;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ad rows here use the medium template view, which is made visible as soon as the
            // holder is created.
            template = itemView.findViewById(R.id.gnt_medium_template_view);
            template.setVisibility(View.VISIBLE);
        }
    }


}
