// Stand-in for the Tencent RTMP SDK's TXVodPlayer: on-demand playback through the stand-in
// TXLivePlayer's play clock (see there for the events, the Bundle keys and how the length of the
// media is found), reported to an ITXVodPlayListener together with this player. Adds seek (in
// seconds), the current position and auto-play; decodes and draws nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final TXLivePlayer mPlayer;
    private ITXVodPlayListener mListener;

    public TXVodPlayer(Context context) {
        mPlayer = new TXLivePlayer(context);
        mPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                ITXVodPlayListener listener = mListener;
                if (listener != null) {
                    listener.onPlayEvent(TXVodPlayer.this, event, param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
                ITXVodPlayListener listener = mListener;
                if (listener != null) {
                    listener.onNetStatus(TXVodPlayer.this, status);
                }
            }
        });
    }

    public void setConfig(TXVodPlayConfig config) {
        mPlayer.setHeaders(config.getHeaders());
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        mPlayer.setPlayerView(playerView);
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return mPlayer.enableHardwareDecode(enable);
    }

    public void setRenderRotation(int rotation) {
        mPlayer.setRenderRotation(rotation);
    }

    public void setRenderMode(int mode) {
        mPlayer.setRenderMode(mode);
    }

    /**
     * false: startPlay opens the media but waits for resume() before the clock runs.
     */
    public void setAutoPlay(boolean autoPlay) {
        mPlayer.setAutoPlay(autoPlay);
    }

    /**
     * Returns 0 when playback starts, -1 for an empty URL and -2 for a URL this player cannot open.
     */
    public int startPlay(String playUrl) {
        return mPlayer.open(playUrl);
    }

    public int stopPlay(boolean clearLastFrame) {
        return mPlayer.stopPlay(clearLastFrame);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void seek(float seconds) {
        mPlayer.seek(seconds);
    }

    /**
     * Position of the play clock in seconds.
     */
    public float getCurrentPlaybackTime() {
        return mPlayer.getCurrentPlaybackTime();
    }
}
