/*
 * Receives TXVodPlayer playback events and network status bundles, and each call also gets the
 * player that raised it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.listener;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

public interface IUsePlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);

}
