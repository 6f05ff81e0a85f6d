package com.valvoto.trident_bb.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Open_External_URl {
    private Activity activity;

    public Open_External_URl(Activity activity) {
        this.activity = activity;
    }

    public void openLinkIn_Browser(String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://" + link;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
