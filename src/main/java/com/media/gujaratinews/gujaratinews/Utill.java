package com.media.gujaratinews.gujaratinews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Utill {

    /**
     * A parent only honours layout params of its own type, so the new params are built to match
     * the view's parent.
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        if (view.getParent() instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (view.getParent() instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        } else if (view.getParent() instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }
}
