package com.valvoto.trident_bb.Video_Create.Job_Pending;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Admin_Job_Pending extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Admin_Job_Pending() {
    }
}
