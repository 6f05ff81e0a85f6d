/*
 * Each call_Webservices call builds an HttpStringRequest to one fixed endpoint, using the map
 * given to the constructor as its form, and queues it on AppSingleton's shared queue. On either
 * outcome the activity's loader is hidden first, through one IsAdmin; this class only hides the
 * loader and never shows it.
 */
package com.valvoto.trident_bb.Network_Volley;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.valvoto.trident_bb.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form to the web service and hands the answer to a Json_Callback: the parsed JSON, or
 * null after an error, whose message shows in a Snackbar on the given view.
 */
public class Json_Response {
    private Activity activity;
    private View view;
    private HashMap<String, String> hashMap;

    public Json_Response(Activity activity, View view, HashMap<String, String> hashMap) {
        this.activity = activity;
        this.view = view;
        this.hashMap = hashMap;
    }

    public void call_Webservices(final Json_Callback json_callback) {
        final IsAdmin isAdmin = new IsAdmin(activity);
        HttpStringRequest stringRequest = new HttpStringRequest("https://dealer-portal.example/mobile/webservices/final.php?GroupID=31&version=14", hashMap, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isAdmin.showhideLoader(View.GONE);
                try {
                    // A reply that is not valid JSON is only logged, and in that case the callback
                    // is not called at all.
                    json_callback.update_Response(new JSONObject(response));
                } catch (JSONException e) {
                    Log.d("json", "call_Webservices: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAdmin.showhideLoader(View.GONE);
                String message = activity.getString(R.string.errorMessage);
                // A timeout or a failed connection gets its own text only when no HTTP response
                // came back; an error status from the server keeps the generic errorMessage
                // string.
                if (error.networkResponse == null) {
                    // Compares exact classes, so a subclass of either error gets the generic text.
                    if (error.getClass().equals(TimeoutError.class)) {
                        message = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        message = "Failed to connect server";
                    }
                }
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
                json_callback.update_Response(null);
            }
        });
        // Volley neither stores this reply nor answers from a stored one, so every call reaches
        // the server.
        stringRequest.setShouldCache(false);
        // The initial timeout is 0 ms, with Volley's default retry count and backoff multiplier.
        // Volley hands the timeout to the HTTP connection, where 0 means no time limit.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppSingleton.getInstance().addToRequestQueue(stringRequest);
    }
}
