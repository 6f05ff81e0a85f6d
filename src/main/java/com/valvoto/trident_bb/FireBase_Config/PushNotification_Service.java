package com.valvoto.trident_bb.FireBase_Config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valvoto.trident_bb.AdminValvoTo.AdminDashBoard;

/**
 * Receives the pushes: a push arrives as the start Intent's extras "message" and "videototal",
 * which are stored before "com.hello.action" tells the dashboard.
 */
public class PushNotification_Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null Intent, or an Intent without "message", stores nothing and sends
        // no broadcast.
        if (intent != null && intent.hasExtra("message")) {
            getSharedPreferences("my_prefs", MODE_PRIVATE).edit()
                    .putString("push_notify", intent.getStringExtra("message"))
                    .putString(AdminDashBoard.VIDEO_TOTAL, intent.getStringExtra(AdminDashBoard.VIDEO_TOTAL)).commit();
            sendBroadcast(new Intent("com.hello.action"));
        }
        // START_STICKY lets the system restart the service, with a null Intent, after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
