// Stand-in for StarrySky's play interceptor (com.lzx StarrySky, not served): looks at a song before
// it is played and lets it go on through the callback.
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.provider.SongInfo;

public interface StarrySkyInterceptor {

    void process(SongInfo songInfo, InterceptorCallback callback);
}
