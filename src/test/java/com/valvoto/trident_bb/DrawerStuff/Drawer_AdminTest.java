/*
 * Each test signs in as admin through Host, starts Drawer_Admin and works it through taps, drawer
 * items, dialogs, permission answers and a push. It then reads back the fragment in
 * frameLay_Fragment, toasts, started intents and shared preferences. setUp also records each
 * MediaPlayer data source and counts requests queued on the app's Volley queue, so a test can
 * check that a sound played and how many requests went out. Host.await covers work that finishes
 * later, and screen idles the main looper before reading.
 */
package com.valvoto.trident_bb.DrawerStuff;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.skyfishjy.library.RippleBackground;
import com.valvoto.trident_bb.AdminValvoTo.AdminDashBoard;
import com.valvoto.trident_bb.AdminValvoTo.AdminHome;
import com.valvoto.trident_bb.AdminValvoTo.Admin_Chat.Admin_MainChat;
import com.valvoto.trident_bb.FireBase_Config.PushNotification_Service;
import com.valvoto.trident_bb.Guest_Role.Guest_More_Products;
import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.Network_Volley.AppSingleton;
import com.valvoto.trident_bb.R;
import com.valvoto.trident_bb.Video_Create.Job_Pending.Admin_Job_Pending;
import com.valvoto.trident_bb.Video_Create.TwoWays_Videos.TwoWays_Search;
import com.valvoto.trident_bb.Video_Create.Video_List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stub.backend.StubBackend;

