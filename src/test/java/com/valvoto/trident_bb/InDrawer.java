/*
 * Base class for Robolectric tests that run inside the customer drawer activity. Before each test
 * it starts the stub backend, signs in the customer user, builds a visible Drawer and waits until
 * the dashboard fragment fills the content frame. After each test it stops the backend. Subclasses
 * read the shown fragment with screen() and switch it by title with open().
 */
package com.valvoto.trident_bb;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvoto.trident_bb.DashBoard.DashBoard_New;
import com.valvoto.trident_bb.DashBoard.SecondaryDashboard_Naviagtion;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public abstract class InDrawer {
    protected StubBackend backend;
    protected Drawer activity;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.signIn(backend, "customer");
        activity = Robolectric.buildActivity(Drawer.class).setup().visible().get();
        assertTrue(Host.await(() -> screen() instanceof DashBoard_New));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
    }

    protected void open(String title) {
        new SecondaryDashboard_Naviagtion(activity).returnFragment(title, "");
    }

    /**
     * Reads only the latest toast, so an earlier toast with the same text also counts. It returns
     * false rather than failing when the text never appears.
     */
    protected static boolean toast(String text) throws Exception {
        return Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
