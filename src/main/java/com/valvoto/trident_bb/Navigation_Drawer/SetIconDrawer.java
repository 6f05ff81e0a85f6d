/*
 * Sets a menu item's icon to the bundled ico_menu drawable. For a usable URL, it then asks Picasso
 * to load the image into a Target that replaces that icon when the bitmap arrives. Each Target is
 * added to the static list before its load starts, so it stays reachable while Picasso works.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;

/**
 * Drawer item icons: a placeholder first, then the image from its URL once it has loaded.
 */
public class SetIconDrawer {
    // Picasso keeps only weak references to its targets
    private static ArrayList<Target> targets = new ArrayList<>();
    private Activity activity;

    public SetIconDrawer(Activity activity) {
        this.activity = activity;
    }

    public void setIcon_drawer(String iconImage, final Menu menu, final int k) {
        menu.findItem(k).setIcon(R.drawable.ico_menu);
        // An empty URL or the literal text "null" ends here and leaves the placeholder in place.
        if (iconImage.equals("") || iconImage.equals("null"))
            return;
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                menu.findItem(k).setIcon(new BitmapDrawable(activity.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        targets.add(target);
        Picasso.with(activity).load(iconImage).into(target);
    }
}
