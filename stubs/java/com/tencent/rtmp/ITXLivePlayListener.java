// Stand-in for the Tencent RTMP SDK's ITXLivePlayListener: play events (event code plus a Bundle)
// and network status from a TXLivePlayer.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
