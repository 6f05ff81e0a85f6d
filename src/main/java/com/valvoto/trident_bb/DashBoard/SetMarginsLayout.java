/*
 * Sets a grid item's margins in dp, giving the last item a 70 dp bottom margin and every other
 * item the same margin on all four sides.
 */
package com.valvoto.trident_bb.DashBoard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SetMarginsLayout {
    private Activity activity;

    public SetMarginsLayout(Activity activity) {
        this.activity = activity;
    }

    /**
     * Equality with position_length_GridView marks the last item; with marginSiZe 8, that item
     * gets 8 dp left, top and right and 70 dp bottom, each converted by Get_Dp.
     */
    public void marginsLayout_LastItem(int item_Position, int position_length_GridView, View view, int marginSiZe) {
        if (item_Position == position_length_GridView) {
            //marginsLayout_LastItem
            int marginsLayout_LastItem = new Get_Dp(activity).getDp(70);
            int sideMargin = new Get_Dp(activity).getDp(marginSiZe);
            setMargins(view, sideMargin, sideMargin, sideMargin, marginsLayout_LastItem);
        } else {
            //normal margins
            int normal = new Get_Dp(activity).getDp(marginSiZe);
            setMargins(view, normal, normal, normal, normal);
        }


    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left unchanged; requestLayout applies new
        // margins on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
