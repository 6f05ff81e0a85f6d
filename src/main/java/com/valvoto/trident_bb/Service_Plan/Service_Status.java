/*
 * Reads the CANCELLED and EXPIRED flags from "my_prefs"; only the exact text "1" counts as set, so
 * a missing flag or any other value does not.
 */
package com.valvoto.trident_bb.Service_Plan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.valvoto.trident_bb.DashBoard.Dashboard_Constants;

public class Service_Status {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public Service_Status(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * True, after showing the stored expiry message, when the service plan is cancelled or expired.
     */
    public boolean isService_Cancel_Expired() {
        // Either flag is enough: CANCELLED "0" with EXPIRED "1" still shows the toast and returns
        // true.
        if (sharedPreferences.getString(Dashboard_Constants.CANCELLED, "").equals("1") || sharedPreferences.getString(Dashboard_Constants.EXPIRED, "").equals("1")) {
            Toast.makeText(activity, sharedPreferences.getString(Dashboard_Constants.EXPIRE_MSG, ""), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }
}
