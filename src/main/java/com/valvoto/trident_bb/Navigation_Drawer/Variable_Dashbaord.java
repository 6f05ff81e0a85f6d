package com.valvoto.trident_bb.Navigation_Drawer;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Variable_Dashbaord extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Variable_Dashbaord() {
    }
}
