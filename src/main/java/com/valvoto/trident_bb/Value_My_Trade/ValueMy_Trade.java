package com.valvoto.trident_bb.Value_My_Trade;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class ValueMy_Trade extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ValueMy_Trade() {
    }
}
