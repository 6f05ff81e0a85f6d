/*
 * Shows or hides parts of the drawer activity's layout, and moves the fragment container's margins
 * and placement to fit. Each method looks up its views by id in the given activity on every call,
 * so the activity's content view must already hold those ids. The "AppMenuBar" value in the
 * "my_prefs" preferences decides whether the horizontal menu bar is shown. It also decides whether
 * that bar sits above or below the fragment area.
 */
package com.valvoto.trident_bb.DrawerStuff;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.valvoto.trident_bb.DashBoard.Get_Dp;
import com.valvoto.trident_bb.DashBoard.SetMarginsLayout;
import com.valvoto.trident_bb.R;

public class ShowHide_Drawer_Views {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public ShowHide_Drawer_Views(Activity activity) {
        this.activity = activity;
        sharedPreferences = this.activity.getSharedPreferences("my_prefs", ContextWrapper.MODE_PRIVATE);
    }

    /**
     * Sets the fragment frame's bottom margin to the Get_Dp value for dp_value. It then gives the
     * admin bar and the toolbar the same visibility.
     */
    public void showHideViews(int view_visibility, int dp_value) {
        Get_Dp get_dp = new Get_Dp(activity);
        int desirem_dp = get_dp.getDp(dp_value);
        LinearLayout layout = activity.findViewById(R.id.layoutAdmin);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        FrameLayout frame = activity.findViewById(R.id.frameLay_Fragment);
        ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
        // The margin changes only when the frame's params support margins; otherwise only the
        // visibility changes.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.setMargins(0, 0, 0, desirem_dp);
            frame.requestLayout();
        }
        layout.setVisibility(view_visibility);
        toolbar.setVisibility(view_visibility);
    }

    /**
     * Customer counterpart with no dp argument, since setTopBottom_rvHideShow picks the bottom
     * space from the visibility.
     */
    public void showHideViews_Customer(int view_visibility) {
        LinearLayout layout = activity.findViewById(R.id.layoutProcaram);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        layout.setVisibility(view_visibility);
        toolbar.setVisibility(view_visibility);
        setTopBottom_rvHideShow(view_visibility);
    }


    private void setTopBottom_rvHideShow(int view_visibility) {
        LinearLayout rv_Top_Bottom = activity.findViewById(R.id.layout_Drawer);
        RelativeLayout fragment_layout = activity.findViewById(R.id.layoutFragment);
        /**Horizontal Recyclerview Hide and Show*/
        if (!sharedPreferences.getString("AppMenuBar", "").equalsIgnoreCase("hide"))
            rv_Top_Bottom.setVisibility(view_visibility);

        // When AppMenuBar is "hide" in any case, the menu bar keeps its current visibility. The
        // bottom space is Get_Dp of 0 for GONE, and of 30 for VISIBLE or INVISIBLE.
        int fragment_bottom_space = 0;
        if (view_visibility == View.GONE)
            fragment_bottom_space = new Get_Dp(activity).getDp(0);
        else
            fragment_bottom_space = new Get_Dp(activity).getDp(30);
        new SetMarginsLayout(activity).setMargins(fragment_layout, 0, 0, 0, fragment_bottom_space);
    }


    /*Top Bar Setting items*/
    public void showHideTopbarRecyclerView() {
        // For "top", the frame gets a BELOW rule against layoutInclude. For "bottom",
        // layoutInclude is pinned to the parent's bottom and the frame goes ABOVE it. Any other
        // value, including empty and "hide", hides the bar.
        FrameLayout framLayout = activity.findViewById(R.id.frameLay_Fragment);
        LinearLayout hideView = activity.findViewById(R.id.layoutInclude);
        LinearLayout rv_top = activity.findViewById(R.id.layout_Drawer);
        /**Check Top Bottom Settings and Horizontal Recyclerview Hide and Show*/
        if (sharedPreferences.getString("AppMenuBar", "").equalsIgnoreCase("top")) {
            rv_top.setVisibility(View.VISIBLE);
            // The casts assume these views sit directly in a RelativeLayout. Rules are added in
            // place to the params objects the views already hold.
            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) framLayout.getLayoutParams();
            topLayoutParams.addRule(RelativeLayout.BELOW, R.id.layoutInclude);
        } else if (sharedPreferences.getString("AppMenuBar", "").equalsIgnoreCase("bottom")) {
            rv_top.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) hideView.getLayoutParams();
            topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            topLayoutParams = (RelativeLayout.LayoutParams) framLayout.getLayoutParams();
            topLayoutParams.addRule(RelativeLayout.ABOVE, R.id.layoutInclude);
        } else {
            rv_top.setVisibility(View.GONE);
        }
    }

    /*Set Social Links Show Hide*/
    public void setSocial_linksShowhide(ImageButton[] ibLinks, String[] links) {
        // links needs at least as many entries as ibLinks. A button is only ever made visible; for
        // "null" in any case, or for "", it keeps its current visibility. For example, links {"x",
        // ""} shows just the first button.
        for (int x = 0; x < ibLinks.length; x++) {
            if (!links[x].equalsIgnoreCase("null") && !links[x].equalsIgnoreCase(""))
                ibLinks[x].setVisibility(View.VISIBLE);
        }
    }


}
