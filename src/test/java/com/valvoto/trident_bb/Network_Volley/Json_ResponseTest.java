package com.valvoto.trident_bb.Network_Volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class Json_ResponseTest {
    private StubBackend backend;
    private Drawer activity;
    private final List<JSONObject> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.signIn(backend, "customer");
        activity = Robolectric.buildActivity(Drawer.class).setup().get();
        Host.await(() -> Drawer.navigationView.getMenu().size() > 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void call(String function) throws Exception {
        IsAdmin isAdmin = new IsAdmin(activity);
        isAdmin.showhideLoader(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("function", function);
        new Json_Response(activity, isAdmin.getLoaderView(), isAdmin.hashMap_Params(map)).call_Webservices(answers::add);
        assertTrue(Host.await(() -> !answers.isEmpty()));
        assertEquals(View.GONE, isAdmin.getLoaderView().getVisibility());
    }

    @Test
    public void answerComesFromTheServerTheSettingNames() throws Exception {
        call("wallet");
        JSONObject answer = answers.get(0);
        assertNotNull(answer);
        assertEquals(1, answer.getInt("success"));
        assertEquals("30", answer.getString("balance"));
    }

    @Test
    public void stoppedServerGivesTheConnectMessageAndNull() throws Exception {
        backend.stop();
        call("wallet");
        assertNull(answers.get(0));
        assertTrue(Host.shows(activity, "Failed to connect server"));
    }

    @Test
    public void paramsCarryTheSignedInUser() {
        HashMap<String, String> map = new IsAdmin(activity).hashMap_Params(new HashMap<>());
        assertEquals("101", map.get("user_id"));
        assertEquals("501", map.get("pcp_user_id"));
        assertEquals("4", map.get("role_id"));
        assertEquals("tok-customer", map.get("auth_token"));
    }
}