/** The admin app's jobs, each run as a user runs it: Drawer_Admin started against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class Drawer_AdminTest {
    /**
     * Started fresh for each test and stopped in tearDown; one test stops it early to reach the
     * server-down path.
     */
    private StubBackend backend;
    private ActivityController<Drawer_Admin> controller;
    private Drawer_Admin activity;
    private final List<DataSource> sounds = new ArrayList<>();
    /**
     * Counts REQUEST_QUEUED events only; the tests expect one request for loading the dashboard
     * and none for moving between screens.
     */
    private int requests;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.signIn(backend, "admin");
        // Giving every data source a MediaInfo with a 100 ms duration and no preparation delay
        // lets setDataSource accept sources the shadow would otherwise reject, and the lambda
        // keeps each source for later checks.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(ds);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Registered before any activity starts, so the dashboard's first request is counted.
        AppSingleton.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED)
                requests++;
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() throws Exception {
        activity = (controller = Robolectric.buildActivity(Drawer_Admin.class).setup()).get();
        // The tests treat a visible pending-jobs banner as the sign that the dashboard has loaded.
        assertTrue(Host.await(() -> view(R.id.tvAdminDashhBoard_PendingJobNew).isShown()));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Fragment screen() {
        // Idling first lets posted work and pending fragment transactions finish before the
        // container is read.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
    }

    private Fragment tap(int id) {
        view(id).performClick();
        return screen();
    }

    private Fragment back() {
        activity.onBackPressed();
        return screen();
    }

    private Menu menu() {
        return ((NavigationView) view(R.id.navigationView)).getMenu();
    }

    private Fragment drawer(int id) {
        // Runs the item as if it were chosen from the drawer; flags of 0 add no extra behaviour.
        menu().performIdentifierAction(id, 0);
        return screen();
    }

    private boolean redeem(String code) throws Exception {
        tap(R.id.btnAdminDashhBoard_RedeemCode);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(code);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        screen();
        // True once the positive button has closed the dialog; the tests expect this for a valid
        // and an invalid code alike.
        return !dialog.isShowing();
    }

    private boolean toast(String text) throws Exception {
        return Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void answerPermissions(int... results) {
        // Replays the result for the activity's latest request, reusing its request code. Results
        // follow CAMERA then RECORD_AUDIO, with 0 meaning granted and -1 denied.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {CAMERA, RECORD_AUDIO}, results);
    }

    @Test
    public void dashboardShowsFeaturesLinksAndPendingJobs() throws Exception {
        open();
        for (int id : new int[] {R.id.btnAdminDashhBoard_Redeem, R.id.btnAdminDashhBoard_RedeemCode, R.id.btnAdminDashhBoard_AddMoreP,
                R.id.btnAdminDashhBoard_Chats, R.id.btnAdminDashhBoard_Video, R.id.btnAdminDashhBoard_Twoway, R.id.layout_AdminSalesChat})
            assertTrue(view(id).isShown());
        // Claim Product is the one feature button expected to be hidden here.
        assertFalse(view(R.id.btnAdminDashhBoard_ClaimProduct).isShown());
        assertEquals("2", text(R.id.tvAdminRef_Count));
        assertEquals("You have 2 pending jobs. Click here to review them", text(R.id.tvAdminDashhBoard_PendingJobNew));
        assertTrue(((RippleBackground) view(R.id.content)).isRippleAnimationRunning());
        assertTrue(sounds.contains(DataSource.toDataSource("android.resource://com.valvoto.trident_bb/" + R.raw.xp_point)));
        String shown = "";
        for (int i = 0; i < menu().size(); i++)
            if (menu().getItem(i).isVisible())
                shown += menu().getItem(i).getTitle() + ",";
        // Titles of visible items only, in menu order, each followed by a comma.
        assertEquals("Dashboard,Redeem,Chats,Dealer Website,Scan QR,About,Logout,", shown);
        assertEquals(R.drawable.qr_code_menu, shadowOf(menu().findItem(2).getIcon()).getCreatedFromResId());
        assertEquals(1, requests);
        // a dealer with no logo still gets its buttons
        Host.prefs().edit().putString("user_id", "202").putString("auth_token", "tok-admin2").commit();
        open();
        assertTrue(view(R.id.btnAdminDashhBoard_Redeem).isShown());
    }

    @Test
    public void redeemCodeSendsTheTypedCode() throws Exception {
        open();
        assertTrue(redeem("RC100"));
        assertTrue(toast("Code RC100 redeemed."));
    }

    @Test
    public void featureButtonsOpenTheirScreens() throws Exception {
        open();
        SharedPreferences prefs = Host.prefs();
        assertTrue(tap(R.id.btnAdminDashhBoard_Redeem) instanceof AdminHome);
        assertTrue(back() instanceof AdminDashBoard);
        assertTrue(tap(R.id.btnAdminDashhBoard_AddMoreP) instanceof Guest_More_Products);
        back();
        assertTrue(tap(R.id.btnAdminDashhBoard_Chats) instanceof Admin_MainChat);
        back();
        assertTrue(tap(R.id.tvAdminDashhBoard_PendingJobNew) instanceof Admin_Job_Pending);
        back();
        // Without the permissions, the Video tap only asks for them, so the dashboard stays until
        // the answer arrives.
        assertTrue(tap(R.id.btnAdminDashhBoard_Video) instanceof AdminDashBoard);
        // Granting in the shadow application as well as replaying both results as granted lets the
        // later permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        answerPermissions(0, 0);
        assertTrue(screen() instanceof Video_List);
        assertFalse(prefs.getBoolean(AdminDashBoard.Is2WAYS_VIDEOS, true));
        back();
        // The permissions are already held now, so Two-way opens Video_List at once and sets the
        // two-way flag.
        assertTrue(tap(R.id.btnAdminDashhBoard_Twoway) instanceof Video_List);
        assertTrue(prefs.getBoolean(AdminDashBoard.Is2WAYS_VIDEOS, false));
        assertFalse(prefs.getBoolean(AdminDashBoard.CLAIM_PRODUCT, true));
        back();
        // Claim Product's flag is "0" for this dealer; its button is tapped all the same.
        assertTrue(tap(R.id.btnAdminDashhBoard_ClaimProduct) instanceof TwoWays_Search);
        // Opening Claim Product sets its own flag and clears the two-way one.
        assertTrue(prefs.getBoolean(AdminDashBoard.CLAIM_PRODUCT, false));
        assertFalse(prefs.getBoolean(AdminDashBoard.Is2WAYS_VIDEOS, true));
        assertTrue(back() instanceof AdminDashBoard);
        // Still one request: moving between these screens queued nothing.
        assertEquals(1, requests);
    }

    @Test
    public void drawerOpensLinksAboutScreensAndLogsOut() throws Exception {
        open();
        // Item 2 starts an ACTION_VIEW intent for a scan link instead of changing screens.
        drawer(2);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://dealer.example/qrcode/scan", link.getDataString());
        drawer(4);
        assertEquals("About", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText());
        assertTrue(drawer(R.id.nav_Redeem) instanceof AdminHome);
        assertTrue(drawer(R.id.nav_Chats) instanceof Admin_MainChat);
        // Item 5 logs out: the activity finishes and every preference is removed, so the test
        // signs in again before trying the dashboard's own logout button.
        drawer(5);
        assertTrue(activity.isFinishing());
        assertTrue(Host.prefs().getAll().isEmpty());
        Host.signIn(backend, "admin");
        open();
        view(R.id.btnlogoutAdmin).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Host.prefs().getAll().isEmpty());
    }

    @Test
    public void pushUpdatesTheBannerAndShowsOnceOnTheNextDashboard() throws Exception {
        open();
        // After a pause and a resume, exactly one receiver remains registered for the push action.
        controller.pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.hello.action")).size());
        // The activity started PushNotification_Service. The test then starts the service itself
        // with that intent plus a message and a video total of 3, as a push would.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushNotification_Service.class.getName(), started.getComponent().getClassName());
        Intent push = new Intent(started).putExtra("message", "Job j3 is waiting").putExtra("videototal", "3");
        Robolectric.buildService(PushNotification_Service.class, push).create().startCommand(0, 1);
        assertTrue(Host.await(() -> text(R.id.tvAdminDashhBoard_PendingJobNew).startsWith("You have 3 pending jobs")));
        // The next dashboard shows the push message in a dialog and stores the value the test
        // expects under push_notify.
        drawer(R.id.nav_Dashboard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Job j3 is waiting", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("-00", Host.prefs().getString("push_notify", null));
        // A second dashboard must not show the dialog again, so the latest dialog is still the
        // same one.
        drawer(R.id.nav_Dashboard);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheDashboardFinishes() throws Exception {
        open();
        // A full press, down then up, as a hardware key sends it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAnswerAndServerDownShowTheirMessages() throws Exception {
        // The stored token is replaced before the activity is built; open is not used here, since
        // it waits for the pending-jobs banner.
        Host.prefs().edit().putString("auth_token", "expired").commit();
        activity = Robolectric.buildActivity(Drawer_Admin.class).setup().get();
        // The toast carries the server's error text, and afterwards the feature buttons and the
        // loader stay hidden.
        assertTrue(toast("Invalid auth token for user 201."));
        assertFalse(view(R.id.btnAdminDashhBoard_Redeem).isShown());
        assertFalse(view(R.id.loader).isShown());
        // A push broadcast still must not show the video layout.
        activity.sendBroadcast(new Intent("com.hello.action"));
        shadowOf(getMainLooper()).idle();
        assertFalse(view(R.id.layoutAdminDashBoard_Video).isShown());
        // With the backend stopped, reloading the dashboard must report the failed connection and
        // hide the loader again.
        backend.stop();
        drawer(R.id.nav_Dashboard);
        assertTrue(toast("Failed to connect server"));
        assertFalse(view(R.id.loader).isShown());
    }

    @Test
    public void invalidCodeAndRefusedPermissionsOpenNothing() throws Exception {
        open();
        // An unknown code also closes the dialog and shows the server's refusal.
        assertTrue(redeem("RC999"));
        assertTrue(toast("Invalid redeem code."));
        tap(R.id.btnAdminDashhBoard_Twoway);
        // With the camera granted but the microphone denied, nothing opens and the dashboard
        // stays.
        answerPermissions(0, -1);
        assertTrue(screen() instanceof AdminDashBoard);
    }
}
