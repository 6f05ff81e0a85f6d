package com.valvoto.trident_bb.Notification_Specials;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Notifications_Specials extends Fragment {

    public Notifications_Specials() {
    }
}
