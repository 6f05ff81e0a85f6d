/*
 * Routes a dashboard tile or link, identified by its title, to a screen or action of the Drawer
 * activity. returnFragment first resolves the title's drawer index and top-bar position. A first
 * switch then writes preference values for some titles. A second switch picks the destination: a
 * fragment via navigatetoFragment, a chat or appointment flow through Is_Schedule_Enable, or an
 * SMS, call, email or browser action using externalLink. Titles are matched in lower case, so case
 * does not matter, and an unknown title changes nothing beyond the top-bar step.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.valvoto.trident_bb.Claim_File.Claim_Product;
import com.valvoto.trident_bb.DashBoard.InnerSlider.Inner_Slider;
import com.valvoto.trident_bb.DrawerStuff.Notification_Activity;
import com.valvoto.trident_bb.LuckyDraw.LuckyDraw;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.trident_bb.Navigation_Drawer.Open_External_URl;
import com.valvoto.trident_bb.Navigation_Drawer.Phone_Email;
import com.valvoto.trident_bb.Navigation_Drawer.Variable_Dashbaord;
import com.valvoto.trident_bb.Notification_Specials.Notifications_Specials;
import com.valvoto.trident_bb.Profile_VALVOTO.Glovie;
import com.valvoto.trident_bb.Profile_VALVOTO.LegacyBucks;
import com.valvoto.trident_bb.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.trident_bb.Referral_Sales_Chat.Referral_System;
import com.valvoto.trident_bb.Referral_Sales_Chat.Sales_Specialist.Sales_Person_Change;
import com.valvoto.trident_bb.Schedule_Maintainance.Schedule_Services;
import com.valvoto.trident_bb.Service_Plan.Service_Plan;
import com.valvoto.trident_bb.Service_Plan.Service_Status;
import com.valvoto.trident_bb.ShoppingAndPayment.ShopingCard;
import com.valvoto.trident_bb.Value_My_Trade.ValueMy_Trade;
import com.valvoto.trident_bb.XP_Point.Xp_Points;

public class SecondaryDashboard_Naviagtion {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public SecondaryDashboard_Naviagtion(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);

    }

    //Open Diffrent Fragments according to title
    public void returnFragment(final String title, final String externalLink) {
        // One editor serves the whole first switch; each branch commits its own write.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Object[] navTitle_forClicked = new Navigation_Dynamic_Menu(activity).getNavTitle_forClicked(title);
        Log.d("json", "returnFragment:returnPos_title " + (navTitle_forClicked[0] + (String) navTitle_forClicked[1]));
        int navItem_Index_local = (int) navTitle_forClicked[0];
        //Top bar Scrolling
        Object[] topBarTitle_forClicked = new TopBar_RecyclerView_Utils(activity).getNavTitle_forClicked(title);
        // -10 from the top-bar lookup means no tab for this title, so the highlight is left alone.
        if ((Integer) topBarTitle_forClicked[0] != -10) {
            Drawer_RecycleAdaptor.pos = (int) topBarTitle_forClicked[0];
            ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
        }
        //pre configration
        switch (title.toLowerCase()) {
            // These labels share one body with no break; the if-chain picks the write, and
            // "dashboard" matches none of the ifs, so it writes nothing.
            case "dashboard":
            case "rewards":
            case "bucks":
            case "loyalty cash balance":
            case "deals":
            case "ez - dash":
                // ez - dash, deals and rewards copy their own source array into the shared
                // "easy_secondarydashboard_array" key before Favourite_Dashbaord opens; bucks and
                // loyalty cash balance set "loyaltycash" to "no" or "yes" before LegacyBucks
                // opens.
                if (title.equalsIgnoreCase("ez - dash"))
                    editor.putString("easy_secondarydashboard_array", sharedPreferences.getString("fav_dashboard_Array", "[]")).commit();
                else if (title.equalsIgnoreCase("bucks")) {
                    editor.putString("loyaltycash", "no").commit();
                } else if (title.equalsIgnoreCase("loyalty cash balance")) {
                    editor.putString("loyaltycash", "yes").commit();
                } else if (title.equalsIgnoreCase("deals"))
                    editor.putString("easy_secondarydashboard_array", sharedPreferences.getString("appdeals_array", "[]")).commit();
                else if (title.equalsIgnoreCase("rewards"))
                    editor.putString("easy_secondarydashboard_array", sharedPreferences.getString("apprewards_array", "[]")).commit();


        }
        //Navigations
        switch (title.toLowerCase()) {
            case "appointment":
                // Appointment and chat both pass "Notifications" rather than the clicked title, so
                // the drawer and top bar select the Notifications entry.
                new Is_Schedule_Enable(activity).layout_Schedule("Notifications");
                break;
            case "marketplace":
                // Marketplace is blocked when the service is cancelled or expired; the return
                // skips the fragment change, but the top-bar update above has already happened.
                if (new Service_Status(activity).isService_Cancel_Expired())
                    return;
                navigatetoFragment(navItem_Index_local, new ShopingCard(), -1);
                break;
            case "ez - dash":
            case "deals":
            case "rewards":
                // Index 0 selects the first drawer item for these screens, whatever their own
                // drawer position.
                navigatetoFragment(0, new Favourite_Dashbaord(), -1);
                break;
            case "benefits":
                navigatetoFragment(0, new Inner_Slider(), -1);
                break;
            case "lucky draw":
                navigatetoFragment(0, new LuckyDraw(), -1);
                break;
            case "claims":
                navigatetoFragment(0, new Claim_Product(), -1);//0 New SEction
                break;
            case "my services":
                navigatetoFragment(navItem_Index_local, new Service_Plan(), -1);
                break;
            case "glovie":
                navigatetoFragment(navItem_Index_local, new Glovie(), -1);
                break;
            case "bucks":
            case "loyalty cash balance":
                navigatetoFragment(navItem_Index_local, new LegacyBucks(), -1);
                break;
            case "schedule maintenance":
                navigatetoFragment(navItem_Index_local, new Schedule_Services(), -1);
                break;
            case "value my trade":
                navigatetoFragment(navItem_Index_local, new ValueMy_Trade(), -1);
                break;
            case "notification":
            case "notifications":
                navigatetoFragment(navItem_Index_local, new Notification_Activity(), -1);
                break;
            case "profile":
                navigatetoFragment(navItem_Index_local, new Profile_Dashboard(), -1);
                break;
            case "dashboard":
                // Only the dashboard passes -2 as the second getFragment argument; every other
                // fragment here passes -1.
                navigatetoFragment(navItem_Index_local, new DashBoard_New(), -2);
                break;
            case "featured":
                navigatetoFragment(0, new Variable_Dashbaord(), -1);
                break;
            // XP opens without touching the drawer selection.
            case "xp":
                ((Drawer) activity).getFragment(new Xp_Points(), -1);
                break;
            case "special":
            case "specials":
                //guest
                if (sharedPreferences.getBoolean("guest_prefs", false)) {
                    // Guests need a permitting "guest_qc" value; a denial returns before the
                    // specials fragment opens.
                    if (!new Is_Schedule_Enable(activity).isGuest_Enable(sharedPreferences.getString("guest_qc", "")))
                        return;

                }
                navigatetoFragment(navItem_Index_local, new Notifications_Specials(), -1);
                break;
            case "sms":
                // The SMS number and text come from preferences; externalLink is ignored here but
                // used by url, call and email.
                new Phone_Email(activity).sendSms(sharedPreferences.getString("SmsNo", ""), sharedPreferences.getString("SmsText", ""));
                break;
            case "url":
                new Open_External_URl(activity).openLinkIn_Browser(externalLink);
                break;
            case "call":
                new Phone_Email(activity).make_Call(externalLink);
                break;
            case "referralproduct":
                // A sales person id of "0" opens Sales_Person_Change instead of the referral
                // screen; a missing id reads as "" and opens Referral_System.
                if (sharedPreferences.getString("salesPerson_id", "").equals("0"))
                    ((Drawer) activity).getFragment(new Sales_Person_Change(), -1);
                else
                    ((Drawer) activity).getFragment(new Referral_System(), -1);
                break;
            case "chat":
                new Is_Schedule_Enable(activity).layoutChat("Notifications");

                break;
            case "email":
                new Phone_Email(activity).send_Email(externalLink);
                break;
        }
    }

    //Navigation method
    private void navigatetoFragment(int navItem_Index_local, Fragment fragment, int value) {
        // -10 means the title has no drawer entry; the selection is then kept and only the
        // fragment is replaced.
        if (navItem_Index_local != -10) {
            ((Drawer) activity).navItem_Index = navItem_Index_local;
            ((Drawer) activity).setNavMenu_Item();
            Log.d("json", "navigatetoFragment: " + ((Drawer) activity).navItem_Index);

        }
        ((Drawer) activity).getFragment(fragment, value);
    }

}
