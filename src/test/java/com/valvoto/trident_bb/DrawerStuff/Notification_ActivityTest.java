/*
 * Checks the notifications screen that opens from the drawer. The tests cover its four rows
 * (texts, ripple and bottom margin), the screen each row opens together with the preference flag
 * it writes, and how settings hide rows. Every test reaches the list through rows(), which opens
 * the screen by title and waits for it. InDrawer's setup has already signed in the customer
 * against the stub backend.
 */
package com.valvoto.trident_bb.DrawerStuff;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;
import com.valvoto.trident_bb.Chats_View.Chats_List;
import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.InDrawer;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Video_Create_Customer.Video_DashBoard_Customer;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * With a screen 800dp tall, the test expects all four rows to be laid out as children at once. At
 * mdpi one dp is one pixel, so the margins 8 and 70 compare as raw pixel values.
 */
@Config(qualifiers = "h800dp-mdpi")
public class Notification_ActivityTest extends InDrawer {

    /**
     * The wait covers both the fragment type and a child count of four, so the rows are laid out
     * before anything reads them. The assertTrue fails the test if Host.await gives up first.
     */
    private RecyclerView rows() throws Exception {
        open("Notifications");
        assertTrue(Host.await(() -> screen() instanceof Notification_Activity && ((RecyclerView) screen().getView()).getChildCount() == 4));
        return (RecyclerView) screen().getView();
    }

    @Test
    public void showsTheFourRowsWithTheirCounts() throws Exception {
        RecyclerView rv = rows();
        String s = "";
        for (int i = 0; i < 4; i++) {
            View row = rv.getChildAt(i);
            // Each row adds title, count, second text, whether the ripple is running and the
            // card's bottom margin, ended by "|". One assertEquals then shows every row's
            // difference at once.
            s += text(row, R.id.tvNotification_title) + " " + text(row, R.id.tvNotifications_Count) + " " + text(row, R.id.tvNotifications) + " "
                    + ((RippleBackground) row.findViewById(R.id.content)).isRippleAnimationRunning() + " "
                    + ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.cvRoot).getLayoutParams()).bottomMargin + "|";
        }
        // In the expected data the ripple runs only on rows whose third field is not 0. Only the
        // last row has the larger bottom margin: 70 against 8.
        assertEquals("Chats and Appointments 5 1 true 8|Hidden Chats and Appointments 2 0 false 8|My Service Experience 4 2 true 8|Send a Video 1 0 false 70|", s);
    }

    @Test
    public void aRowOpensItsScreenWithItsFlag() throws Exception {
        for (int i = 0; i < 4; i++) {
            // rows() is called on every pass because the previous click navigated away, so the
            // notifications screen has to be reopened.
            rows().getChildAt(i).findViewById(R.id.cvRoot).performClick();
            boolean chat = i < 2;
            assertTrue(Host.await(() -> (chat ? Chats_List.class : Video_DashBoard_Customer.class).isInstance(screen())));
            // The default given to getBoolean is the opposite of the expected value, so the check
            // passes only if the row really wrote the key. Rows 1 and 3 should store true, rows 0
            // and 2 false.
            assertEquals(i % 2 == 1, Host.prefs().getBoolean(chat ? "ishiddenchat" : "is2wayvideos", i % 2 == 0));
        }
    }

    @Test
    public void flagsHideRows() throws Exception {
        // The settings are written before rows() opens the screen, so the screen reads them when
        // it loads.
        Host.prefs().edit().putString("ScheduleAppointment", "0").putString("ServiceVideoEnable", "0").commit();
        RecyclerView rv = rows();
        assertVisible(rv, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        // Row 3 sitting at top 0 shows that the three hidden rows take up no height.
        assertEquals(0, rv.getChildAt(3).getTop());
        Host.prefs().edit().putString("ScheduleAppointment", "1").commit();
        // Changing the preferences alone does not rebind the rows. notifyDataSetChanged does, and
        // the wait then lets the new layout finish.
        rv.getAdapter().notifyDataSetChanged();
        Host.await(() -> !rv.isLayoutRequested());
        assertVisible(rv, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        assertTrue(rv.getChildAt(0).getHeight() > 0 && rv.getChildAt(1).getHeight() > 0);
        // rows() reopens the screen so these values are read afresh. Only the last row is expected
        // to hide.
        Host.prefs().edit().putString("EnableNormalChat", "0").putString("ServiceVideoEnable", "1").putString("EnableTwowayVideo", "0").commit();
        assertVisible(rows(), View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /**
     * Compares the visibility of the inner R.id.layout in each of the first four children with
     * want, which must hold at least four values.
     */
    private void assertVisible(RecyclerView rv, int... want) {
        for (int i = 0; i < 4; i++)
            assertEquals(want[i], rv.getChildAt(i).findViewById(R.id.layout).getVisibility());
    }
}
