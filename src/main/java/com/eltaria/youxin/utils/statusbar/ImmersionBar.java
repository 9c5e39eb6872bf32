/*
 * Pushes a title view below the status bar, but only when the window has a translucent status bar;
 * the height comes from the platform's status_bar_height dimen resource.
 */
package com.eltaria.youxin.utils.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

public class ImmersionBar {

    /** Under a translucent status bar, pads the title down by the bar's height. */
    public static void setTitleBar(Activity activity, View view) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        Resources res = activity.getResources();
        int height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        // Adds to the current top padding, so calling this twice pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
