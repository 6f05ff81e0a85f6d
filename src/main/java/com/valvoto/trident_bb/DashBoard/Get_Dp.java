/*
 * Converts density-independent pixels to pixels for the activity's display; the cast truncates, so
 * at density 1.5 getDp(3) computes 4.5 and returns 4.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.util.TypedValue;

public class Get_Dp {
    private Activity activity;

    public Get_Dp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pixels for dp on this display.
     */
    public int getDp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
