package com.valvoto.trident_bb.Network_Volley;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue of the app. When the system property "server.url"
 * is set (e.g. "http://127.0.0.1:8123"), each request's scheme and host are replaced by it, so the
 * app talks to a web service on this machine.
 */
public class AppSingleton extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static AppSingleton mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppSingleton getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on the first call and reused after that.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    // The property is read on every request, so setting or clearing it takes
                    // effect on the next request.
                    String server = System.getProperty("server.url");
                    return server == null ? originalUrl : originalUrl.replaceFirst("^[a-zA-Z]+://[^/]+", server);
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
