/*
 * Replacement for the showcase view library (smartdevelop.ir.eram.showcaseviewlib), which no
 * registry here serves: a small working one with only the members that the app calls.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
