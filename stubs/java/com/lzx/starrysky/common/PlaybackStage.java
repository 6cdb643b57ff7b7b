// Stand-in for StarrySky's PlaybackStage (com.lzx StarrySky, not served): a player state change,
// named by a stage string.
package com.lzx.starrysky.common;

public class PlaybackStage {

    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String BUFFERING = "BUFFERING";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
