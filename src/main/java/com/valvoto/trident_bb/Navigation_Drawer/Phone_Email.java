/*
 * Hands texting, dialling and email to other apps through implicit intents built from the given
 * number or address; none of these methods sends a message or places a call by itself.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Phone_Email {
    private Activity activity;

    public Phone_Email(Activity activity) {
        this.activity = activity;
    }

    public void sendSms(String number, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // The "sms_body" extra fills in the message text in the messaging app.
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    public void make_Call(String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void send_Email(String address) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
