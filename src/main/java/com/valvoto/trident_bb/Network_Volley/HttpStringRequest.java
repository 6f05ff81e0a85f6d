/*
 * Volley calls getParams when it writes the request body, and this class returns the very map
 * given to the constructor, so anything put into that map before the request is sent ends up in
 * the form.
 */
package com.valvoto.trident_bb.Network_Volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST request whose form is the given map.
 */
public class HttpStringRequest extends StringRequest {
    private HashMap<String, String> params;

    public HttpStringRequest(String url, HashMap<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
