/*
 * Replacement for the showcase view library (smartdevelop.ir.eram.showcaseviewlib), which no
 * registry here serves: a small working one with only the members that the app calls.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * A layer over the activity that dims everything but the target view, frames the target and
 * shows a title and a text next to it.
 */
public class GuideView extends FrameLayout {

    private final View target;
    private final GuideListener listener;
    private final DismissType dismissType;
    private final LinearLayout message;
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Builder builder) {
        super(builder.context);
        target = builder.target;
        listener = builder.listener;
        dismissType = builder.dismissType;
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(3));
        framePaint.setColor(Color.WHITE);

        message = new LinearLayout(getContext());
        message.setOrientation(LinearLayout.VERTICAL);
        message.setBackgroundColor(Color.WHITE);
        message.setPadding(dp(12), dp(12), dp(12), dp(12));
        message.addView(text(builder.title, builder.titleTypeface, 18));
        message.addView(text(builder.contentText, builder.contentTypeface, 14));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String text, Typeface typeface, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTypeface(typeface);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Lays the guide over the whole window of the activity that it was built for.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] ownAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(ownAt);
        frame.set(targetAt[0] - ownAt[0], targetAt[1] - ownAt[1],
                targetAt[0] - ownAt[0] + target.getWidth(), targetAt[1] - ownAt[1] + target.getHeight());
        frame.inset(-dp(6), -dp(6));
        // The message stands below the target, or above it where the room below is too small.
        float below = frame.bottom + dp(8);
        message.setTranslationY(below + message.getHeight() <= getHeight()
                ? below : frame.top - dp(8) - message.getHeight());
        message.setTranslationX(Math.max(0, Math.min(frame.left, getWidth() - message.getWidth())));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0xB0000000);
        canvas.restore();
        // Only a dimmed layer and a framed cutout are drawn here. The library also draws an
        // indicator line and circle between the target and the message.
        canvas.drawRoundRect(frame, dp(6), dp(6), framePaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - message.getX();
        float y = event.getY() - message.getY();
        boolean onMessage = x >= 0 && y >= 0 && x < message.getWidth() && y < message.getHeight();
        // Only DismissType.outside closes the guide here, and a touch on the message never does.
        // The library also dismisses for its other types, such as anywhere or targetView, which
        // leave this guide up.
        if (event.getAction() == MotionEvent.ACTION_UP && !onMessage && dismissType == DismissType.outside) {
            dismiss();
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private View target;
        private String title;
        private String contentText;
        private Typeface titleTypeface;
        private Typeface contentTypeface;
        private DismissType dismissType;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            target = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeface) {
            titleTypeface = typeface;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeface) {
            contentTypeface = typeface;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
