package com.valvoto.trident_bb.Network_Volley;

import org.json.JSONObject;

/**
 * Json_Response calls this at most once per request. An answer that is not valid JSON never
 * reaches it.
 */
public interface Json_Callback {
    /**
     * Gets the answer of the web service, or null when the request failed.
     */
    void update_Response(JSONObject jsonObject);
}
