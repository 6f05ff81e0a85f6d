/*
 * Runs the customer side of the app. onCreate sets up the toolbar, the drawer and an empty top
 * bar, then asks the web service for the dashboard. update_Response stores the answer in my_prefs,
 * builds the drawer menu, top bar and social buttons from it, and shows DashBoard_New. Screens go
 * into frameLay_Fragment through getFragment, which keeps visibleFragments in step with the
 * fragment back stack, and Drawer_Admin also uses the static showFragment and setToolbar_Drawer.
 * navigationView is static, so it points at the most recently created Drawer's view.
 */
package com.valvoto.trident_bb.Navigation_Drawer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.DashBoard.Dashboard_Constants;
import com.valvoto.trident_bb.DashBoard.Navigation_Dynamic_Menu;
import com.valvoto.trident_bb.DashBoard.SecondaryDashboard_Naviagtion;
import com.valvoto.trident_bb.DrawerStuff.ShowHide_Drawer_Views;
import com.valvoto.trident_bb.Network_Volley.IsAdmin;
import com.valvoto.trident_bb.Network_Volley.Json_Callback;
import com.valvoto.trident_bb.Network_Volley.Json_Response;
import com.valvoto.trident_bb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The customer app: loads the dashboard settings, builds the drawer menu and the top bar from
 * them, and hosts every screen in frameLay_Fragment.
 */
