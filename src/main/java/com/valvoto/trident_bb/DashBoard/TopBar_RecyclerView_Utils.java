/*
 * Finds a top-bar entry by title in the stored menu array and returns its index together with its
 * stored title.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopBar_RecyclerView_Utils {
    private SharedPreferences sharedPreferences;

    public TopBar_RecyclerView_Utils(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    //get Title and return Position of the top bar
    public Object[] getNavTitle_forClicked(final String title) {
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString(Dashboard_Constants.MENU_ARRAY, "[]"));
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                // Case-insensitive, so "home" finds "Home" at index 2 and returns {2, "Home"}, the
                // stored spelling.
                if (jsonObject.getString("ActualTitle").equalsIgnoreCase(title))
                    return new Object[]{j, jsonObject.getString("ActualTitle")};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -10 and "" mean no match; an unparsable array or an entry without ActualTitle also lands
        // here through the catch.
        return new Object[]{-10, ""};
    }
}
