/*
 * Exercises the maintenance schedule screen against the stub service: opening it for the stored
 * VIN, tapping a service to reach its bulletin, and searching through the filter dialog by mileage
 * or by system. The screen field holds the root view that v and text search. It is set when the
 * schedule opens and re-pointed to the detail screen, so lookups use whichever view was stored
 * last. Searches fill the dialog, press its search button and wait for the result card. The back
 * key first leaves the results for the service list, then leaves the screen, and a last test calls
 * closest directly with a tie.
 */
package com.valvoto.trident_bb.Schedule_Maintainance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.trident_bb.DashBoard.*;
import com.valvoto.trident_bb.*;
import com.valvoto.trident_bb.MVP_Pattern.GroupModel;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;

public class Schedule_ServicesTest extends InDrawer {
    private View screen;

    private <T extends View> T v(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** Opens the screen by its title; a VIN given replaces the dashboard's. */
    private void openSchedule(String vin) throws Exception {
        // A null vin keeps whatever VIN is already stored in preferences.
        if (vin != null)
            Host.prefs().edit().putString("vin_Guest", vin).commit();
        open("Schedule Maintenance");
        assertTrue(Host.await(() -> screen() instanceof Schedule_Services));
        screen = ((Schedule_Services) screen()).getView();
        // Waiting for the vehicle line to fill keeps later checks from running against a
        // half-loaded screen.
        assertTrue(Host.await(() -> text(R.id.tv_VehicleInfo).length() > 0));
    }

    /**
     * system is a spinner position, not a system id.
     */
    private Dialog filter(int system, String mileage) {
        v(R.id.imgBtn_Filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerService)).setSelection(system);
        ((TextView) dialog.findViewById(R.id.et_Mileage)).setText(mileage);
        // Idling the main looper delivers the spinner's pending selection before search is
        // pressed.
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.btnSearch_ShopingDilaogue).performClick();
        return dialog;
    }

    /**
     * Waits for the result card to show, then returns the expandable list inside it.
     */
    private ExpandableListView results() throws Exception {
        assertTrue(Host.await(() -> v(R.id.cv_Service).isShown()));
        return v(R.id.expandableListView);
    }

    /**
     * Label of group i as the adapter's GroupModel gives it, e.g. "20,000 mi".
     */
    private String group(int i) throws Exception {
        return ((GroupModel) results().getExpandableListAdapter().getGroup(i)).getMiles();
    }

    @Test
    public void openShowsTheVehicleAndServicesOrTheServersMessage() throws Exception {
        openSchedule(null);
        assertEquals("Honda Accord 2003", text(R.id.tv_VehicleInfo));
        assertEquals(3, ((ViewGroup) v(R.id.recyclerview)).getChildCount());
        assertEquals("1", text(R.id.tv_Count));
        // A VIN the stub does not know makes the vehicle call fail, and the stub's message must
        // appear as a toast.
        openSchedule("NOPE");
        assertEquals("No vehicle found for VIN NOPE.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAServiceHighlightsItAndOpensItsDetail() throws Exception {
        openSchedule(null);
        ViewGroup list = v(R.id.recyclerview);
        list.getChildAt(1).performClick();
        assertTrue(Host.await(() -> screen() instanceof Schedule_Service_Detail));
        // Row 1 is expected to be repainted light grey; the cast fails if its background is not a
        // plain ColorDrawable.
        assertEquals(ContextCompat.getColor(activity, R.color.lightgrey), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        screen = ((Schedule_Service_Detail) screen()).getView();
        assertEquals("Bulletin", text(R.id.tvService_Title));
        // Robolectric's WebView shadow records the last URL loaded, here the bulletin's link.
        assertEquals("https://bulletins.example/accord-2003-trans", shadowOf((WebView) v(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchByMileageRefusesAnEmptyFieldAndExpandsTheNearestGroup() throws Exception {
        openSchedule(null);
        // A blank mileage with no system chosen must be refused in the dialog: an error on the
        // field, a toast, and no loader, since nothing is sent.
        Dialog dialog = filter(0, " ");
        assertEquals("Please type here", ((TextInputLayout) dialog.findViewById(R.id.ti_Mileage)).getError().toString());
        assertEquals("Please select service from filter", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.loader).getVisibility());
        dialog.findViewById(R.id.btnClose_Shop_Dialogue).performClick();
        assertFalse(dialog.isShowing());
        // The stub lists each multiple of every interval within 10,000 miles of 15,000, that is
        // 5,000 to 25,000; the fifth group is expected to be 20,000.
        filter(0, "15000");
        ExpandableListView list = results();
        assertEquals("Services at: 15,000 miles", text(R.id.tvExpandServices));
        assertEquals("20,000 mi", group(4));
        // Only the group matching the searched mileage may be expanded; the group's label serves
        // as the failure message.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            assertEquals(group(i), group(i).equals("15,000 mi"), list.isGroupExpanded(i));
        // For -6000 the stub's window ends at 4,000 miles, and the test expects no groups, with
        // the no-services message in place of the list.
        filter(0, "-6000");
        assertTrue(Host.await(() -> v(R.id.tvNoExpandibleServices).isShown()));
        assertFalse(list.isShown());
        // A later successful search must bring the list back and hide the message.
        filter(0, "15000");
        assertTrue(Host.await(() -> list.isShown()));
        assertFalse(v(R.id.tvNoExpandibleServices).isShown());
        // the 26,000 group holds no service with a system; the later groups still show and the nearest opens
        filter(0, "28000");
        assertTrue(Host.await(() -> "26,000 mi".equals(((GroupModel) list.getExpandableListAdapter().getGroup(3)).getMiles())));
        assertTrue(list.isGroupExpanded(3));
        filter(0, "-6000");
        assertTrue(Host.await(() -> v(R.id.tvNoExpandibleServices).isShown()));
        // Back from the no-results state must return to the service list and hide the message.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(v(R.id.recyclerview).isShown());
        assertFalse(v(R.id.tvNoExpandibleServices).isShown());
    }

    @Test
    public void searchBySystemThenBackToTheListAndOut() throws Exception {
        openSchedule(null);
        // Spinner position 2 with no mileage searches by system. The stub labels each interval
        // "Every %,d mi" in US locale, so 30000 becomes "Every 30,000 mi".
        filter(2, "");
        ExpandableListView list = results();
        assertEquals("Filter type: Brakes", text(R.id.tvExpandServices));
        assertEquals("Every 30,000 mi", group(0));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back leaves the results for the service list; the second leaves the screen.
        screen.dispatchKeyEvent(back);
        assertTrue(v(R.id.recyclerview).isShown());
        assertFalse(list.isShown());
        screen.dispatchKeyEvent(back);
        assertTrue(Host.await(() -> screen() instanceof DashBoard_New));
    }

    @Test
    public void closestKeepsTheFirstOfEqualDistances() {
        // 10,000 lies 5,000 from both 15,000 and 5,000, and the tie must keep the earlier element.
        assertEquals(15000, new Schedule_Services().closest(10000, Arrays.asList(15000, 5000)));
    }
}
