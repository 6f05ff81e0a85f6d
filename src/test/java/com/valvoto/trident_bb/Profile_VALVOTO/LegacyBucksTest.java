/*
 * Checks the wallet screen, which shows either the Bucks wallet or the loyalty cash history from
 * the stub service, each with its own title and icon. The balance shown is the stub's sum of the
 * entries' xp_point values, and each row's amount carries a green or red text color. Waiting for
 * the expected balance text also waits for the load to finish. The tests also cover switching
 * between both views through the drawer, where back leads depending on what lies underneath, and
 * the server's message on a bad token.
 */
package com.valvoto.trident_bb.Profile_VALVOTO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.InDrawer;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;
import com.valvoto.trident_bb.R;

import org.junit.Test;

public class LegacyBucksTest extends InDrawer {

    /**
     * Waits until the current screen is LegacyBucks showing the given balance, then returns its
     * root view.
     */
    private View shown(String balance) throws Exception {
        assertTrue(Host.await(() -> screen() instanceof LegacyBucks && text(screen().getView(), R.id.tvPrice).equals(balance)));
        return screen().getView();
    }

    /**
     * Encodes each row as title, date, amount and the amount's text color. Masking with 0xFFFFFF
     * drops the alpha byte so the color prints as six hex digits, e.g. #2E7D32.
     */
    private String rows(View v) {
        RecyclerView rv = v.findViewById(R.id.recyclerview);
        String s = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            s += text(row, R.id.tvTitle) + " " + text(row, R.id.tvDate) + " " + text(row, R.id.tvPrice)
                    + String.format(" #%06X|", ((TextView) row.findViewById(R.id.tvPrice)).getCurrentTextColor() & 0xFFFFFF);
        }
        return s;
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, which
     * lets the icon be compared with drawable ids.
     */
    private int icon(View v) {
        return shadowOf(((ImageView) v.findViewById(R.id.imgBucks)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void walletShowsBalanceAndHistory() throws Exception {
        open("Bucks");
        // $30 is 10 + 25 - 5, the stub's sum of the three wallet entries' points.
        View v = shown("$30");
        assertEquals("Dealer Bucks", text(v, R.id.tvLegacy_Bucks));
        assertEquals(R.drawable.dollar_orange, icon(v));
        // Positive amounts are expected in green #2E7D32 and the negative one in red #C62828.
        assertEquals("Service visit 2026-11-02 10 #2E7D32|Referral bonus 2026-11-09 25 #2E7D32|Redeemed at service desk 2026-11-16 -5 #C62828|", rows(v));
        assertFalse(v.findViewById(R.id.tvNo_Data).isShown());
        // The admin has no wallet entries, so the stub answers a balance of "0" and the message
        // "No history yet.", which the screen shows in place of the list.
        Host.signIn(backend, "admin");
        open("Bucks");
        v = shown("$0");
        assertTrue(v.findViewById(R.id.tvNo_Data).isShown());
        assertEquals("No history yet.", text(v, R.id.tvNo_Data));
    }

    /** Taps the drawer item whose tooltip (ActualTitle) is given, as Drawer's listener gets it. */
    private void tapDrawer(String tooltip) {
        Menu menu = Drawer.navigationView.getMenu();
        // Calls the activity's selection listener directly for each item whose tooltip matches,
        // instead of clicking the menu view.
        for (int i = 0; i < menu.size(); i++)
            if (tooltip.contentEquals(menu.getItem(i).getTooltipText()))
                activity.onNavigationItemSelected(menu.getItem(i));
    }

    @Test
    public void loyaltyCashItemShowsItsOwnTitleAndCallThenBucksTheWallet() throws Exception {
        tapDrawer("Loyalty Cash Balance");
        // $35 is 12.5 + 22.5; the stub adds with BigDecimal and strips trailing zeros, so no ".0"
        // appears.
        View v = shown("$35");
        assertEquals("Loyalty Cash", text(v, R.id.tvLegacy_Bucks));
        assertEquals(R.drawable.loyalty_reward, icon(v));
        assertEquals("Oil change reward 2026-11-02 12.5 #2E7D32|Tire purchase reward 2026-11-20 22.5 #2E7D32|", rows(v));
        assertTrue(Drawer.navigationView.getMenu().findItem(6).isChecked());
        // Tapping Bucks while this screen is up must reload it as the wallet, with the wallet's
        // title and balance.
        tapDrawer("Bucks");
        assertEquals("Dealer Bucks", text(shown("$30"), R.id.tvLegacy_Bucks));
    }

    @Test
    public void backPopsToBillingElseStartsTheDashboard() throws Exception {
        open("Bucks");
        // With an empty back stack, back starts the dashboard and leaves nothing stacked.
        shown("$30").findViewById(R.id.imgBtn_Back).performClick();
        assertTrue(Host.await(() -> screen() instanceof DashBoard_New));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Billing_Payment is put on screen first, so the wallet opens over it and back must return
        // there.
        activity.getFragment(new Billing_Payment(), -1);
        assertTrue(Host.await(() -> screen() instanceof Billing_Payment));
        open("Bucks");
        shown("$30").findViewById(R.id.imgBtn_Back).performClick();
        assertTrue(Host.await(() -> screen() instanceof Billing_Payment));
    }

    @Test
    public void failureShowsTheServersMessage() throws Exception {
        // The stub checks the token before the function, so every call as user 101 now fails with
        // this message.
        Host.prefs().edit().putString("auth_token", "wrong").commit();
        open("Bucks");
        assertTrue(toast("Invalid auth token for user 101."));
    }
}
