package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the system screens that supply a picture. The results come back to the activity's
 * onActivityResult under these request codes: 2 camera, 3 album, 4 crop (bitmap in the "data"
 * extra).
 */
public class UpadateImage {

    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_ALBUM = 3;
    private static final int REQUEST_CROP = 4;

    /**
     * Where the last takePhoto asked the camera to write, from Android 7.0 on: a MediaStore
     * content uri, read back with the content resolver.
     */
    public static Uri imageUriOne;

    /**
     * Where the last takePhoto asked the camera to write, below Android 7.0: a file path in
     * hmbhtemp.
     */
    public static String path;

    /**
     * Opens the camera. From Android 7.0 a file:// uri may not leave the app, so the camera writes
     * into a new MediaStore entry (imageUriOne); before that it writes to a file (path).
     */
    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "android_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            imageUriOne = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriOne);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
            path = file.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the picture picker; the result's data is the chosen picture's uri.
     */
    public static void chooseAblum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Opens the system crop screen on the picture, square, returning a 300x300 bitmap in the
     * result's "data" extra.
     */
    public static void startPhotoZoom(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
