package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * VCS users get only the features their flags allow; each check returns true when the caller
 * should stop, after telling the user.
 */
public class IS_VCS {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public IS_VCS(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Passes flag "0", so this blocks every VCS user.
     */
    public boolean isVcsUser_Enable() {
        return isVcsFunction_Enable("0");
    }

    public boolean isVcsFunction_Enable(String flag) {
        // Only a stored "1" together with flag "0" blocks. A missing VCS_ENABLE reads as "" and
        // never blocks.
        if (sharedPreferences.getString(Dashboard_Constants.VCS_ENABLE, "").equals("1") && flag.equals("0")) {
            Toast.makeText(activity, "This feature is not available.", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }
}
