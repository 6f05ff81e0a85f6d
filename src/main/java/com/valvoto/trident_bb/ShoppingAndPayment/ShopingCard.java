package com.valvoto.trident_bb.ShoppingAndPayment;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class ShopingCard extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ShopingCard() {
    }
}
