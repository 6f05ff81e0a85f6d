/*
 * Tests the drawer activity against the stub backend. It covers the dashboard settings stored at
 * start, the side menu and top bar, the header's social links, what each title opens or starts,
 * the guest and plan gates in the order they are checked, and how the bars show, hide and move
 * with the AppMenuBar setting. Menu items are triggered through the static Drawer.navigationView
 * and titles through SecondaryDashboard_Naviagtion.returnFragment. Started intents and toasts are
 * read from Robolectric shadows.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.Chats_View.Chats_List;
import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.DashBoard.Favourite_Dashbaord;
import com.valvoto.trident_bb.DashBoard.Navigation_Dynamic_Menu;
import com.valvoto.trident_bb.DashBoard.SecondaryDashboard_Naviagtion;
import com.valvoto.trident_bb.DrawerStuff.Drawer_Admin;
import com.valvoto.trident_bb.DrawerStuff.Notification_Activity;
import com.valvoto.trident_bb.DrawerStuff.ShowHide_Drawer_Views;
import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.InDrawer;
import com.valvoto.trident_bb.Notification_Specials.Notifications_Specials;
import com.valvoto.trident_bb.Profile_VALVOTO.LegacyBucks;
import com.valvoto.trident_bb.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Referral_Sales_Chat.Referral_System;
import com.valvoto.trident_bb.Referral_Sales_Chat.Sales_Specialist.Sales_Person_Change;
import com.valvoto.trident_bb.ShoppingAndPayment.ShopingCard;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends InDrawer {

    private Menu menu() {
        return Drawer.navigationView.getMenu();
    }

    private void tapDrawer(int item) throws Exception {
        menu().performIdentifierAction(item, 0);
        // The supplier is already true, so this idles the main looper once and returns. Pending
        // fragment transactions and posted work run before the checks that follow.
        Host.await(() -> true);
    }

    private void go(String title, String link) throws Exception {
        new SecondaryDashboard_Naviagtion(activity).returnFragment(title, link);
        Host.await(() -> true);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the next
     * one. It gives null when nothing more was started and otherwise formats "action data".
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    /**
     * getRules() is indexed by the verb. The entry holds the anchor view id for rules such as
     * BELOW or ABOVE, RelativeLayout.TRUE for a boolean rule that is set, and 0 when the rule is
     * unset.
     */
    private int rule(int id, int verb) {
        return ((RelativeLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).getRules()[verb];
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void sawToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Resetting after the check keeps this toast from satisfying or breaking a later
        // assertion.
        ShadowToast.reset();
    }

    @Test
    public void startStoresDashboardBuildsMenuTopBarAndLinks() throws Exception {
        SharedPreferences prefs = Host.prefs();
        // At start the dashboard answer from the backend is stored in preferences. Here the stored
        // XP is 120 and the fourth menu_Array entry is titled Bucks.
        assertEquals("120", prefs.getString("xp_count", ""));
        assertEquals("Bucks", new JSONArray(prefs.getString("menu_Array", "")).getJSONObject(3).getString("ActualTitle"));
        // The 15 items have ids 0 to 14, so findItem takes the position directly.
        assertEquals(15, menu().size());
        assertEquals("Home", menu().findItem(0).getTitle().toString());
        assertEquals("XP 120", menu().findItem(5).getTitle().toString());
        assertEquals("Loyalty Cash $ 35", menu().findItem(6).getTitle().toString());
        assertEquals("Your XP", menu().findItem(5).getTooltipText().toString());
        assertNotNull(menu().findItem(14).getIcon());
        assertEquals(View.VISIBLE, visibility(R.id.layout_Drawer));
        // By default the content frame sits below layoutInclude, which puts the bar above the
        // fragment.
        assertEquals(R.id.layoutInclude, rule(R.id.frameLay_Fragment, RelativeLayout.BELOW));
        RecyclerView topBar = activity.findViewById(R.id.rvTopBar);
        assertEquals(4, topBar.getAdapter().getItemCount());
        assertEquals("Glovebox", ((TextView) topBar.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        View header = Drawer.navigationView.getHeaderView(0);
        // Only the header links the dealer supplies are shown: Instagram is visible here, YouTube
        // is gone.
        assertEquals(View.VISIBLE, header.findViewById(R.id.ibInstagram).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.ibYoutube).getVisibility());
        header.findViewById(R.id.ibFacebook).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://facebook.example/dealer", started());
    }

    @Test
    public void drawerAndTopBarItemsOpenTheirTitles() throws Exception {
        // Drawer item 3 opens LegacyBucks and stores "no" under loyaltycash. The checked menu item
        // and the static Drawer_RecycleAdaptor.pos both follow it.
        tapDrawer(3);
        assertTrue(screen() instanceof LegacyBucks);
        assertEquals("no", Host.prefs().getString("loyaltycash", ""));
        assertTrue(menu().findItem(3).isChecked());
        assertEquals(3, Drawer_RecycleAdaptor.pos);
        RecyclerView topBar = activity.findViewById(R.id.rvTopBar);
        // Top bar position 1 opens the notifications screen and checks menu item 1, so the two
        // lists stay in step.
        topBar.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.await(() -> true);
        assertTrue(screen() instanceof Notification_Activity);
        assertTrue(menu().findItem(1).isChecked());
        assertEquals(1, Drawer_RecycleAdaptor.pos);
        tapDrawer(12);
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", started());
        // Home returns to the dashboard with an empty back stack.
        tapDrawer(0);
        assertTrue(screen() instanceof DashBoard_New);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void titlesPreConfigureActAndGate() throws Exception {
        SharedPreferences prefs = Host.prefs();
        // Each pair names a title and the preference whose value is copied into
        // easy_secondarydashboard_array before Favourite_Dashbaord opens. The target is cleared
        // first, and the source's default "x" differs from the target's "", so the check cannot
        // pass with the source absent.
        String[][] copies = {{"ez - dash", "fav_dashboard_Array"}, {"Deals", "appdeals_array"}, {"rewards", "apprewards_array"}};
        for (String[] copy : copies) {
            prefs.edit().putString("easy_secondarydashboard_array", "").commit();
            go(copy[0], "");
            assertTrue(screen() instanceof Favourite_Dashbaord);
            assertEquals(prefs.getString(copy[1], "x"), prefs.getString("easy_secondarydashboard_array", ""));
        }
        assertTrue(menu().findItem(0).isChecked());
        // A title in no menu leaves the checked item and the highlight alone
        int pos = Drawer_RecycleAdaptor.pos;
        go("Profile", "");
        assertTrue(screen() instanceof Profile_Dashboard);
        assertTrue(menu().findItem(0).isChecked());
        assertEquals(pos, Drawer_RecycleAdaptor.pos);
        // The stored top bar list is edited so its Glovie entry reads Profile. Selecting the top
        // bar item "GLOVIE" is then expected to check menu item 2.
        prefs.edit().putString("SlideURl", prefs.getString("SlideURl", "").replace("\"Glovie\"", "\"Profile\"")).commit();
        new Navigation_Dynamic_Menu(activity).selectTopbarItem("GLOVIE");
        assertTrue(menu().findItem(2).isChecked());

        go("Sms", "");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:5550101 Hello from the app", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        go("Email", "service@dealer.example");
        assertEquals(Intent.ACTION_SENDTO + " mailto:service@dealer.example", started());
        go("Url", "dealer.example/offers");
        assertEquals(Intent.ACTION_VIEW + " http://dealer.example/offers", started());

        // referralproduct opens the salesperson picker until a salesPerson_id is stored, and the
        // referral screen after that.
        go("referralproduct", "");
        assertTrue(screen() instanceof Sales_Person_Change);
        prefs.edit().putString("salesPerson_id", "7").commit();
        go("referralproduct", "");
        assertTrue(screen() instanceof Referral_System);

        // When the plan is expired, Marketplace only toasts and leaves the current screen in
        // place. Once it is not expired, Marketplace opens the shopping screen.
        prefs.edit().putString("dashboard_expired", "1").commit();
        go("Marketplace", "");
        sawToast("Your service plan has expired.");
        assertTrue(screen() instanceof Referral_System);
        prefs.edit().putString("dashboard_expired", "0").commit();
        go("Marketplace", "");
        assertTrue(screen() instanceof ShopingCard);

        // The guest_qc gate for Specials works like this: -1 shows no toast, 0 shows the purchase
        // toast and stays put, and 1 opens the specials screen.
        prefs.edit().putBoolean("guest_prefs", true).putString("guest_qc", "-1").commit();
        go("Specials", "");
        assertNull(ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("guest_qc", "0").commit();
        go("Specials", "");
        sawToast("Guest must purchase a service plan to enable this feature.");
        assertTrue(screen() instanceof ShopingCard);
        prefs.edit().putString("guest_qc", "1").commit();
        go("Specials", "");
        assertTrue(screen() instanceof Notifications_Specials);
    }

    @Test
    public void appointmentOpensBookingPageAndChatOpensChats() throws Exception {
        // Item 7 opens the booking page in a browser intent. The backend records one visit to that
        // URL, and the dashboard stays on screen.
        tapDrawer(7);
        assertEquals(Intent.ACTION_VIEW + " http://dealer.example/appointments", started());
        assertTrue(Host.await(() -> backend.visits("http://dealer.example/appointments") == 1));
        assertTrue(screen() instanceof DashBoard_New);
        // Item 8 opens the chat list and checks menu item 1, the same item the notifications entry
        // uses.
        tapDrawer(8);
        assertTrue(screen() instanceof Chats_List);
        assertTrue(menu().findItem(1).isChecked());
    }

    @Test
    public void appointmentAndChatGatesInOrder() throws Exception {
        SharedPreferences prefs = Host.prefs();
        // Every gate starts out failing, and each step below clears one. The toasts therefore show
        // the order in which Appointment and Chat check them.
        prefs.edit().putBoolean("guest_prefs", true).putString("guest_schedule", "-1").putString("guest_chat", "-1")
                .putString("DashBoard_Cancel", "1").putString("VcsEnable", "1").putString("VcsChatEnable", "0")
                .putString("ScheduleAppointment", "0").commit();
        go("Appointment", "");
        go("Chat", "");
        // With guest values of -1, both titles are blocked without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("guest_schedule", "0").putString("guest_chat", "0").commit();
        go("Appointment", "");
        sawToast("Guest must purchase a service plan to enable this feature.");
        go("Chat", "");
        sawToast("Guest must purchase a service plan to enable this feature.");
        prefs.edit().putString("guest_schedule", "1").putString("guest_chat", "1").commit();
        // With the guest gate passed, DashBoard_Cancel 1 stops Appointment with the expired
        // message. VcsChatEnable 0 stops Chat.
        go("Appointment", "");
        sawToast("Your service plan has expired.");
        go("Chat", "");
        sawToast("This feature is not available.");
        prefs.edit().putString("DashBoard_Cancel", "0").commit();
        // Next comes VcsEnable 1, which still blocks Appointment. With VcsEnable 0 the
        // ScheduleAppointment 0 check speaks instead, and the dashboard stays.
        go("Appointment", "");
        sawToast("This feature is not available.");
        prefs.edit().putString("VcsEnable", "0").commit();
        go("Appointment", "");
        sawToast("Schedule appointment feature is not available.");
        assertTrue(screen() instanceof DashBoard_New);
        // With scheduling on and an empty booking address, Appointment opens the chat list and
        // starts no intent.
        prefs.edit().putString("ScheduleAppointment", "1").putString("dashboard_appoint_uri", "").commit();
        go("Appointment", "");
        assertTrue(screen() instanceof Chats_List);
        assertNull(started());
    }

    @Test
    public void barsShowHideAndFollowAppMenuBar() throws Exception {
        ShowHide_Drawer_Views views = new ShowHide_Drawer_Views(activity);
        // showHideViews_Customer and showHideViews take the margin in dp, so 30 is converted to
        // pixels with the display density.
        int dp30 = Math.round(30 * activity.getResources().getDisplayMetrics().density);
        // GONE hides the toolbar, layoutProcaram and the bar, and it zeroes the fragment's bottom
        // margin. VISIBLE restores them with a 30dp margin.
        views.showHideViews_Customer(View.GONE);
        assertEquals(View.GONE, visibility(R.id.toolbar));
        assertEquals(View.GONE, visibility(R.id.layoutProcaram));
        assertEquals(View.GONE, visibility(R.id.layout_Drawer));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.layoutFragment).getLayoutParams()).bottomMargin);
        views.showHideViews_Customer(View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(R.id.toolbar));
        assertEquals(View.VISIBLE, visibility(R.id.layout_Drawer));
        assertEquals(dp30, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.layoutFragment).getLayoutParams()).bottomMargin);

        // AppMenuBar "hide" hides the bar, and a later showHideViews_Customer(VISIBLE) does not
        // bring it back.
        Host.prefs().edit().putString("AppMenuBar", "hide").commit();
        views.showHideTopbarRecyclerView();
        assertEquals(View.GONE, visibility(R.id.layout_Drawer));
        views.showHideViews_Customer(View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.layout_Drawer));
        // The drawer layout is inflated again so the state left by "hide" is cleared before
        // "bottom" is tried.
        activity.setContentView(R.layout.drawer);
        Host.prefs().edit().putString("AppMenuBar", "bottom").commit();
        views.showHideTopbarRecyclerView();
        assertEquals(View.VISIBLE, visibility(R.id.layout_Drawer));
        // "bottom" pins the bar to the parent's bottom and places the content frame above it.
        assertEquals(RelativeLayout.TRUE, rule(R.id.layoutInclude, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(R.id.layoutInclude, rule(R.id.frameLay_Fragment, RelativeLayout.ABOVE));

        // Signing in as admin first gives Drawer_Admin an admin user. showHideViews then takes the
        // visibility and the bottom margin in dp.
        Host.signIn(backend, "admin");
        Drawer_Admin admin = Robolectric.buildActivity(Drawer_Admin.class).setup().get();
        new ShowHide_Drawer_Views(admin).showHideViews(View.GONE, 0);
        assertEquals(View.GONE, admin.findViewById(R.id.layoutAdmin).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.toolbar).getVisibility());
        new ShowHide_Drawer_Views(admin).showHideViews(View.VISIBLE, 30);
        assertEquals(View.VISIBLE, admin.findViewById(R.id.layoutAdmin).getVisibility());
        assertEquals(dp30, ((ViewGroup.MarginLayoutParams) admin.findViewById(R.id.frameLay_Fragment).getLayoutParams()).bottomMargin);
    }
}
