/*
 * Ties one activity to its loader view and to the "my_prefs" preferences. It shows or hides the
 * view with id loader, can give that view an image from a stored URL, and copies the signed-in
 * user's stored fields onto a request map. The view is looked up on every call.
 */
package com.valvoto.trident_bb.Network_Volley;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valvoto.trident_bb.DashBoard.Dashboard_Constants;
import com.valvoto.trident_bb.R;

import java.util.HashMap;

/**
 * The activity's loader and the parameters every request carries.
 */
public class IsAdmin {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public IsAdmin(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public View getLoaderView() {
        return activity.findViewById(R.id.loader);
    }

    public void showhideLoader(int visibility) {
        getLoaderView().setVisibility(visibility);
    }

    /**
     * Shows the dealer's own loader image when one is stored.
     */
    public void setLoader() {
        String loader = sharedPreferences.getString(Dashboard_Constants.DEFAULT_LOADER, "");
        // An empty or literal "null" value keeps the current image. Otherwise the bundled loader
        // drawable shows until the stored image loads, which requires the loader view to be an
        // ImageView.
        if (!loader.equals("") && !loader.equals("null"))
            Picasso.with(activity).load(loader).placeholder(R.drawable.loader).into((ImageView) getLoaderView());
    }

    /**
     * Puts four keys into the caller's map and returns that same map, replacing any values already
     * under those keys. role_id is read from the user_cizacl_role_id preference, and an unset
     * preference puts null.
     */
    public HashMap<String, String> hashMap_Params(HashMap<String, String> map) {
        map.put("user_id", sharedPreferences.getString("user_id", null));
        map.put("pcp_user_id", sharedPreferences.getString("pcp_user_id", null));
        map.put("role_id", sharedPreferences.getString("user_cizacl_role_id", null));
        map.put("auth_token", sharedPreferences.getString("auth_token", null));
        return map;
    }
}
