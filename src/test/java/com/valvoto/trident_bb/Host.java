package com.valvoto.trident_bb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

/**
 * The host's part for tests and the start command: the stub web service, the setting that points
 * the app at it, a signed-in user, media that plays, and waiting for answers.
 */
public final class Host {

    private Host() {
    }

    /**
     * The property must be set before any screen makes a call. The media info gives every source
     * 100 ms of length and no preparation delay.
     */
    public static StubBackend startBackend() throws Exception {
        StubBackend backend = StubBackend.start();
        System.setProperty("server.url", backend.url());
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return backend;
    }

    /**
     * The file the tests write settings into; tests read it back the same way.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /** Stands in for the sign-in screen, which is not part of this code. */
    public static void signIn(StubBackend backend, String role) throws Exception {
        // Copies the stub user's ids and token into the settings a signed-in session uses.
        JSONObject user = backend.user(role);
        prefs().edit().putString("user_id", user.getString("user_id"))
                .putString("pcp_user_id", user.getString("pcp_user_id"))
                .putString("user_cizacl_role_id", user.getString("user_cizacl_role_id"))
                .putString("auth_token", user.getString("auth_token")).commit();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds with a 25 ms sleep make the ten seconds. Idling comes first, so a condition
        // that holds at once returns without sleeping.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return true;
            Thread.sleep(25);
        }
        // Timed out; callers assert on the result.
        return false;
    }

    /** True when a shown TextView in the activity's window holds the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // Only shown views count, so hidden text does not match. contentEquals also compares
        // styled text.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        // Depth-first search through every child.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (find(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
