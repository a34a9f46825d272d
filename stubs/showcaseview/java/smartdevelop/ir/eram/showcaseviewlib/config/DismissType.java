/*
 * Replacement for the showcase view library (smartdevelop.ir.eram.showcaseviewlib), which no
 * registry here serves: a small working one with only the members that the app calls.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * How the guide goes away: outside, a touch outside its message.
 */
public enum DismissType {
    /**
     * Only outside is defined in this stub, unlike the library's DismissType, which also offers
     * anywhere, targetView and selfView.
     */
    outside
}