public class Drawer extends AppCompatActivity implements Json_Callback, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public static NavigationView navigationView;
    public static String FRAGEMNT_TRANSCATION = "";
    public Drawer_RecycleAdaptor drawer_recycleAdaptor;
    public int navItem_Index;
    /**
     * The fragments shown before the current one, oldest first.
     */
    public ArrayList<Fragment> visibleFragments = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private DrawerLayout drawerLayout;
    private RecyclerView rvTopBar;
    private ImageButton ibInstagram, ibYoutube, ibFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer);
        sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE);
        drawerLayout = setToolbar_Drawer(this);
        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        ibInstagram = header.findViewById(R.id.ibInstagram);
        ibYoutube = header.findViewById(R.id.ibYoutube);
        ibFacebook = header.findViewById(R.id.ibFacebook);
        ibInstagram.setOnClickListener(this);
        ibYoutube.setOnClickListener(this);
        ibFacebook.setOnClickListener(this);
        rvTopBar = findViewById(R.id.rvTopBar);
        // An empty adaptor keeps the top bar valid until the dashboard answer replaces it.
        drawer_recycleAdaptor = new Drawer_RecycleAdaptor(this, new JSONArray());
        rvTopBar.setAdapter(drawer_recycleAdaptor);
        // visibleFragments follows the back stack when a screen pops itself
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only trims: with three saved fragments and a back stack dropping to two after
                // Back, the newest is removed; pushes are recorded in getFragment.
                while (visibleFragments.size() > getSupportFragmentManager().getBackStackEntryCount())
                    visibleFragments.remove(visibleFragments.size() - 1);
            }
        });

        IsAdmin isAdmin = new IsAdmin(this);
        // Shown while the dashboard request runs.
        isAdmin.showhideLoader(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("function", "dashboard");
        // The answer comes back through update_Response because this activity is the
        // Json_Callback.
        new Json_Response(this, navigationView, isAdmin.hashMap_Params(hashMap)).call_Webservices(this);
    }

    @Override
    public void update_Response(JSONObject jsonObject) {
        // A failed request has already shown its message
        if (jsonObject == null)
            return;
        try {
            // Any success value other than 1 shows the server's message and leaves the menus
            // unbuilt.
            if (jsonObject.getInt("success") != 1) {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every top-level value is saved as text, with arrays and objects stored as their
                // JSON text, which is why MENU_ARRAY and SlideURl are parsed again with new
                // JSONArray.
                editor.putString(key, jsonObject.get(key).toString());
            }
            // Committed before the top bar is built, since its adaptor reads MENU_ARRAY back from
            // the preferences.
            editor.commit();

            new Navigation_Dynamic_Menu(this).addDynamicMenu(jsonObject, navigationView.getMenu());
            drawer_recycleAdaptor = new Drawer_RecycleAdaptor(this, new JSONArray(sharedPreferences.getString(Dashboard_Constants.MENU_ARRAY, "[]")));
            rvTopBar.setAdapter(drawer_recycleAdaptor);
            ShowHide_Drawer_Views showHide_drawer_views = new ShowHide_Drawer_Views(this);
            showHide_drawer_views.showHideTopbarRecyclerView();
            showHide_drawer_views.setSocial_linksShowhide(new ImageButton[]{ibInstagram, ibYoutube, ibFacebook},
                    new String[]{sharedPreferences.getString(Dashboard_Constants.INSTAGRAM_LINK, ""), sharedPreferences.getString(Dashboard_Constants.YOUTUBE_LINK, ""), sharedPreferences.getString(Dashboard_Constants.FACEBOOK_LINK, "")});
            // -2 makes the dashboard the root screen, dropping anything shown before.
            getFragment(new DashBoard_New(), -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The item id doubles as an index into the stored SlideURl array and is kept for
        // setNavMenu_Item.
        navItem_Index = item.getItemId();
        drawerLayout.closeDrawer(GravityCompat.START);
        try {
            // Item id 2 reads the third SlideURl entry; an id outside the array throws, and the
            // catch leaves the screen unchanged.
            JSONObject jsonObject = new JSONArray(sharedPreferences.getString("SlideURl", "[]")).getJSONObject(navItem_Index);
            // The item's tooltip text and the entry's ExternalLink are handed to
            // SecondaryDashboard_Naviagtion.returnFragment.
            new SecondaryDashboard_Naviagtion(this).returnFragment(item.getTooltipText().toString(), jsonObject.getString("ExternalLink"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Facebook is the fallback, so the Facebook button needs no test of its own; only the
        // three header buttons use this listener.
        String link = Dashboard_Constants.FACEBOOK_LINK;
        if (view.getId() == R.id.ibInstagram)
            link = Dashboard_Constants.INSTAGRAM_LINK;
        else if (view.getId() == R.id.ibYoutube)
            link = Dashboard_Constants.YOUTUBE_LINK;
        new Open_External_URl(this).openLinkIn_Browser(sharedPreferences.getString(link, ""));
    }

    //Checks the drawer item at navItem_Index
    public void setNavMenu_Item() {
        MenuItem item = navigationView.getMenu().findItem(navItem_Index);
        // Made checkable before it is marked, so the navigation view can show it as checked.
        item.setCheckable(true);
        navigationView.setCheckedItem(item);
    }

    /**
     * Shows the fragment; -2 starts afresh from it, any other value keeps the screen before on the
     * back stack.
     */
    public void getFragment(Fragment fragment, int value) {
        // The screen now in view is saved before it is replaced, so for any value but -2
        // visibleFragments and the back stack each grow by one.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
        if (value == -2)
            visibleFragments.clear();
        else if (current != null)
            visibleFragments.add(current);
        showFragment(this, fragment, value);
    }

    //Both apps' frameLay_Fragment: -2 clears the back stack and is not added to it
    public static void showFragment(AppCompatActivity activity, Fragment fragment, int value) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Pops every back stack entry at once, so the new fragment becomes the only screen and
        // Back leaves the activity.
        if (value == -2)
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.frameLay_Fragment, fragment);
        // Only non-root screens go on the back stack, which lets Back return to the screen they
        // replaced.
        if (value != -2)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    //Both apps' toolbar, with the button that opens the drawer
    public static DrawerLayout setToolbar_Drawer(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Both string ids are the app name, used as the open and close descriptions for
        // accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // Matches the toolbar icon to the drawer's current state; the toggle, added as a drawer
        // listener, keeps the icon in step afterwards.
        toggle.syncState();
        return drawerLayout;
    }
}
