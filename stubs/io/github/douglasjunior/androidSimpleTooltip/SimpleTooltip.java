// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (Android-SimpleTooltip, in the variant the
// app calls, with a "skip" button and dismiss listeners; not served here). It shows a real tooltip: a PopupWindow over
// the screen with an optional dimmed OverlayView, and a coloured bubble with an arrow next to the anchor view. A touch
// outside the bubble dismisses it and tells the touch listener; the skip text tells the skip listener, then the touch
// listener (the tooltip is dismissed all the same). animated() is
// accepted and ignored (no bounce animation).
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A Builder gathers the settings and build() refuses a missing anchor. show() waits with a post
 * until the anchor is attached and measured, then showNow lays a full-screen frame over the root
 * with the optional overlay and the bubble. It places the bubble beside the anchor on the side set
 * by gravity, centred along it, kept 8 dp from the left and right edges and inside the top and
 * bottom, and opens it in a PopupWindow. The dismissed flag is set by dismiss() and by the popup's
 * own onDismiss, so no show() or pending post after a dismissal opens the tooltip again.
 */
public class SimpleTooltip implements PopupWindow.OnDismissListener {

    /** Told when a touch on the screen dismissed the tooltip. */
    public interface OnToolTipDissmisListener {
        void onScreenTouchDismiss(boolean touch);
    }

    /** Told when the skip text was tapped. */
    public interface OnClickSkipDissmisListener {
        void onClickSkipDismiss(boolean dismiss);
    }

    private final Context context;
    private final View anchorView;
    private final CharSequence text;
    private final CharSequence textSkip;
    private final int gravity;
    private final boolean transparentOverlay;
    private final int overlayColor;
    private final int backgroundColor;
    private final int arrowColor;
    private final int highlightShape;
    private final OnToolTipDissmisListener touchDismissListener;
    private final OnClickSkipDissmisListener skipListener;

