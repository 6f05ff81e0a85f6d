/*
 * Builds the navigation drawer's menu items from the "slidemenu" array of a server JSON result and
 * keeps that array in "my_prefs" under "SlideURl". Later lookups map a clicked title back to its
 * drawer index by reading the stored array, not the live Menu. For this reason, addDynamicMenu
 * must have stored the array at some point before a lookup can succeed; otherwise the lookup
 * returns -10. selectTopbarItem uses that lookup to move the Drawer activity's selected item.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Menu;

import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Navigation_Drawer.SetIconDrawer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Navigation_Dynamic_Menu {
    private Activity activity;
    private static final String SLIDE_URL = "SlideURl";
    private SharedPreferences sharedPreferences;
    /**
     * Set by addDynamicMenu and read by concatenateStringWith_replaceTitle, so title decoration
     * only works on an instance that has run addDynamicMenu.
     */
    private JSONObject jsonObject;

    public Navigation_Dynamic_Menu(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);

    }

    public void addDynamicMenu(JSONObject jsonResult, Menu menu) {
        this.jsonObject = jsonResult;
        try {
            JSONArray jsonArray = jsonResult.getJSONArray("slidemenu");

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SLIDE_URL, jsonArray.toString());
            // commit writes synchronously, so the array is stored before any later lookup on this
            // thread reads it.
            editor.commit();

            SetIconDrawer setIconDrawer = new SetIconDrawer(this.activity);
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject obj = jsonArray.getJSONObject(k);
                // Group and item id are both the array index k, which is what menu.findItem(k)
                // here and the index returned by getNavTitle_forClicked rely on.
                menu.add(k, k, 0, concatenateStringWith_replaceTitle(obj.getString("ActualTitle"), obj.getString("ReplaceTitle")));
                //setIconDrawer
                setIconDrawer.setIcon_drawer(obj.getString("IconImage"), menu, k);
                menu.findItem(k).setTooltipText(obj.getString("ActualTitle"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //XP_POINTS_SHOW
    private String concatenateStringWith_replaceTitle(String actualTitle, String replaceTitle) {
        try {
            // With replace title "XP" and xp_count 120, the label becomes "XP 120". A missing
            // count key leaves the plain replace title, because the append only happens after
            // getString succeeds.
            if (actualTitle.equals("Your XP"))
                replaceTitle += " " + jsonObject.getString("xp_count");
            else if (actualTitle.equals("Loyalty Cash Balance"))
                replaceTitle += " $ " + jsonObject.getString("loyaltycash_total");


            return replaceTitle;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return replaceTitle;
    }

    //get Title and return Position of Navigation Menu
    public Object[] getNavTitle_forClicked(final String title) {
        try {
            // Matching ignores case and returns the first hit; a missing key reads as an empty
            // array, and a parse error or no match gives {-10, ""}.
            String SlideURL = sharedPreferences.getString("SlideURl", "[]");
            JSONArray jsonArray = new JSONArray(SlideURL);

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonSlide_Object = jsonArray.getJSONObject(j);
                if (jsonSlide_Object.getString("ActualTitle").equalsIgnoreCase(title)) {

                    return new Object[]{j, jsonSlide_Object.getString("ActualTitle")};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{-10, ""};
    }

    //if pressed button is not navigation menu them it must be from profile
    private String isProfileSelected(final String title) {
        // These titles have no drawer entry of their own, so they select the "Profile" entry
        // instead.
        String[] strings = {"GLOVIE", "Scratch Card"};
        for (String str : strings) {
            if (title.equalsIgnoreCase(str)) {
                return "Profile";
            }

        }
        return "";
    }

    public void selectTopbarItem(String title) {
        Log.d("json", "selectTopbarItem: ");
        String temp_title = isProfileSelected(title);
        // For example, "Scratch Card" looks up "Profile", while any other title is looked up as
        // given.
        int navIndex = (int) getNavTitle_forClicked(!temp_title.isEmpty() ? temp_title : title)[0];
        if (navIndex != -10) {
            ((Drawer) activity).navItem_Index = navIndex;
            ((Drawer) activity).setNavMenu_Item();
            Log.d("json", "selectTopbarItem:exist ");
        }
        Log.d("json", "selectTopbarItem: ");
    }
}
