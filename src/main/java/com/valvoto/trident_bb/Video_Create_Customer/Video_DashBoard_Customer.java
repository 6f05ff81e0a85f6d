package com.valvoto.trident_bb.Video_Create_Customer;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Video_DashBoard_Customer extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Video_DashBoard_Customer() {
    }
}
