/*
 * Plain stand-in for the ViewTooltip library (com.github.florent37:viewtooltip) for the JVM host:
 * a rounded text bubble placed over the activity's content, centred above the anchor view (the
 * only align and position the app uses), closed after the auto-hide delay or on a click.
 */
package com.github.florent37.viewtooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builder that only stores settings until show, which measures a TextView bubble and adds it to
 * the activity's content frame, offset from the anchor's window position.
 */
public class ViewTooltip {
    private final Fragment fragment;
    private final View anchor;
    private boolean autoHide;
    private long duration;
    private boolean clickToHide;
    private String text;
    private int textColor;
    private int color;
    private int corner;
    private int arrowHeight;
    private int distanceWithView;

    private ViewTooltip(Fragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment, view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    /**
     * The alignment argument is ignored and the bubble is always centred, while the library also
     * supports START and END.
     */
    public ViewTooltip align(ALIGN align) {
        return this;
    }

    /**
     * The position argument is ignored, so the bubble always sits above the anchor, while the
     * library can also place it below or beside it.
     */
    public ViewTooltip position(Position position) {
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    /** The bubble draws no arrow. */
    public ViewTooltip arrowWidth(int arrowWidth) {
        return this;
    }

    /** Kept free between the bubble and the anchor, where the arrow would be. */
    public ViewTooltip arrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public ViewTooltip distanceWithView(int distanceWithView) {
        this.distanceWithView = distanceWithView;
        return this;
    }

    public TooltipView show() {
        ViewGroup content = (ViewGroup) fragment.getActivity().findViewById(android.R.id.content);
        final TooltipView tooltip = new TooltipView(content.getContext());
        tooltip.setText(text);
        tooltip.setTextColor(textColor);
        tooltip.setPadding(24, 16, 24, 16);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(color);
        bubble.setCornerRadius(corner);
        tooltip.setBackground(bubble);
        tooltip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchorAt = new int[2];
        int[] contentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        content.getLocationInWindow(contentAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchorAt[0] - contentAt[0] + (anchor.getWidth() - tooltip.getMeasuredWidth()) / 2;
        params.topMargin = anchorAt[1] - contentAt[1] - tooltip.getMeasuredHeight() - arrowHeight - distanceWithView;
        content.addView(tooltip, params);
        if (clickToHide) {
            tooltip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tooltip.close();
                }
            });
        }
        if (autoHide) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tooltip.close();
                }
            }, duration);
        }
        return tooltip;
    }

    public enum ALIGN {
        CENTER
    }

    public enum Position {
        TOP
    }

    public static class TooltipView extends TextView {

        public TooltipView(Context context) {
            super(context);
        }

        /** Takes the bubble off the screen; closing it again does nothing. */
        public void close() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
    }
}
