package com.valvoto.trident_bb.Guest_Role;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Guest_More_Products extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public Guest_More_Products() {
    }
}
