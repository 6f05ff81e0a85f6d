package com.valvoto.trident_bb.Claim_File;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Claim_Product extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public Claim_Product() {
    }
}
