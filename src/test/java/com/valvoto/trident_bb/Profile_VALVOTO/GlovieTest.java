/*
 * Drives the Glovie document list against the in-process stub web service. It loads three entries
 * and deletes them by tapping a row's delete icon and answering the dialog. It also checks the
 * empty-list message, the add button, the back key and a stopped server. The helpers look up the
 * RecyclerView again from the current screen on each call, so after a reopen they read the fresh
 * list. The stub keeps deletions in memory, so reopening shows the server's reduced list rather
 * than a cached one.
 */
package com.valvoto.trident_bb.Profile_VALVOTO;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.InDrawer;
import com.valvoto.trident_bb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class GlovieTest extends InDrawer {

    /**
     * Looked up from the current screen on each call, so after the list is reopened this returns
     * the new fragment's RecyclerView, not one held from before.
     */
    private RecyclerView rv() {
        return screen().getView().findViewById(R.id.rv);
    }

    /**
     * Passes only once the current screen is a Glovie whose list has exactly count attached rows;
     * getChildCount counts laid-out child views, not adapter items.
     */
    private RecyclerView rows(int count) throws Exception {
        open("Glovie");
        assertTrue(Host.await(() -> screen() instanceof Glovie && rv().getChildCount() == count));
        return rv();
    }

    /**
     * Joins the row titles, each followed by a bar, so three rows give "Registration|Parking
     * spot|Insurance|".
     */
    private String titles(RecyclerView rv) {
        String s = "";
        for (int i = 0; i < rv.getChildCount(); i++)
            s += text(rv.getChildAt(i), R.id.tvTitle) + "|";
        return s;
    }

    /**
     * Taps the row's delete icon, then presses Yes or No on the newest dialog; the cast assumes
     * that tap opened an appcompat AlertDialog.
     */
    private void delete(RecyclerView rv, int row, boolean yes) {
        rv.getChildAt(row).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void listShowsEntriesOrTheMessage() throws Exception {
        RecyclerView rv = rows(3);
        assertEquals("Registration|Parking spot|Insurance|", titles(rv));
        assertEquals("Level 2, row C", text(rv.getChildAt(1), R.id.tvDesc));
        assertFalse(screen().getView().findViewById(R.id.tvNoGlovie).isShown());
        // Always removes the top row. left is copied into n because the lambda needs an
        // effectively final value, and the rounds expect 2, 1, then 0 rows.
        for (int left = 2; left >= 0; left--) {
            delete(rv, 0, true);
            int n = left;
            assertTrue(Host.await(() -> rv.getChildCount() == n));
        }
        // Reopening fetches the list again, and the stub keeps deletions in memory, so the server
        // itself now returns no entries.
        rows(0);
        View message = screen().getView().findViewById(R.id.tvNoGlovie);
        assertTrue(Host.await(() -> message.isShown()));
        assertEquals("You have no documents in your glovie yet.", text(message, R.id.tvNoGlovie));
    }

    @Test
    public void deleteAsksThenSendsTheRowsId() throws Exception {
        RecyclerView rv = rows(3);
        // Declining must leave the list alone; the await's result is ignored, and the three titles
        // must stay as loaded.
        delete(rv, 1, false);
        Host.await(() -> true);
        assertEquals("Registration|Parking spot|Insurance|", titles(rv));
        delete(rv, 1, true);
        assertTrue(Host.await(() -> rv.getChildCount() == 2));
        assertTrue(toast("Glovie deleted."));
        assertEquals(2, Glovie.arrays.get(1).length()); // Insurance's two documents follow it up
        // Reopening shows the server's own list, which proves the row was deleted there and not
        // only on screen.
        assertEquals("Registration|Insurance|", titles(rows(2)));
        // With a wrong token the stub rejects the call before it touches any entry, so its message
        // is toasted and both rows remain.
        Host.prefs().edit().putString("auth_token", "wrong").commit();
        delete(rv(), 0, true);
        assertTrue(toast("Invalid auth token for user 101."));
        assertEquals(2, rv().getChildCount());
    }

    @Test
    public void addOpensAddFileToEdit() throws Exception {
        // editOrNot is static and survives between tests, so it is reset first; the later check
        // then proves that the add button sets it.
        Glovie.editOrNot = false;
        rows(3);
        screen().getView().findViewById(R.id.imgBtn_Add).performClick();
        assertTrue(Host.await(() -> screen() instanceof AddFile_Glovie));
        assertTrue(Glovie.editOrNot);
    }

    @Test
    public void backCancelsClearsAndPops() throws Exception {
        Host.prefs().edit().putString("chatPos", "2").putBoolean("chatPosBoolean", true).commit();
        rows(3);
        Glovie glovie = (Glovie) screen();
        glovie.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // stringRequest is private, so reflection reads it to check that the back key cancelled
        // the load request.
        Field request = Glovie.class.getDeclaredField("stringRequest");
        request.setAccessible(true);
        assertTrue(((Request<?>) request.get(glovie)).isCanceled());
        // getBoolean with default true returns false only when the key is stored as false, so this
        // needs chatPos removed and chatPosBoolean written as false.
        assertFalse(Host.prefs().contains("chatPos") || Host.prefs().getBoolean("chatPosBoolean", true));
        assertTrue(Host.await(() -> screen() instanceof DashBoard_New));
    }

    @Test
    public void serverDownShowsTheConnectMessage() throws Exception {
        // With the stub stopped the connection fails, and the screen must report it as a toast.
        backend.stop();
        open("Glovie");
        assertTrue(toast("Failed to connect server"));
    }
}
