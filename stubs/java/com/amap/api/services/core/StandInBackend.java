// Part of the AMap search SDK stand-ins (not an AMap class): the one way WeatherSearch and PoiSearch
// ask the backend stand-in, since AMap's server can't be had. It GETs <server><path> on a background
// thread, where <server> is the system property ahntv.server (default http://127.0.0.1:8080), and
// answers on the main thread with the envelope's data and rCode 1000 (AMap's success code), or with
// null and rCode 1804 when the server cannot be reached or 1900 when its answer is not a successful
// envelope ({"resultCode":"000",...,"data":{...}}).
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class StandInBackend {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NETWORK_ERROR = 1804;
    public static final int CODE_BAD_ANSWER = 1900;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Answer {
        void onAnswer(JSONObject data, int rCode);
    }

    private StandInBackend() {
    }

    public static void getAsync(final String pathAndQuery, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                int code;
                try {
                    JSONObject envelope = new JSONObject(get(pathAndQuery));
                    data = envelope.optJSONObject("data");
                    code = "000".equals(envelope.optString("resultCode")) && data != null
                            ? CODE_SUCCESS : CODE_BAD_ANSWER;
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                } catch (JSONException e) {
                    code = CODE_BAD_ANSWER;
                }
                final JSONObject result = code == CODE_SUCCESS ? data : null;
                final int rCode = code;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(result, rCode);
                    }
                });
            }
        }, "AMapStandIn").start();
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String pathAndQuery) throws IOException {
        String server = System.getProperty("ahntv.server", "http://127.0.0.1:8080");
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + pathAndQuery).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
