package com.valvoto.trident_bb.Service_Plan;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Service_Plan extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Service_Plan() {
    }
}
