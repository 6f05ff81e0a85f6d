/*
 * Builds its view from two strings read from "my_prefs" once, when the view is created. Indicator
 * becomes the title text and Links becomes the URL loaded in the WebView, so both must be stored
 * before the fragment is shown.
 */
package com.valvoto.trident_bb.Schedule_Maintainance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvoto.trident_bb.R;

/**
 * The service chosen in Schedule_Services: its Indicator as the title and its Links page.
 */
public class Schedule_Service_Detail extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_service_detail, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        ((TextView) view.findViewById(R.id.tvService_Title)).setText(sharedPreferences.getString("Indicator", ""));
        WebView webView = view.findViewById(R.id.webView);
        // A plain WebViewClient keeps pages opened from links inside this WebView instead of
        // passing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(sharedPreferences.getString("Links", ""));
        return view;
    }
}
