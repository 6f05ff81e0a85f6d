/*
 * Tells whether a service of a given class is running by comparing class names against the
 * system's running-service list.
 */
package com.valvoto.trident_bb.CommanStuff;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class IsService_Running {
    private Activity activity;

    public IsService_Running(Activity activity) {
        this.activity = activity;
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on how many entries come back, so a match anywhere in
        // the list is found.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }
}
