// Stand-in for the Tencent RTMP SDK's TXLivePlayer. This host decodes and draws nothing: the
// player opens the URL on a background thread only to learn how long the media is, then runs a
// play clock and reports on the main looper the events the app listens for:
//   2004 play begin, once the media is open;
//   2005 progress every 500 ms, with EVT_PLAY_PROGRESS_MS, EVT_PLAY_DURATION_MS and
//        EVT_PLAYABLE_DURATION_MS (ints, milliseconds), only when the length is known;
//   2006 play end, when the clock reaches the length;
//   -2301 network disconnect, when the URL cannot be opened.
// Every event Bundle carries EVT_MSG. The length is known for an HLS playlist that ends with
// #EXT-X-ENDLIST (sum of its #EXTINF durations; a master playlist is followed to its first
// variant) and for an MP4 file (its mvhd box). Anything else (rtmp:// URLs, live playlists, other
// formats) plays like a live stream, until stopPlay. pause / resume hold and continue the clock.
// Network status callbacks are not sent.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TXLivePlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXLivePlayConfig mConfig;
    private TXCloudVideoView mPlayerView;
    private boolean mHardwareDecode;
    private int mRenderRotation;
    private int mRenderMode;
    private Map<String, String> mHeaders = new HashMap<>();
    private boolean mAutoPlay = true;

    // Play state, touched on the main thread only. mSession changes on every start and stop, so
    // work left over from an earlier session is dropped.
    private int mSession;
    private boolean mStarted;
    private boolean mPrepared;
    private boolean mPaused;
    private long mDurationMs;
    private long mPositionMs;
    private long mAnchorUptimeMs;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        mPlayerView = playerView;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        // Always reports success here; the SDK returns false where hardware decoding is not
        // supported.
        mHardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    /**
     * Returns 0 when playback starts, -1 for an empty URL and -2 for a URL this player cannot open.
     */
    public int startPlay(String playUrl, int playType) {
        // playType is ignored, so only the scheme of playUrl decides; the SDK uses playType to
        // pick the stream protocol and rejects an unknown one.
        return open(playUrl);
    }

    public int stopPlay(boolean clearLastFrame) {
        // clearLastFrame is ignored, as no frame is ever drawn.
        mSession++;
        mMainHandler.removeCallbacks(mTick);
        mStarted = false;
        mPrepared = false;
        mPaused = false;
        mPositionMs = 0;
        mDurationMs = 0;
        return 0;
    }

    /**
     * Nothing is ever recorded, so there is nothing to stop.
     */
    public int stopRecord() {
        return 0;
    }

    public void pause() {
        if (!mStarted || mPaused) {
            return;
        }
        mPositionMs = currentPositionMs();
        mPaused = true;
        mMainHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (!mStarted || !mPaused) {
            return;
        }
        mPaused = false;
        mAnchorUptimeMs = SystemClock.uptimeMillis();
        scheduleTick();
    }

    public boolean isPlaying() {
        return mStarted && !mPaused;
    }

    // The calls below serve TXVodPlayer, which plays through this class.

    void setHeaders(Map<String, String> headers) {
        mHeaders = new HashMap<>(headers);
    }

    void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    void seek(float seconds) {
        if (!mStarted) {
            return;
        }
        long target = Math.max(0, (long) (seconds * 1000));
        if (mDurationMs > 0) {
            target = Math.min(target, mDurationMs);
        }
        mPositionMs = target;
        mAnchorUptimeMs = SystemClock.uptimeMillis();
        mMainHandler.removeCallbacks(mTick);
        scheduleTick();
    }

    float getCurrentPlaybackTime() {
        return currentPositionMs() / 1000f;
    }

    int open(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        String scheme = Uri.parse(playUrl).getScheme();
        boolean localFile = playUrl.startsWith("/") || "file".equalsIgnoreCase(scheme);
        if (!localFile && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !"rtmp".equalsIgnoreCase(scheme)) {
            return -2;
        }
        stopPlay(false);
        final int session = mSession;
        mStarted = true;
        mPaused = !mAutoPlay;
        final Map<String, String> headers = new HashMap<>(mHeaders);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration;
                try {
                    duration = probeDurationMs(playUrl, headers, 0);
                } catch (IOException e) {
                    final String message = "Network disconnected, could not open " + playUrl + ": " + e;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (session == mSession) {
                                stopPlay(false);
                                // Sent at the first failed open with no reconnect attempts,
                                // whereas the SDK sends this code only after its own reconnects
                                // fail.
                                dispatch(PLAY_ERR_NET_DISCONNECT, message, null);
                            }
                        }
                    });
                    return;
                }
                final long durationMs = duration;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPrepared(session, durationMs);
                    }
                });
            }
        }, "TXLivePlayer-open").start();
        return 0;
    }

    private void onPrepared(int session, long durationMs) {
        if (session != mSession || !mStarted) {
            return;
        }
        mPrepared = true;
        mDurationMs = durationMs;
        mAnchorUptimeMs = SystemClock.uptimeMillis();
        // Play begin is the first event here; the SDK also sends connection and first-frame events
        // such as 2001 and 2003.
        dispatch(PLAY_EVT_PLAY_BEGIN, "Play begin", null);
        if (session == mSession) {
            scheduleTick();
        }
    }

    private void scheduleTick() {
        if (mPrepared && !mPaused && mDurationMs > 0) {
            mMainHandler.removeCallbacks(mTick);
            mMainHandler.postDelayed(mTick, PROGRESS_INTERVAL_MS);
        }
    }

    private void tick() {
        if (!mPrepared || mPaused || mDurationMs <= 0) {
            return;
        }
        int session = mSession;
        long position = currentPositionMs();
        Bundle progress = new Bundle();
        progress.putInt("EVT_PLAY_PROGRESS_MS", (int) position);
        progress.putInt("EVT_PLAY_DURATION_MS", (int) mDurationMs);
        progress.putInt("EVT_PLAYABLE_DURATION_MS", (int) mDurationMs);
        if (position >= mDurationMs) {
            mPositionMs = mDurationMs;
            mPaused = true;
            mStarted = false;
            mPrepared = false;
            dispatch(PLAY_EVT_PLAY_PROGRESS, "Play progress", progress);
            if (session == mSession) {
                dispatch(PLAY_EVT_PLAY_END, "Play end", null);
            }
            return;
        }
        dispatch(PLAY_EVT_PLAY_PROGRESS, "Play progress", progress);
        if (session == mSession) {
            scheduleTick();
        }
    }

    private long currentPositionMs() {
        if (!mPrepared || mPaused) {
            return mPositionMs;
        }
        long position = mPositionMs + SystemClock.uptimeMillis() - mAnchorUptimeMs;
        return mDurationMs > 0 ? Math.min(position, mDurationMs) : position;
    }

    private void dispatch(int event, String message, Bundle param) {
        Bundle bundle = param == null ? new Bundle() : param;
        bundle.putString("EVT_MSG", message);
        ITXLivePlayListener listener = mListener;
        if (listener != null) {
            listener.onPlayEvent(event, bundle);
        }
    }

    // ---- length of the media, read on the background thread ----

    private static long probeDurationMs(String url, Map<String, String> headers, int depth)
            throws IOException {
        if (url.regionMatches(true, 0, "rtmp:", 0, 5)) {
            return 0;
        }
        BufferedInputStream in = new BufferedInputStream(openStream(url, headers));
        try {
            in.mark(16);
            byte[] head = new byte[8];
            int n = readUpTo(in, head);
            in.reset();
            if (n >= 7 && new String(head, 0, 7, "ISO-8859-1").equals("#EXTM3U")) {
                return hlsDurationMs(url, in, headers, depth);
            }
            if (n == 8 && isBoxType(head)) {
                return mp4DurationMs(new DataInputStream(in));
            }
            return 0;
        } finally {
            in.close();
        }
    }

    private static InputStream openStream(String url, Map<String, String> headers) throws IOException {
        if (url.startsWith("/")) {
            return new FileInputStream(url);
        }
        if (url.regionMatches(true, 0, "file:", 0, 5)) {
            return new FileInputStream(Uri.parse(url).getPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        return connection.getInputStream();
    }

    /**
     * Sum of the segment durations of a finished playlist; 0 for a live one.
     */
    private static long hlsDurationMs(String url, InputStream in, Map<String, String> headers, int depth)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        double seconds = 0;
        boolean ended = false;
        boolean variantNext = false;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                try {
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } catch (NumberFormatException ignored) {
                    // a malformed entry adds nothing
                }
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                if (depth >= 3) {
                    return 0;
                }
                String variant;
                if (url.startsWith("/") || url.regionMatches(true, 0, "file:", 0, 5)) {
                    File playlist = new File(url.startsWith("/") ? url : Uri.parse(url).getPath());
                    variant = new File(playlist.getParentFile(), line).getPath();
                } else {
                    variant = new URL(new URL(url), line).toString();
                }
                return probeDurationMs(variant, headers, depth + 1);
            }
        }
        return ended ? (long) (seconds * 1000) : 0;
    }

    private static boolean isBoxType(byte[] head) {
        for (int i = 4; i < 8; i++) {
            int c = head[i] & 0xff;
            if (!(c >= 'a' && c <= 'z') && !(c >= 'A' && c <= 'Z') && !(c >= '0' && c <= '9') && c != ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the MP4 boxes down into moov and reads the length from mvhd; 0 if there is none.
     */
    private static long mp4DurationMs(DataInputStream in) throws IOException {
        byte[] type = new byte[4];
        while (true) {
            long size;
            try {
                size = in.readInt() & 0xffffffffL;
            } catch (EOFException end) {
                return 0;
            }
            in.readFully(type);
            String name = new String(type, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (name.equals("moov")) {
                continue;
            }
            if (name.equals("mvhd")) {
                int version = in.readUnsignedByte();
                skipFully(in, 3);
                long timescale;
                long duration;
                if (version == 1) {
                    skipFully(in, 16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    skipFully(in, 8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale > 0 ? duration * 1000 / timescale : 0;
            }
            if (size == 0) {
                return 0;
            }
            skipFully(in, size - header);
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private static int readUpTo(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
