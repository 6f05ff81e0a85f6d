package com.valvoto.trident_bb.Profile_VALVOTO;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Billing_Payment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Billing_Payment() {
    }
}
