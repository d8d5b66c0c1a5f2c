// Stand-in for the Tencent COS SDK's COSClient: putObjectAsyn stores the file with the backend
// stand-in instead of Tencent COS. On a background thread it sends the file's bytes as the body of
// POST <server>/upload?name=<url-encoded cos path>, where <server> is the system property
// ahntv.server (default http://127.0.0.1:8080), and reads the stored file's URL from data.url of
// the answer {"resultCode":"000","message":"ok","data":{"url":...}}. The request's listener hears,
// on that thread, onProgress while the bytes are sent, then onSuccess with a PutObjectResult (code
// 0, msg "SUCCESS", access_url = source_url = that URL) or onFailed (code -1 and the reason).
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class COSClient {

    private final String mAppid;
    private final COSClientConfig mConfig;

    /**
     * context and persistenceId are ignored, and appid and config are only kept; the SDK uses the
     * appid and region to address the upload.
     */
    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
        mAppid = appid;
        mConfig = config;
    }

    public void putObjectAsyn(final PutObjectRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IUploadTaskListener listener = request.getListener();
                COSResult result;
                try {
                    result = upload(request, listener);
                } catch (IOException | JSONException e) {
                    COSResult failure = new COSResult();
                    failure.code = -1;
                    failure.msg = "upload failed: " + e.getMessage();
                    result = failure;
                }
                if (listener == null) {
                    return;
                }
                // onCancel is never called in this stub, since an upload cannot be cancelled here.
                if (result.code == 0) {
                    listener.onSuccess(request, result);
                } else {
                    listener.onFailed(request, result);
                }
            }
        }, "COSClient-upload").start();
    }

    private static COSResult upload(PutObjectRequest request, IUploadTaskListener listener)
            throws IOException, JSONException {
        File file = new File(request.getSrcPath());
        long total = file.length();
        String server = System.getProperty("ahntv.server", "http://127.0.0.1:8080");
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // The request's bucket and sign are never sent, unlike the SDK, which puts the bucket in
        // the upload address and sends the signature with the request.
        URL url = new URL(server + "/upload?name=" + URLEncoder.encode(request.getCosPath(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (listener != null) {
                        listener.onProgress(request, sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = body == null ? "" : readAll(body);
            COSResult failure = new COSResult();
            failure.code = -1;
            if (status >= 400) {
                failure.msg = "upload failed: HTTP " + status;
                return failure;
            }
            JSONObject json = new JSONObject(answer);
            JSONObject data = json.optJSONObject("data");
            String fileUrl = data == null ? "" : data.optString("url");
            if (!"000".equals(json.optString("resultCode")) || fileUrl.isEmpty()) {
                failure.msg = json.optString("message", "upload failed");
                return failure;
            }
            PutObjectResult result = new PutObjectResult();
            result.code = 0;
            result.msg = "SUCCESS";
            result.access_url = fileUrl;
            result.source_url = fileUrl;
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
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
    }
}
