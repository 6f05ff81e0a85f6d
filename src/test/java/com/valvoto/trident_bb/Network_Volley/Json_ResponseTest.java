/*
 * Tests the Json_Response web service helper together with IsAdmin's loader view and request
 * parameters against the stub backend. A wallet call returns the backend's JSON, a stopped backend
 * yields null and an on-screen connect error, and the parameter map gains the signed-in customer's
 * ids and token.
 */
package com.valvoto.trident_bb.Network_Volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvoto.trident_bb.Host;
import com.valvoto.trident_bb.InDrawer;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Json_ResponseTest extends InDrawer {
    /**
     * Collects each callback value, null included, so a test can check both that an answer came
     * and what it was.
     */
    private final List<JSONObject> answers = new ArrayList<>();

    private void call(String function) throws Exception {
        IsAdmin isAdmin = new IsAdmin(activity);
        // The loader is shown before the call, so the final check proves the call hid it again.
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
