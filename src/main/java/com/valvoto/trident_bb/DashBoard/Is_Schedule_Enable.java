/*
 * Gates the appointment and chat shortcuts on flags stored in the "my_prefs" shared preferences,
 * and shows a toast when a feature is blocked. layout_Schedule and layoutChat each run a chain of
 * early-return checks. Scheduling checks guest permission, service status, VCS user and the
 * appointment link; chat checks guest permission and the VCS chat flag. If nothing stops them,
 * they sync the top bar position and the drawer's selected item with the title, then open a
 * Chats_List fragment. When an appointment link is configured, isScheduleAppointment opens it in a
 * browser and reports the visit through Json_Response, with this object as the callback that only
 * logs the reply.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valvoto.trident_bb.Chats_View.Chats_List;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.Network_Volley.Json_Callback;
import com.valvoto.trident_bb.Network_Volley.Json_Response;
import com.valvoto.trident_bb.Service_Plan.Service_Status;

import java.util.HashMap;

import org.json.JSONObject;

public class Is_Schedule_Enable implements Json_Callback {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public Is_Schedule_Enable(Activity activity) {
        this.activity = activity;
        // Every flag below is read from this "my_prefs" file; this class never writes to it.
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns true when the caller should stop: either the flag is "0" (a toast is shown) or a
     * link was opened. It returns false when the flag is neither "0" nor "1", or when it is "1"
     * but the stored link is empty or the text "null"; only then does layout_Schedule go on to
     * open the chat list.
     */
    public boolean isScheduleAppointment() {

        if (sharedPreferences.getString("ScheduleAppointment", "").equals("0")) {
            Toast.makeText(activity, "Schedule appointment feature is not available.", Toast.LENGTH_LONG).show();
            return true;
        } else {
            String appointment_uri = sharedPreferences.getString("dashboard_appoint_uri", "");
            Log.d("json", "isScheduleAppointment: " + appointment_uri);

            if (sharedPreferences.getString("ScheduleAppointment", "").equals("1") && !appointment_uri.equals("") && !appointment_uri.equals("null")) {

                if (!appointment_uri.startsWith("http://") && !appointment_uri.startsWith("https://"))
                    appointment_uri = "http://" + appointment_uri;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appointment_uri));
                activity.startActivity(i);
                //send Data to service
                new Json_Response(activity, Drawer.navigationView, getHashmap_Values(appointment_uri)).call_Webservices(this);
                // The request uses the static Drawer.navigationView, so Drawer must have set it
                // before this runs; the view is made visible once the request is issued.
                Drawer.navigationView.setVisibility(View.VISIBLE);
                return true;
            }
        }
        Log.d("json", "schedule4");

        return false;
    }

    /**
     * True only when normal chat is "1" and scheduling is "0"; a missing key reads as "" and makes
     * the result false.
     */
    public boolean chat_And_Apointment_Enable() {
        return sharedPreferences.getString("EnableNormalChat", "").equalsIgnoreCase("1")
                && sharedPreferences.getString("ScheduleAppointment", "").equalsIgnoreCase("0");
    }

    /**
     * True when the stored flag is exactly "0"; a missing key reads as "" and gives false.
     */
    public boolean Appointment_Enable() {
        return sharedPreferences.getString("ScheduleAppointment", "").equals("0");

    }

    public boolean Chat_Enable() {
        return sharedPreferences.getString("EnableNormalChat", "").equals("1");

    }

    /**
     * Same rule as Appointment_Enable: exactly "0" gives true, and a missing key gives false.
     */
    public boolean Notification_Enable() {
        return sharedPreferences.getString("NotificationEnable", "").equals("0");

    }

    /**
     * Three-way guest value: "-1" denies silently, "0" denies with a purchase toast, and any other
     * string, including "" from a missing key, allows. A null argument throws, since equals is
     * called on it.
     */
    public boolean isGuest_Enable(String guest_field) {
        if (guest_field.equals("-1"))
            return false;
        else if (guest_field.equals("0")) {
            Toast.makeText(activity, "Guest must purchase a service plan to enable this feature.", Toast.LENGTH_LONG).show();
            return false;
        } else
            return true;
    }

    //Scheduler method for dashboard nortification
    public void layout_Schedule(String title) {
        //Trident_Guest_Enable
        if (sharedPreferences.getBoolean("guest_prefs", false)) {
            // Guest permission is checked only when the guest flag is set; non-guests go straight
            // to the service checks.
            if (!isGuest_Enable(sharedPreferences.getString("guest_schedule", "")))
                return;

        }
        // Each check returns on a block, so a guest denial toast comes before any service or VCS
        // outcome, and isScheduleAppointment, which may open a browser, runs last.
        if (new Service_Status(activity).isService_Cancel_Expired())
            return;
        //VCS_User_Enable
        if (new IS_VCS(activity).isVcsUser_Enable())
            return;

        if (isScheduleAppointment())
            return;
        // Navigation_Dynamic_Menu returns {index, title}, or {-10, ""} when no drawer entry
        // matches; callers on the dashboard pass "Notifications" here.
        Object[] navTitle_forClicked = new Navigation_Dynamic_Menu(activity).getNavTitle_forClicked(title);
        Object[] topBarTitle_forClicked = new TopBar_RecyclerView_Utils(activity).getNavTitle_forClicked(title);
        Log.d("json", "returnFragment:123 " + (navTitle_forClicked[0] + (String) navTitle_forClicked[1]));
        int navItem_Index_local = (int) navTitle_forClicked[0];
        // The top-bar position is kept in the adapter's static field, and the adapter is redrawn
        // so the highlighted tab follows the title.
        Drawer_RecycleAdaptor.pos = (int) topBarTitle_forClicked[0];
        ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
        // -10 means the title has no drawer entry, so the drawer selection stays as it was and
        // only the fragment changes.
        if (navItem_Index_local != -10) {
            ((Drawer) activity).navItem_Index = navItem_Index_local;
            ((Drawer) activity).setNavMenu_Item();
        }
        ((Drawer) activity).getFragment(new Chats_List(), -1);

    }

    /**
     * Same flow as layout_Schedule, but with the "guest_chat" key and a VCS chat-flag check in
     * place of the service, VCS user and appointment-link checks.
     */
    public void layoutChat(String title) {
        //Trident_Guest_Enable
        if (sharedPreferences.getBoolean("guest_prefs", false)) {
            if (!isGuest_Enable(sharedPreferences.getString("guest_chat", "")))
                return;

        }
        //vcs_Chat_Enable
        if (new IS_VCS(activity).isVcsFunction_Enable(sharedPreferences.getString("VcsChatEnable", "")))
            return;
        Object[] navTitle_forClicked = new Navigation_Dynamic_Menu(activity).getNavTitle_forClicked(title);
        Object[] topBarTitle_forClicked = new TopBar_RecyclerView_Utils(activity).getNavTitle_forClicked(title);
        Drawer_RecycleAdaptor.pos = (int) topBarTitle_forClicked[0];
        ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
        int navItem_Index_local = (int) navTitle_forClicked[0];
        if (navItem_Index_local != -10) {
            ((Drawer) activity).navItem_Index = navItem_Index_local;
            ((Drawer) activity).setNavMenu_Item();
        }
        ((Drawer) activity).getFragment(new Chats_List(), -1);
    }

    /**
     * Builds the request body from function "heatmap" plus the opened link, then passes the map
     * through IsAdmin.hashMap_Params; the returned map is what Json_Response receives.
     */
    private HashMap<String, String> getHashmap_Values(String external_link) {
        Log.d("json", "getHashmap_Values: " + external_link);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("function", "heatmap");
        map.put("external_link", external_link);
        return new IsAdmin(activity).hashMap_Params(map);
    }

    /**
     * The reply to the heatmap report is only logged; nothing reads its content.
     */
    @Override
    public void update_Response(JSONObject result) {
        Log.d("json", "update_Response: " + result);
    }

}
