package com.valvoto.trident_bb.DrawerStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class Drawer_AdminTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.signIn(backend, "admin");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dashboardShowsTheDealersFeatures() throws Exception {
        ActivityController<Drawer_Admin> controller = Robolectric.buildActivity(Drawer_Admin.class).setup();
        Drawer_Admin activity = controller.get();
        assertTrue(Host.await(() -> activity.findViewById(R.id.btnAdminDashhBoard_Redeem).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.btnAdminDashhBoard_ClaimProduct).getVisibility());
    }
}
