/*
 * Collects written feedback and a phone number or email, optionally with one picture, and posts
 * them to the feedback endpoint. A picture that is picked or captured comes back through
 * onActivityResult and is downscaled into a temp folder on external storage. getCosSign then
 * fetches a bucket, directory and signature, and uploadPic sends the file to Tencent COS, storing
 * the returned source URL in submitUrl. Submitting validates the fields and hands the text, the
 * contact and that URL to doSubMit, which posts on a monitored background task. The fields path,
 * submitUrl, popup and mPicDialog are shared by the click handler, the result handler and the
 * asynchronous callbacks, and the temp folder is wiped in onDestroy.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CosUseBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.AppConstant;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.PictureUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.UpadateImage;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.json.JSONObject;

/**
 * Overrides BaseActivity's initData, getContentLayout and addHeadColor; the views below are
 * ButterKnife bindings to ids in the feedback layout.
 */
public class AdviceFeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.tv_showLength)
    TextView tv_showLength;
    @BindView(R.id.iv_show_pic)
    ImageView iv_show_pic;
    @BindView(R.id.iv_delete_pic)
    ImageView iv_delete_pic;
    @BindView(R.id.et_phone_main)
    EditText et_phone_main;

    /**
     * Picture source sheet; it is null whenever no sheet is showing, which is how the picture
     * button toggles between opening and closing it.
     */
    PopupWindow popup = null;

    /**
     * Absolute path of the latest processed image in the temp folder, read by uploadPic; it is
     * cleared when the picture is removed or feedback succeeds.
     */
    String path = null;

    /**
     * Bucket, directory and signature from the last successful getCosSign response; uploadPic
     * reads it, so it must be set before the upload starts.
     */
    CosUseBean cosSignBean;

    /**
     * Wait dialog shown from the moment a picture is processed until its upload ends either way;
     * each dismiss path nulls it so a later call finds nothing to dismiss.
     */
    Dialog mPicDialog = null;

    /**
     * Remote URL of the uploaded picture, sent as image_url; it is null until an upload succeeds
     * and is replaced by an empty string at submit time when no picture was uploaded.
     */
    String submitUrl = null;


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏图标颜色


        // Caps the feedback at 800 characters, measured after trimming. For 805 characters the
        // text is cut to the first 800 of the trimmed text; setText fires this watcher again with
        // 800 characters, which takes the else branch and also shows 800/800.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                int numCount = content.length();
                if (numCount > 800) {
                    ToastUtils.showShort(getMyActivity(), "输入内容已大于800");
                    String subString = et_content.getText().toString().trim().substring(0, 800);//取长度取0-800
                    et_content.setText(subString);

                    tv_showLength.setText("800/800");
                } else {
                    tv_showLength.setText(numCount + "/" + "800");
                }
            }
        });

        // Only input that is entirely numeric per isNumeric is limited to 11 characters, so an
        // email address of any length is left alone. Typing a twelfth digit after 13812345678 cuts
        // the text back to those 11; setText re-enters this watcher with 11 digits, which pass
        // unchanged.
        et_phone_main.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                int numCount = content.length();

                if (isNumeric(content)) {
                    if (numCount > 11) {
                        String subString = et_phone_main.getText().toString().trim().substring(0, 11);//取长度取0-11
                        et_phone_main.setText(subString);
                    }

                }
            }
        });
    }

    /**
     * Single handler for back, submit, picture selection and picture removal, bound through
     * ButterKnife's OnClick.
     */
    @OnClick({R.id.rl_back, R.id.tv_submit, R.id.rl_select_picture, R.id.iv_delete_pic})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_select_picture:
                System.out.println("rl_select_picture");

                MyUtils.closeInputMethod(activity);
                //选择图片
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                } else {
                    // Tapping while the sheet is open closes it; otherwise a new sheet is built
                    // each time, drawn without clipping and lifted by the navigation bar height
                    // above the bottom of rl_main.
                    popup = makeWindow();
                    popup.setClippingEnabled(false);
                    popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                }
                break;

            case R.id.iv_delete_pic:
                // Removing the picture clears both the local path and the uploaded URL, so the
                // next submit sends an empty image_url.
                iv_delete_pic.setVisibility(View.GONE);
                iv_show_pic.setVisibility(View.GONE);
                path = null;
                submitUrl = null;
                break;
            case R.id.tv_submit:
                System.out.println("tv_submit");
                System.out.println("submit url--:" + submitUrl);

                String content = MyUtils.getEditTextContent(et_content);
                String mail_orPhone = MyUtils.getEditTextContent(et_phone_main);

                // The checks run in order (feedback text, then contact, then phone format), and
                // the first failure shows a toast and returns without sending.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getMyActivity(), "请输入反馈意见");
                    return;
                }

                if (TextUtils.isEmpty(mail_orPhone)) {
                    ToastUtils.showShort(getMyActivity(), "请输入手机号码或邮箱地址");
                    return;
                }

                System.out.println("mail_orPhone length--:" + mail_orPhone.length());

                // Only all-numeric contacts are checked as mobile numbers: the pattern needs 11
                // digits, starting with 1 and then 3, 4, 5, 7 or 8. 13812345678 passes and
                // 12812345678 is rejected; anything non-numeric, such as an email address, goes
                // through unchecked.
                if (isNumeric(mail_orPhone)) {
                    if (!mail_orPhone.matches("^1[34578](\\d{9})$")) {
                        ToastUtils.showLong(getMyActivity(), "请输入正确的手机号码");
                        return;
                    }
                }

                // The endpoint always gets an image_url parameter; without an upload it is the
                // empty string.
                if (TextUtils.isEmpty(submitUrl)) {
                    submitUrl = "";
                }

                doSubMit(content, mail_orPhone, submitUrl);

                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-screen popup from the select_photo_pop layout and stores it in popup as well
     * as returning it, so the listeners below can close it through the field. The dim area,
     * cancel, album and camera choices each dismiss the popup and null the field; the album and
     * camera choices then start UpadateImage's pickers, whose results arrive in onActivityResult.
     */
    private PopupWindow makeWindow() {
        View return_v = LayoutInflater.from(getMyActivity()).inflate(R.layout.select_photo_pop, null);
        popup = new PopupWindow(return_v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return_v.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                popup = null;
            }
        });

        return_v.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup = null;
                UpadateImage.chooseAblum(getMyActivity());
            }
        });

        return_v.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_photo");
                popup.dismiss();
                popup = null;
                UpadateImage.takePhoto(getMyActivity());
            }
        });


        return_v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });

        // Also runs for dismissals that bypass the buttons, so popup is null again afterwards and
        // the next picture tap opens a fresh sheet.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });

        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Each branch that ends with a non-empty path starts getCosSign and shows the wait dialog, and
     * the upload callbacks close that dialog later. A result other than RESULT_OK closes any
     * dialog still open and stops.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            System.out.println("not RESULT_OK");
            if (mPicDialog != null) {
                mPicDialog.dismiss();
                mPicDialog = null;
            }
            return;
        }

        switch (requestCode) {
            // From API 24 the image is read through UpadateImage.imageUriOne and written to the
            // temp folder, then decoded again at screen size and written a second time. Below 24,
            // the file at UpadateImage.path goes to startPhotoZoom and nothing is uploaded from
            // this branch.
            case 2:
                if (Build.VERSION.SDK_INT >= 24) {
                    Bitmap bitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
                    File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    File files = new File(f, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(files, bitmap);
                    String mPathString = files.getAbsolutePath();

                    System.out.println("mPathString--:" + mPathString);

                    Bitmap bitmap2 = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
                    File filesBipmap = new File(f, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(filesBipmap, bitmap2);
                    path = filesBipmap.getAbsolutePath();

                    long mSize2 = new File(path).length();
                    String mSize = MyUtils.getFormatSize(mSize2);
                    System.out.println(" mSize2--:" + mSize);

                    // Integer division puts the threshold at 1,049,600 bytes: 1,049,600 / 1024 is
                    // 1025 and triggers a second pass at half screen size, while 1,049,599 / 1024
                    // is 1024 and does not.
                    if (mSize2 / 1024 > 1024) {
                        System.out.println("再次压缩");
                        path = lastBitmapPath(path);
                    }

                    // lastBitmapPath returns null when decoding fails, so both the size log and
                    // the upload are guarded by an empty check.
                    String mSize3 = TextUtils.isEmpty(path) ? "" : MyUtils.getFormatSize(new File(path).length());
                    System.out.println(" mSize3-aaa2019-:" + mSize3);

                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("result take photo--:" + path);
                        getCosSign();
                        mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                        mPicDialog.show();
                    }

                } else {
                    String path = UpadateImage.path;
                    if (!TextUtils.isEmpty(path)) {
                        UpadateImage.startPhotoZoom(Uri.fromFile(new File(path)), this);
                    }
                }
                break;
            case 3:

                // Resolves the returned content URI to a file path through the MediaStore DATA
                // column, downscales that file to screen size into the temp folder and applies the
                // same second pass as above. Any exception ends in the read-failure toast instead
                // of an upload.
                try {
                    String[] mPath = {MediaStore.Images.Media.DATA};

                    Cursor cursor = managedQuery(data.getData(), mPath, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String pathStr = cursor.getString(pathIndex);
                            System.out.println(" 相册--:" + pathStr);
                            String mSize = MyUtils.getFormatSize(new File(pathStr).length());
                            System.out.println(" mSize--:" + mSize);

                            Bitmap bitmap = PictureUtil.getSmallBitmap(pathStr, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            File files = new File(f, "android_" + System.currentTimeMillis() + ".jpg");
                            PictureUtil.saveBitmap(files, bitmap);

                            path = files.getAbsolutePath();

                            long mSize2 = new File(path).length();
                            String mSizeMain = MyUtils.getFormatSize(mSize2);
                            System.out.println(" mSize2-aaa2019-:" + mSizeMain);

                            if (mSize2 / 1024 > 1024) {
                                System.out.println("再次压缩");
                                path = lastBitmapPath(path);
                            }

                            // If the second pass returned null, new File(null) throws here and the
                            // catch below reports a read failure.
                            String mSize3 = MyUtils.getFormatSize(new File(path).length());
                            System.out.println(" mSize3-aaa2019-:" + mSize3);

                            if (!TextUtils.isEmpty(path)) {
                                System.out.println("result take photo--:" + path);
                                getCosSign();
                                mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                                mPicDialog.show();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getMyActivity(), "图片读取失败");
                }
                break;
            case 4:
                // Takes the bitmap from the result's data extra and saves it without scaling or
                // the size check before starting the upload.
                Bundle extras = data.getExtras();
                Bitmap bitmap = (Bitmap) extras.get("data");
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                if (!f.exists()) {
                    f.mkdirs();
                }
                File files = new File(f, "android_" + System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(files, bitmap);

                path = files.getAbsolutePath();
                System.out.println("mPathString-UPLOAD_IMAGE-:" + path);

                if (!TextUtils.isEmpty(path)) {
                    System.out.println("result UPLOAD_IMAGE--:" + path);

                    getCosSign();
                    mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                    mPicDialog.show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Wipes the temp folder together with every image the result branches wrote; creating the
     * folder first means deleteFile always finds it. Exceptions are only printed, so
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {

        try {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!f.exists()) {
                f.mkdirs();
            }
            deleteFile(f);
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onDestroy();
    }

    /**
     * Deletes depth-first: a directory's children go before the directory itself, because
     * File.delete cannot remove a non-empty directory. The result of each delete is ignored.
     */
    private void deleteFile(File file) {

        if (file.exists()) {

            if (file.isFile()) {

                file.delete();

            } else if (file.isDirectory()) {

                File files[] = file.listFiles();

                for (int i = 0; i < files.length; i++) {

                    this.deleteFile(files[i]);

                }

                file.delete();

            }

        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.advice_feedback_activity;
    }


    /**
     * Returns null instead of throwing when the URI cannot be decoded.
     */
    public Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second downscale pass, bounded by half the screen width and height and saved as a new
     * timestamped jpg in the temp folder. It returns that file's absolute path, or null when
     * decoding yields nothing or any step throws.
     */
    private String lastBitmapPath(String photoPath) {

        try {

            Bitmap bitmap = PictureUtil.getSmallBitmap(photoPath, ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
            if (bitmap != null) {


                File f = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!f.exists()) {
                    f.mkdirs();
                }
                File files = new File(f, "android_" + System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(files, bitmap);
                String Path = files.getAbsolutePath();

                return Path;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return null;

    }

    /**
     * Fetches the bucket, directory and upload signature. Only resultCode "000" starts the upload,
     * and other responses and errors close the wait dialog.
     */
    private void getCosSign() {

        HttpUtils.build(activity)
                .load("/account/cos/getSign")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissPicDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                // cosSignBean has to be assigned before uploadPic runs, because
                                // the upload reads bucket, directory and sign from it.
                                cosSignBean = JSON.parseObject(jsonObject.getString("data"), CosUseBean.class);
                                uploadPic();

                            } else {
                                dismissPicDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissPicDialog();
                        }
                    }
                });

    }

    /**
     * Uploads the file at path through the COS_SH endpoint to the signed directory plus the local
     * file name, so android_123.jpg lands at directory/android_123.jpg. The file is sent in
     * 1,048,576-byte slices along with its SHA-1 and the fetched signature. putObjectAsyn returns
     * at once, and the listener finishes the work.
     */
    public void uploadPic() {
        String file_name = new File(path).getName();
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        //初始化COSClient
        final COSClient cosClient = new COSClient(getApplicationContext(), AppConstant.TencentCloud.APPID, config,
                AppConstant.TencentCloud.PERSISTENCEID);

        final PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(cosSignBean.bucket);

        putObjectRequest.setCosPath(cosSignBean.directory + File.separator + file_name);
        putObjectRequest.setSrcPath(path);//上传文件的本地路径
        putObjectRequest.setInsertOnly("0");
        putObjectRequest.setSign(cosSignBean.sign);
        putObjectRequest.setSliceFlag(true);
        // 设置分片上传大小为1M
        putObjectRequest.setSlice_size(1024 * 1024);
        // 设置sha
        putObjectRequest.setSha(SHA1Utils.getFileSha1(path));
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // Only code 0 with message SUCCESS counts as success. The source URL becomes
                // submitUrl, and the view changes are posted to the UI thread, where the dialog
                // closes and a 100 dp centre-cropped thumbnail loads from that URL.
                final PutObjectResult result = (PutObjectResult) cosResult;
                if (result != null) {
                    if (result.code == 0 && (result.msg).equals("SUCCESS")) {
                        System.out.println("access_url--:" + result.access_url);
                        System.out.println("source_url--:" + result.source_url);
                        submitUrl = result.source_url;
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPicDialog != null) {
                                    mPicDialog.dismiss();
                                    mPicDialog = null;
                                }

                                iv_delete_pic.setVisibility(View.VISIBLE);
                                iv_show_pic.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(result.source_url)) {
                                    Picasso.with(getMyActivity())
                                            .load(result.source_url)
                                            .placeholder(R.mipmap.default_img_news)
                                            .config(Bitmap.Config.RGB_565)
                                            .resize(DensityUtils.dp2px(getMyActivity(), 100.0F), DensityUtils.dp2px(getMyActivity(), 100.0F))
                                            .centerCrop()
                                            .into(iv_show_pic);
                                }
                            }
                        });

                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                        dismissPicDialog();
                    }
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                Log.w("TEST", "An error occurred during the upload: ret =" + cosResult.code + "; msg =" + cosResult.msg);
                com.blankj.utilcode.util.ToastUtils.showShort(cosResult.msg);
                if (mPicDialog != null) {
                    mPicDialog.dismiss();
                    mPicDialog = null;
                }
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // Logs currentSize over totalSize as a whole percentage; for 524,288 of 2,097,152
                // bytes it logs 25%.
                Log.w("TEST", "Progress: " + (int) ((currentSize / (float) totalSize) * 100) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                dismissPicDialog();
            }
        });
        cosClient.putObjectAsyn(putObjectRequest);
    }

    /**
     * Shared by the error paths; it does nothing when no dialog is open.
     */
    private void dismissPicDialog() {
        if (mPicDialog != null) {
            mPicDialog.dismiss();
            mPicDialog = null;
        }
    }

    /**
     * Posts the feedback on a monitored task with a wait indicator; the Callable sends the request
     * synchronously, and the String it returns is what handleDone parses.
     */
    private void doSubMit(String content, String mobile, String image_url) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后…") {

            @Override
            protected void handleDone(Object returnObj) {
                String str = (String) returnObj;
                System.out.println("doSubMit-:" + str);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On resultCode 000 the form and picture state are cleared and the screen
                        // closes; any other code shows the server's message. A response that is
                        // not JSON or has no message field is only printed.
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                String scuess = jsonObject.getString("message");
                                System.out.println("msg--:" + scuess);
                                ToastUtils.showLong(getMyActivity(), "提交成功,感谢您的反馈意见");
                                iv_delete_pic.setVisibility(View.GONE);
                                iv_show_pic.setVisibility(View.GONE);
                                path = null;
                                submitUrl = null;
                                et_content.setText("");
                                et_phone_main.setText("");
                                finish();
                            } else {
                                String fail = jsonObject.getString("message");
                                System.out.println("msg--:" + fail);
                                ToastUtils.showLong(getMyActivity(), fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable ");
                com.blankj.utilcode.util.ToastUtils.showShort("提交失败");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/account/feedback/tipoff")
                            .param("content", content)
                            .param("mobile", mobile)
                            .param("image_url", image_url)
                            .headerToken()
                            .postString_Sync();

                } catch (Throwable e) {
                    // Callable.call may throw only Exception, so any Throwable from the HTTP call
                    // is wrapped in one.
                    throw new Exception(e);
                }
            }
        });

    }

    /**
     * The pattern [0-9]* is matched against a single character, so the result is true only for a
     * leading digit: 1abc gives true and a1 gives false. An empty string throws at charAt(0).
     */
    public boolean isStartWithNumber(String content) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher("" + content.charAt(0));
        if (isNum.matches()) {
            System.out.println("pipei");
            return true;
        } else {
            return false;
        }

    }

    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
