package com.valvoto.trident_bb.Referral_Sales_Chat.Sales_Specialist;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Sales_Person_Change extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Sales_Person_Change() {
    }
}
