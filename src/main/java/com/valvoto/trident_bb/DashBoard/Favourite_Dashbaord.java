package com.valvoto.trident_bb.DashBoard;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Favourite_Dashbaord extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public Favourite_Dashbaord() {
    }
}
