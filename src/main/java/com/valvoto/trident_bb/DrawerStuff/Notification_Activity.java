/*
 * Builds the notifications screen in code: a vertically listed RecyclerView fed by
 * Notifications_Adaptor, with no layout file.
 */
package com.valvoto.trident_bb.DrawerStuff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The notifications screen: Notifications_Adaptor's four rows.
 */
public class Notification_Activity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not used because the fragment manager attaches the returned view; the
        // host activity is the context for the list and its adaptor.
        RecyclerView rv = new RecyclerView(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new Notifications_Adaptor(getActivity()));
        return rv;
    }
}
