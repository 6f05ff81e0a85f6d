package com.valvoto.trident_bb.Chats_View;

import androidx.fragment.app.Fragment;

/**
 * A screen that the navigation opens; its own content is not part of this code.
 */
public class Chats_List extends Fragment {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public Chats_List() {
    }
}
