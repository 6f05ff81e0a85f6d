/*
 * Plays a raw sound resource once on a new MediaPlayer per call, so quick repeats overlap.
 */
package com.valvoto.trident_bb.Login_Stuffs;

import android.app.Activity;
import android.media.MediaPlayer;

public class Music_Clicked {
    private Activity activity;

    public Music_Clicked(Activity activity) {
        this.activity = activity;
    }

    /**
     * Plays the raw sound once and releases the player when it ends.
     */
    public void playSound(int raw) {
        MediaPlayer mediaPlayer = MediaPlayer.create(activity, raw);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player's native resources; the player is not
                // kept anywhere else.
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
