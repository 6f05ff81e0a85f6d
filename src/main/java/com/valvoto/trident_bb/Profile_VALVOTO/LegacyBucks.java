/*
 * Shows a balance and a list of history rows from one of two services, chosen by the "loyaltycash"
 * preference that an earlier screen saved. A value of "yes" (any case) selects the loyalty cash
 * title, icon and "loyaltycash" function; anything else selects the WalletCurrencyName title, the
 * dollar icon and the "wallet" function. onViewCreated sends the request through Json_Response,
 * which calls back update_Response. On success, that method reads balance and redeemlist, and
 * set_Recyler_View turns each item into a string map for LegacyBucks_Adaptor. The back button
 * returns to Billing_Payment if that is Drawer's top visible fragment, and otherwise to
 * DashBoard_New.
 */
package com.valvoto.trident_bb.Profile_VALVOTO;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.Network_Volley.Json_Callback;
import com.valvoto.trident_bb.Network_Volley.Json_Response;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LegacyBucks extends Fragment implements Json_Callback, View.OnClickListener {


    /**
     * These keys both read JSON fields and key the row maps that LegacyBucks_Adaptor reads.
     * LEGACY_COLOR must hold a color string that Color.parseColor accepts.
     */
    public static final String NAME = "Name";
    public static final String PRICE = "xp_point";
    public static final String DATE = "pointdate";
    public static final String LEGACY_COLOR = "color";
    private TextView tvNo_Data, tvPrice, tvLegacy_Bucks;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private ArrayList<HashMap<String, String>> list;
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private SharedPreferences sharedPreferences;
    /**
     * strWebservices records the label of the latest request; update_Response fills the screen
     * only when it is "data".
     */
    private String strIsLoyalty_Cash, strWebservices;
    IsAdmin isAdmin;
    private ImageView imgBack, imgBucks;
    LegacyBucks_Adaptor legacyBucks_adaptor;

    public LegacyBucks() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy_bucks, container, false);
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        // This must run before initWidgets, which reads strIsLoyalty_Cash. A missing preference
        // gives "", which falls into the wallet branch.
        get_Prefs_Previous_Screen();
        initWidgets(view);
        isAdmin = new IsAdmin(getActivity());
        return view;
    }

    /**
     * init the widgets id
     *
     * @param view the inflated layout
     */
    private void initWidgets(View view) {
        tvNo_Data = view.findViewById(R.id.tvNo_Data);
        tvPrice = view.findViewById(R.id.tvPrice);
        tvLegacy_Bucks = view.findViewById(R.id.tvLegacy_Bucks);
        imgBack = view.findViewById(R.id.imgBtn_Back);
        imgBucks = view.findViewById(R.id.imgBucks);
        if (strIsLoyalty_Cash.equalsIgnoreCase("yes")) {
            tvLegacy_Bucks.setText("Loyalty Cash");
            imgBucks.setImageResource(R.drawable.loyalty_reward);
        } else {
            // If WalletCurrencyName was never saved, the title is empty.
            tvLegacy_Bucks.setText(sharedPreferences.getString("WalletCurrencyName", ""));
            imgBucks.setImageResource(R.drawable.dollar_orange);
        }
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        rv = view.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        isAdmin.showhideLoader(View.VISIBLE);
        // The response does not come back here: Json_Response delivers it to update_Response
        // through the Json_Callback interface.
        new Json_Response(getActivity(), isAdmin.getLoaderView(), getHashmap_Values("data")).call_Webservices(LegacyBucks.this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBtn_Back) {
            // Reads the last entry of Drawer's visibleFragments, which assumes the list holds at
            // least one fragment.
            int position = ((Drawer) getActivity()).visibleFragments.size() - 1;
            Fragment fragment = ((Drawer) getActivity()).visibleFragments.get(position);
            if (fragment instanceof Billing_Payment) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                ((Drawer) getActivity()).getFragment(new DashBoard_New(), -2);

            }
        }
    }

    /**
     * get the loyalty cash flag saved by the previous screen
     */
    private void get_Prefs_Previous_Screen() {
        strIsLoyalty_Cash = sharedPreferences.getString("loyaltycash", "");
    }

    /**
     * get the data to check loyalty cash and legacy Bucks and print data accrodding to loyalty cash and legacy Bucks
     *
     * @param function the service being called
     * @return the request parameters
     */
    private HashMap<String, String> getHashmap_Values(String function) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The argument only sets strWebservices; the function sent is chosen solely by the loyalty
        // cash flag.
        strWebservices = function;
        if (strIsLoyalty_Cash.equalsIgnoreCase("yes")) {
            hashMap.put("function", "loyaltycash");
        } else {
            hashMap.put("function", "wallet");
        }
        return isAdmin.hashMap_Params(hashMap);
    }

    /**
     * after done the webservices now we getting the responce and print in UI  json response getting from Volley Host
     *
     * @param jsonObject of the response from the server
     */
    @Override
    public void update_Response(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        // A null response is ignored and leaves the screen as it is.
        if (jsonObject != null)
            try {
                if (jsonObject.getInt("success") == 1) {
                    if (strWebservices.equals("data")) {
                        jsonArray = this.jsonObject.getJSONArray("redeemlist");
                        // The balance always gets a "$" prefix, in both loyalty and wallet mode.
                        tvPrice.setText("$" + this.jsonObject.getString("balance"));
                        set_Recyler_View();
                        // The message is set after the list is built, so tvNo_Data shows it in
                        // both cases; set_Recyler_View decides whether the label is visible.
                        tvNo_Data.setText(this.jsonObject.getString("message"));
                    }
                } else {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Log.d("json error", e.getMessage());
            }
    }

    /**
     * List preparing and set to the Adaptor
     */
    public void set_Recyler_View() {
        try {
            // Rows are appended to list. A missing key throws and stops here, before any adapter
            // is attached.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject innerObject = jsonArray.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(NAME, innerObject.getString(NAME));
                hashMap.put(PRICE, innerObject.getString(PRICE));
                hashMap.put(DATE, innerObject.getString(DATE));
                hashMap.put(LEGACY_COLOR, innerObject.getString(LEGACY_COLOR));
                list.add(hashMap);
            }
            legacyBucks_adaptor = new LegacyBucks_Adaptor(getActivity(), list);
            // The item count equals the size of list, so zero rows hides the list and shows the
            // server message instead.
            if (legacyBucks_adaptor.getItemCount() != 0) {
                rv.setAdapter(legacyBucks_adaptor);
                tvNo_Data.setVisibility(View.GONE);
            } else {
                tvNo_Data.setVisibility(View.VISIBLE);
                tvNo_Data.setText(this.jsonObject.getString("message"));
            }
        } catch (Exception e) {
            Log.d("json error", e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loader so it does not stay visible after this view is destroyed.
        isAdmin.showhideLoader(View.GONE);
    }
}
