/*
 * Shows, in an OK-only dialog, the last push message that PushNotification_Service stored under
 * "push_notify"; before any push arrives the message is empty.
 */
package com.valvoto.trident_bb.FireBase_Config;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.trident_bb.R;

public class Show_Push_Notification {
    private Activity activity;

    public Show_Push_Notification(Activity activity) {
        this.activity = activity;
    }

    public void notificationDialogue() {
        // The message is read each time the dialog is built, so a newer push replaces the older
        // text.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle("Notification")
                .setMessage(activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getString("push_notify", ""))
                .setPositiveButton("OK", null)
                .show();
    }
}
