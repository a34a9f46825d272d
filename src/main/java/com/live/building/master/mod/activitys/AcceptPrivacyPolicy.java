/*
 * Shows a first-run consent screen: a welcome line built from the app name, a sentence whose link
 * span opens PrivacyPolicy, a checkbox and an accept button. Pressing accept with the box ticked
 * writes the firstTime flag to the default shared preferences, opens MainActivity and closes this
 * screen. Pressing it unticked calls showCase, which points the user at the checkbox instead.
 */
package com.live.building.master.mod.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class AcceptPrivacyPolicy extends AppCompatActivity {

    /**
     * Read by the accept listener at the moment the button is pressed, not when the screen is
     * created.
     */
    CheckBox checkbox;
    /**
     * Holds the latest guide built by showCase; each unticked press replaces it with a newly built
     * one.
     */
    GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_privacy_policy_will_dev);


        new InternetStateChecker.Builder(this).build();


        TextView welcome_msg = findViewById(R.id.welcome_msg);
        checkbox = findViewById(R.id.checkbox);
        TextView tv_accept_privacy_policy = findViewById(R.id.tv_accept_privacy_policy);
        TextView btnAccept = findViewById(R.id.btnAccept);

        // The welcome_message resource is used as a format pattern, with app_name as its single
        // argument.
        String welcome = String.format(getResources().getString(R.string.welcome_message), getResources().getString(R.string.app_name));
        welcome_msg.setText(welcome);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.privacy_policy_msg));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the linked part of the message in black, underlined and bold, so it stands
                // apart from the plain text around it.
                ds.setColor(getResources().getColor(R.color.black));
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AcceptPrivacyPolicy.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        };

        // Only characters 44 to 57 of privacy_policy_msg become clickable, because the end index
        // 58 is exclusive. If that string is edited or translated to fewer than 58 characters,
        // setSpan throws IndexOutOfBoundsException. If the wording shifts, the link covers
        // different words. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
        // at its edges.
        spannableString.setSpan(clickableSpan, 44, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // privacy link would not respond.
        tv_accept_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_accept_privacy_policy.setText(spannableString);

        btnAccept.setOnClickListener(v -> {
            if (checkbox.isChecked()) {
                // MainActivity is started before finish, so this screen leaves the back stack.
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("firstTime", true);
                edit.apply();
                finish();
            } else {
                showCase();
            }
        });

    }

    /**
     * Builds a new overlay that highlights the checkbox, using the case_title and string_goto
     * texts in the regular and bold fonts. DismissType.outside closes it on a tap outside the
     * target, and the empty listener does nothing on dismiss.
     */
    private void showCase(){
         guideView = new GuideView.Builder(this)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(@Nullable View view) {

                    }
                })
                .setTitle(getResources().getString(R.string.case_title)) // Set the title
                .setContentText(getResources().getString(R.string.string_goto)) // Set the content text
                .setTargetView(findViewById(R.id.checkbox)) // Specify the target view to highlight
                .setContentTypeFace(ResourcesCompat.getFont(getApplicationContext(), R.font.regular))
                .setTitleTypeFace(ResourcesCompat.getFont(getApplicationContext(), R.font.bold))
                .setDismissType(DismissType.outside) // Define how the showcase is dismissed (outside, anywhere, or none)
                .build();

        guideView.show(); // Display
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Built again on every onStart as well as in onCreate, so the checker is set up each time
        // the screen comes back to the foreground.
        new InternetStateChecker.Builder(this).build();
    }
}
