// Stand-in for the Tencent RTMP SDK's ITXVodPlayListener: play events (event code plus a Bundle)
// and network status from a TXVodPlayer.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
