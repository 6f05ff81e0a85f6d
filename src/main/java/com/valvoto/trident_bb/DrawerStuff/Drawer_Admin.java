/*
 * Runs the admin side of the app on the toolbar, drawer and frameLay_Fragment container that the
 * customer Drawer's static helpers set up, so both sides keep the same back-stack rules. A drawer
 * choice swaps the fragment, opens a dealer link from the stored menu array in the browser, shows
 * the About dialog, or logs out. Logging out, from the drawer or the logout button, wipes every
 * stored preference and closes the activity.
 */
package com.valvoto.trident_bb.DrawerStuff;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.valvoto.trident_bb.AdminValvoTo.AdminDashBoard;
import com.valvoto.trident_bb.AdminValvoTo.AdminHome;
import com.valvoto.trident_bb.AdminValvoTo.Admin_Chat.Admin_MainChat;
import com.valvoto.trident_bb.DashBoard.Dashboard_Constants;
import com.valvoto.trident_bb.FireBase_Config.PushNotification_Service;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.Navigation_Drawer.Open_External_URl;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Video_Create.Job_Pending.Admin_Job_Pending;
import com.valvoto.trident_bb.Video_Create.TwoWays_Videos.TwoWays_Search;
import com.valvoto.trident_bb.Video_Create.Video_List;

import org.json.JSONArray;

/**
 * The admin app: hosts AdminDashBoard and the screens it opens in frameLay_Fragment. The drawer
 * holds the base items, then the dealer links (ids 1..n), About (n + 2) and Logout (n + 3).
 */
public class Drawer_Admin extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public String strBack;
    public Button btnTempSave, btnAddContract, btnlogoutAdmin, btnTempListing;
    public LinearLayout layout_AdminSalesChat;
    public TextView tvAdminRef_Count;
    public Intent intentPush;
    private SharedPreferences sharedPreferences;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_admin);
        sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE);
        drawerLayout = Drawer.setToolbar_Drawer(this);
        ((NavigationView) findViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);
        btnTempSave = findViewById(R.id.btnTempSave);
        btnAddContract = findViewById(R.id.btnAddContract);
        btnlogoutAdmin = findViewById(R.id.btnlogoutAdmin);
        btnTempListing = findViewById(R.id.btnTempListing);
        layout_AdminSalesChat = findViewById(R.id.layout_AdminSalesChat);
        tvAdminRef_Count = findViewById(R.id.tvAdminRef_Count);
        // Only the logout button gets this activity as its click listener, which is why onClick
        // logs out without checking the view.
        btnlogoutAdmin.setOnClickListener(this);
        intentPush = new Intent(this, PushNotification_Service.class);
        // -2 makes the admin dashboard the root screen with nothing behind it.
        getFragment(new AdminDashBoard(), -2);
    }

    @Override
    public void onClick(View view) {
        logout();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every choice, including ids that match no branch.
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        try {
            // Parsed before the branches because the dealer, About and Logout ids are counted from
            // its length; if it fails to parse, the catch skips every branch, the fixed screens
            // too.
            JSONArray links = new JSONArray(sharedPreferences.getString(Dashboard_Constants.MENU_ARRAY, "[]"));
            // The fixed menu ids are tested first, so one that happens to fall in 1..n opens its
            // screen, not a dealer link.
            if (id == R.id.nav_Dashboard) {
                getFragment(new AdminDashBoard(), -2);
            } else if (id == R.id.nav_Search) {
                getFragment(new TwoWays_Search(), -1);
            } else if (id == R.id.nav_Redeem) {
                getFragment(new AdminHome(), -1);
            } else if (id == R.id.nav_Chats) {
                getFragment(new Admin_MainChat(), -1);
            } else if (id == R.id.nav_PendingJobs) {
                getFragment(new Admin_Job_Pending(), -1);
            } else if (id == R.id.nav_Videos) {
                getFragment(new Video_List(), -1);
            } else if (id >= 1 && id <= links.length()) {
                // With three links, ids 1 to 3 open entries 0 to 2, About is 5 and Logout is 6; id
                // 4 matches nothing.
                new Open_External_URl(this).openLinkIn_Browser(links.getJSONObject(id - 1).getString("DealerExtURL"));
            } else if (id == links.length() + 2) {
                ImageView imgLogo = new ImageView(this);
                imgLogo.setImageResource(R.drawable.dealer_logo);
                String logo = sharedPreferences.getString(Dashboard_Constants.APP_LOGO, "");
                // Only a stored non-empty logo address replaces the bundled drawable, which also
                // stays as the placeholder while Picasso loads.
                if (!logo.equals(""))
                    Picasso.with(this).load(logo).placeholder(R.drawable.dealer_logo).into(imgLogo);
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("About").setView(imgLogo).setPositiveButton("OK", null).show();
            } else if (id == links.length() + 3) {
                logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True marks the chosen item as selected, even when nothing was done for it.
        return true;
    }

    private void logout() {
        // commit writes synchronously, so the cleared preferences are saved before the activity
        // finishes.
        sharedPreferences.edit().clear().commit();
        finish();
    }

    /**
     * Shows the fragment; -2 starts afresh from it, any other value keeps the screen before on the
     * back stack.
     */
    public void getFragment(Fragment fragment, int value) {
        Drawer.showFragment(this, fragment, value);
    }
}
