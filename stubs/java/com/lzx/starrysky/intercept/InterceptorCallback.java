// Stand-in for StarrySky's InterceptorCallback (com.lzx StarrySky, not served): how a play
// interceptor lets the song go on to be played, or stops it.
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.provider.SongInfo;

public interface InterceptorCallback {

    void onContinue(SongInfo songInfo);

    void onInterrupt(Throwable exception);
}
