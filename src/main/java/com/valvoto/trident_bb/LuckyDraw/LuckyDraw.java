package com.valvoto.trident_bb.LuckyDraw;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class LuckyDraw extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public LuckyDraw() {
    }
}
