package com.valvoto.trident_bb.AdminValvoTo.Admin_Chat;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Admin_MainChat extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public Admin_MainChat() {
    }
}