    private PopupWindow popupWindow;
    private boolean dismissed = false;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        text = builder.text;
        textSkip = builder.textSkip;
        gravity = builder.gravity;
        transparentOverlay = builder.transparentOverlay;
        overlayColor = builder.overlayWindowBackgroundColor;
        backgroundColor = builder.backgroundColor;
        arrowColor = builder.arrowColor;
        highlightShape = builder.highlightShape;
        touchDismissListener = builder.touchDismissListener;
        skipListener = builder.skipListener;
    }

    public void show() {
        if (dismissed || anchorView == null) {
            return;
        }
        // The anchor must be attached and laid out before its place on screen is known.
        if (anchorView.getWindowToken() == null || anchorView.getWidth() == 0) {
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    if (!dismissed && anchorView.getWindowToken() != null) {
                        showNow();
                    }
                }
            });
        } else {
            showNow();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Called by the popup when it closes; safe to call again. */
    @Override
    public void onDismiss() {
        dismissed = true;
        popupWindow = null;
    }

    private void showNow() {
        View root = anchorView.getRootView();
        FrameLayout frame = new FrameLayout(context);
        if (!transparentOverlay) {
            frame.addView(new OverlayView(context, anchorView, highlightShape, overlayColor),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        LinearLayout bubble = buildBubble();
        frame.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Place the bubble next to the anchor, inside the root's bounds.
        int[] anchor = new int[2];
        int[] rootPos = new int[2];
        anchorView.getLocationInWindow(anchor);
        root.getLocationInWindow(rootPos);
        int anchorLeft = anchor[0] - rootPos[0];
        int anchorTop = anchor[1] - rootPos[1];
        int rootWidth = root.getWidth();
        int rootHeight = root.getHeight();
        int margin = dp(8);
        bubble.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, rootWidth - 2 * margin), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(rootHeight, View.MeasureSpec.AT_MOST));
        int bubbleWidth = bubble.getMeasuredWidth();
        int bubbleHeight = bubble.getMeasuredHeight();
        int x;
        int y;
        switch (gravity) {
            case Gravity.TOP:
                x = anchorLeft + (anchorView.getWidth() - bubbleWidth) / 2;
                y = anchorTop - bubbleHeight;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = anchorLeft - bubbleWidth;
                y = anchorTop + (anchorView.getHeight() - bubbleHeight) / 2;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = anchorLeft + anchorView.getWidth();
                y = anchorTop + (anchorView.getHeight() - bubbleHeight) / 2;
                break;
            case Gravity.BOTTOM:
            default:
                x = anchorLeft + (anchorView.getWidth() - bubbleWidth) / 2;
                y = anchorTop + anchorView.getHeight();
                break;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
        params.leftMargin = Math.max(margin, Math.min(x, rootWidth - bubbleWidth - margin));
        params.topMargin = Math.max(0, Math.min(y, rootHeight - bubbleHeight));
        bubble.setLayoutParams(params);

        // A tap inside the bubble is taken by the bubble; any other touch closes the tooltip.
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    if (touchDismissListener != null) {
                        touchDismissListener.onScreenTouchDismiss(true);
                    }
                }
                return true;
            }
        });

        popupWindow = new PopupWindow(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, rootPos[1]);
    }

    private LinearLayout buildBubble() {
        boolean vertical = gravity != Gravity.START && gravity != Gravity.END
                && gravity != Gravity.LEFT && gravity != Gravity.RIGHT;
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bubble.setGravity(Gravity.CENTER);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        body.setPadding(pad, pad, pad, pad);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColor);
        shape.setCornerRadius(dp(6));
        body.setBackground(shape);

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        body.addView(message);

        if (textSkip != null) {
            TextView skip = new TextView(context);
            skip.setText(textSkip);
            skip.setTextColor(Color.WHITE);
            skip.setPadding(0, dp(8), 0, 0);
            skip.setGravity(Gravity.END);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (skipListener != null) {
                        skipListener.onClickSkipDismiss(true);
                    }
                    // Skip also closes the tooltip, which the dismiss listener hears about like any other dismissal
                    // (the app ends its walkthrough there: GlobalSearchFragment unlocks its screen and bottom bar).
                    if (touchDismissListener != null) {
                        touchDismissListener.onScreenTouchDismiss(true);
                    }
                }
            });
            body.addView(skip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Taps on the text itself close the tooltip like a screen touch.
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (touchDismissListener != null) {
                    touchDismissListener.onScreenTouchDismiss(true);
                }
            }
        });

        View arrow = new View(context);
        arrow.setBackground(new ArrowDrawable(arrowColor, gravity));
        int arrowSize = dp(12);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
        // The arrow sits on the side of the bubble that faces the anchor.
        boolean arrowFirst = gravity == Gravity.BOTTOM || gravity == Gravity.END || gravity == Gravity.RIGHT;
        // The body wraps its text: a vertical LinearLayout's default child width is MATCH_PARENT, which in the
        // wrap-content bubble would shrink the body to the arrow's width.
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (arrowFirst) {
            bubble.addView(arrow, arrowParams);
            bubble.addView(body, bodyParams);
        } else {
            bubble.addView(body, bodyParams);
            bubble.addView(arrow, arrowParams);
        }
        return bubble;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A triangle pointing from the bubble towards the anchor. */
    private static final class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        ArrowDrawable(int color, int gravity) {
            paint.setColor(color);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            switch (gravity) {
                case Gravity.TOP: // bubble above the anchor: arrow points down
                    path.moveTo(0, 0);
                    path.lineTo(w, 0);
                    path.lineTo(w / 2, h);
                    break;
                case Gravity.START:
                case Gravity.LEFT: // points right
                    path.moveTo(0, 0);
                    path.lineTo(w, h / 2);
                    path.lineTo(0, h);
                    break;
                case Gravity.END:
                case Gravity.RIGHT: // points left
                    path.moveTo(w, 0);
                    path.lineTo(0, h / 2);
                    path.lineTo(w, h);
                    break;
                default: // bubble below the anchor: arrow points up
                    path.moveTo(0, h);
                    path.lineTo(w / 2, 0);
                    path.lineTo(w, h);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private CharSequence textSkip;
        private int gravity = Gravity.BOTTOM;
        private boolean transparentOverlay = true;
        private int overlayWindowBackgroundColor = Color.BLACK;
        private int backgroundColor = Color.DKGRAY;
        private int arrowColor = Color.DKGRAY;
        private int highlightShape = OverlayView.HIGHLIGHT_SHAPE_OVAL;
        private OnToolTipDissmisListener touchDismissListener;
        private OnClickSkipDissmisListener skipListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The text of the skip button; without it no skip button is shown. */
        public Builder textSkip(CharSequence textSkip) {
            this.textSkip = textSkip;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder overlayWindowBackgroundColor(int color) {
            this.overlayWindowBackgroundColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder arrowColor(int color) {
            this.arrowColor = color;
            return this;
        }

        /** OverlayView.HIGHLIGHT_SHAPE_OVAL (0) or HIGHLIGHT_SHAPE_RECTANGULAR (1). */
        public Builder highlightShape(int highlightShape) {
            this.highlightShape = highlightShape;
            return this;
        }

        public Builder onTouchDismissListener(OnToolTipDissmisListener listener) {
            this.touchDismissListener = listener;
            return this;
        }

        public Builder OnTouchClickSkipDissmisListener(OnClickSkipDissmisListener listener) {
            this.skipListener = listener;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
