/*
 * Tests the screens after home. Continue leads to the skin menu and to the privacy policy, and
 * each skin menu button opens CategoryActivity with its own position and title.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.building.master.mod.activitys.CategoryActivity;
import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.PrivacyPolicy;
import com.live.building.master.mod.activitys.SkinActivity;

import org.junit.Test;

public class MenuTest extends AppTest {

    @Test
    public void continueOpensTheSkinMenuAndThePolicyThatBackLeaves() {
        ContinueActivity next = click(home(), R.id.btn_start, ContinueActivity.class);
        click(next, R.id.btn_continue, SkinActivity.class);

        PrivacyPolicy policy = click(next, R.id.btn_policy, PrivacyPolicy.class);
        // Back on the policy screen must finish it rather than leave it open.
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void skinMenuOpensEachCategory() {
        SkinActivity menu = skinMenu();
        // buttons and names pair by index, and that index must come back as skin_position. For
        // example, btn_block gives 1 and "Category".
        int[] buttons = {R.id.btn_skin, R.id.btn_block, R.id.btn_advance_skin};
        String[] names = {"Mod Master", "Category", "Advanced Category"};
        for (int position = 0; position < buttons.length; position++) {
            CategoryActivity category = click(menu, buttons[position], CategoryActivity.class);
            assertEquals(position, category.getIntent().getIntExtra("skin_position", -1));
            assertEquals(names[position], category.getIntent().getStringExtra("had_name"));
        }
    }
}
