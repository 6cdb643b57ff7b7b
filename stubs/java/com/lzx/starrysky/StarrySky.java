// Stand-in for StarrySky, the audio player library (com.lzx StarrySky, not served): the app-wide
// player, reached as StarrySky.Companion.with() (its controls) or StarrySky.get().playBack().
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();
    private static final StarrySky INSTANCE = new StarrySky();

    private final PlayerControl mPlayer = new PlayerControl();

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
