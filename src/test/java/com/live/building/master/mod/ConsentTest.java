/*
 * Starts the app with firstTime false so the splash leads to AcceptPrivacyPolicy. It then checks
 * the welcome text, the Privacy Policy link, accepting without the box ticked and accepting with
 * it ticked.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.live.building.master.mod.activitys.AcceptPrivacyPolicy;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.PrivacyPolicy;

import org.junit.Test;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class ConsentTest extends AppTest {

    @Test
    public void welcomeNamesTheAppAndTheLinkOpensThePolicy() {
        AcceptPrivacyPolicy consent = launch(false, AcceptPrivacyPolicy.class).get();
        TextView welcome = consent.findViewById(R.id.welcome_msg);
        assertEquals("Welcome to " + consent.getString(R.string.app_name), welcome.getText().toString());

        TextView policy = consent.findViewById(R.id.tv_accept_privacy_policy);
        Spanned text = (Spanned) policy.getText();
        // Takes the first clickable span in the text and checks that it covers exactly the words
        // Privacy Policy.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy",
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling the span's onClick acts as a tap on the link, and the policy screen must start
        // from it.
        link.onClick(policy);
        next(PrivacyPolicy.class);
    }

    @Test
    public void acceptWithoutTheBoxPointsAtTheBox() {
        AcceptPrivacyPolicy consent = launch(false, AcceptPrivacyPolicy.class).get();
        consent.findViewById(R.id.btnAccept).performClick();

        ViewGroup decor = (ViewGroup) consent.getWindow().getDecorView();
        // The GuideView pointing at the box is expected as the decor view's last child, drawn over
        // the screen.
        GuideView guide = (GuideView) decor.getChildAt(decor.getChildCount() - 1);
        ViewGroup message = (ViewGroup) guide.getChildAt(0);
        assertEquals(consent.getString(R.string.case_title), ((TextView) message.getChildAt(0)).getText());
        assertFalse(consent.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void acceptWithTheBoxStoresConsentAndOpensHome() {
        AcceptPrivacyPolicy consent = launch(false, AcceptPrivacyPolicy.class).get();
        ((CheckBox) consent.findViewById(R.id.checkbox)).setChecked(true);

        click(consent, R.id.btnAccept, MainActivity.class);

        // launch wrote firstTime as false, so a true value here can only come from the accept.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstTime", false));
        assertTrue(consent.isFinishing());
    }
}
