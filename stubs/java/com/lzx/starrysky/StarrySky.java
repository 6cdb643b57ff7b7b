// Stand-in for StarrySky, the audio player library (com.lzx StarrySky, not served): the app-wide
// player, set up by init(application) and reached as StarrySky.Companion.with() (its controls) or
// StarrySky.get().playBack().
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();
    private static final StarrySky INSTANCE = new StarrySky();

    private PlayerControl mPlayer = new PlayerControl();

    /** Sets the player up for the application: a new player, with no play list and no interceptor. */
    public static StarrySky init(Application application) {
        INSTANCE.mPlayer.stopMusic();
        INSTANCE.mPlayer = new PlayerControl();
        return INSTANCE;
    }

    public static StarrySky get() {
        return INSTANCE;
    }

    public PlayerControl playBack() {
        return mPlayer;
    }

    public static final class Companion {
        public PlayerControl with() {
            return INSTANCE.mPlayer;
        }
    }
}
