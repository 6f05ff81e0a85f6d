/*
 * Hides the soft keyboard for the activity's window, using the decor view's token so it works
 * whichever view has focus.
 */
package com.valvoto.trident_bb.DrawerStuff;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class Keyboard_Close {
    private Activity activity;

    public Keyboard_Close(Activity activity) {
        this.activity = activity;
    }

    public void keyboard_Close_Down() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
