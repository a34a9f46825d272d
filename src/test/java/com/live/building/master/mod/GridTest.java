/*
 * Robolectric tests that walk from the skin menu through the block category into the picture grid,
 * then to a picture's detail screen and on to its download screen. Along the way they check
 * captions, intent extras, the detail texts and the saved file. The private helpers grid and
 * download rebuild that path from the start, so each test begins on a fresh chain of activities.
 * NATIVE graphics mode gives real pixel data, which the JPEG check needs to decode the saved file
 * and compare its colours.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.building.master.mod.activitys.AllCategory_imgActivity;
import com.live.building.master.mod.activitys.CategoryActivity;
import com.live.building.master.mod.activitys.DownloadimageActivity;
import com.live.building.master.mod.activitys.ShowingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest extends AppTest {

    /**
     * Grid captions in adapter order. Index 1, "Gun Skins", is the picture that the detail and
     * download tests open.
     */
    private static final String[] NAMES =
            {"Block Master", "Gun Skins", "Maps for Minecraft", "Modern House", "PvP Skins", "Monster School"};

    /**
     * Reaches the grid through the skin menu's block button and then that category's more button.
     */
    private AllCategory_imgActivity grid() {
        CategoryActivity category = click(skinMenu(), R.id.btn_block, CategoryActivity.class);
        return click(category, R.id.btn_more, AllCategory_imgActivity.class);
    }

    /**
     * Turns a TextView's CharSequence into a String, so that equals and contains work on it.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsEachPictureAndItsDetail() {
        RecyclerView pictures = grid().findViewById(R.id.all_category);
        assertEquals(NAMES.length, pictures.getAdapter().getItemCount());
        for (int position = 0; position < NAMES.length; position++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // loop needs all six rows to fit the test screen.
            RecyclerView.ViewHolder row = pictures.findViewHolderForAdapterPosition(position);
            assertEquals(NAMES[position], ((TextView) row.itemView.findViewById(R.id.main_category_name)).getText());
        }

        // The click goes to the row's image, not to the row itself. Position 1 must arrive as
        // img_pos 1, with its caption as had_list.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_category_img).performClick();
        ShowingActivity detail = next(ShowingActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("img_pos", -1));
        assertEquals("Gun Skins", detail.getIntent().getStringExtra("had_list"));
        assertEquals("Gun Skins", text(detail, R.id.category_name));
        assertEquals("Gun Skins", text(detail, R.id.had_title));
        assertTrue(text(detail, R.id.discription).contains("Pistol: Requires Basic Bullets"));
        ImageView picture = detail.findViewById(R.id.card_image);
        // The card image gets its drawable later than the first layout, so the test idles until
        // one is set.
        idleUntil(() -> picture.getDrawable() != null);

        // The download screen must carry the same img_pos as the detail screen.
        DownloadimageActivity download = click(detail, R.id.btn_click_down, DownloadimageActivity.class);
        assertEquals(1, download.getIntent().getIntExtra("img_pos", -1));
    }

    /**
     * Shared start of the download tests: the grid, then picture 1, then its download button.
     */
    private DownloadimageActivity download() {
        RecyclerView pictures = grid().findViewById(R.id.all_category);
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.all_category_img).performClick();
        return click(next(ShowingActivity.class), R.id.btn_click_down, DownloadimageActivity.class);
    }

    @Test
    public void downloadSavesTheShownPictureAsJpeg() throws IOException {
        DownloadimageActivity download = download();
        ImageView picture = download.findViewById(R.id.down_image);
        // Download is pressed only once the picture shows, because the saved JPEG is later
        // compared with gun_1.
        idleUntil(() -> picture.getDrawable() != null);

        download.findViewById(R.id.btn_download).performClick();

        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // Exactly one file must be in Download under external storage, so the folder has to start
        // empty in each test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(image);
        Bitmap gun = BitmapFactory.decodeResource(download.getResources(), R.drawable.gun_1);
        // Width must match exactly, but the pixel only within a tolerance, because JPEG
        // compression shifts colour values.
        assertEquals(gun.getWidth(), image.getWidth());
        int expected = gun.getPixel(10, 10);
        int actual = image.getPixel(10, 10);
        // Checks the blue, green and red bytes of the ARGB pixel (shifts 0, 8 and 16) and skips
        // alpha. Each byte may differ by less than 8: expected 0x80 with actual 0x86 passes, while
        // 0x88 fails.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
        }
    }

    @Test
    public void downloadWithoutADownloadFolderNeitherCrashesNorClaimsSuccess() throws IOException {
        // A plain file named Download takes the folder's place, so the save cannot write into a
        // Download directory.
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        // createNewFile needs the parent directory to exist, and mkdirs does nothing if it already
        // does.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        DownloadimageActivity download = download();

        download.findViewById(R.id.btn_download).performClick();

        // A null toast means neither "Download Complete" nor any other toast appeared, and the
        // activity must still be open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(download.isFinishing());
    }
}
