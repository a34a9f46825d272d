/*
 * Walks from the skin menu into the category preview and checks its title, its two named pictures,
 * the grid behind More and the guide text. No serveAds call is made, so the configuration request
 * goes to the address resetApp sets and these screens run without a configuration.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.building.master.mod.activitys.AllCategory_imgActivity;
import com.live.building.master.mod.activitys.CategoryActivity;
import com.live.building.master.mod.activitys.GuideActivity;

import org.junit.Test;

public class CategoryTest extends AppTest {

    @Test
    public void previewShowsTwoPicturesAndLeadsToTheGridAndTheGuide() {
        CategoryActivity category = click(skinMenu(), R.id.btn_block, CategoryActivity.class);
        assertEquals("Category", ((TextView) category.findViewById(R.id.had_title)).getText().toString());

        RecyclerView pictures = category.findViewById(R.id.category);
        assertEquals(2, pictures.getAdapter().getItemCount());
        String[] names = {"Block Master", "Gun Skins"};
        for (int position = 0; position < names.length; position++) {
            RecyclerView.ViewHolder row = pictures.findViewHolderForAdapterPosition(position);
            TextView name = row.itemView.findViewById(R.id.category_name);
            assertEquals(names[position], name.getText().toString());
            ImageView picture = row.itemView.findViewById(R.id.category_img);
            // Picasso loads pictures off the main thread, so each one waits until its drawable is
            // set.
            idleUntil(() -> picture.getDrawable() != null);
        }

        // The grid is opened and left alone; category is still in place, so Guide can be tapped on
        // it next.
        click(category, R.id.btn_more, AllCategory_imgActivity.class);

        GuideActivity guide = click(category, R.id.btn_guide, GuideActivity.class);
        assertEquals("Category", ((TextView) guide.findViewById(R.id.had_title)).getText().toString());
        String steps = ((TextView) guide.findViewById(R.id.txt_guide)).getText().toString();
        assertTrue(steps.startsWith("1.Download the asset file"));
        assertTrue(steps.contains("2.open the asset file"));
        assertTrue(steps.contains("3.In the Minecraft game"));
        // btn_more is expected to still have an animation set on it after both taps.
        assertNotNull(category.findViewById(R.id.btn_more).getAnimation());
    }
}
