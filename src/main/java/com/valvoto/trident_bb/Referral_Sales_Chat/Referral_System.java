package com.valvoto.trident_bb.Referral_Sales_Chat;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Referral_System extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Referral_System() {
    }
}
