/*
 * Lets the user write a report with a contact and optional pictures, then posts it to the backend
 * under the category_id passed in the Intent. A picture's path goes from onActivityResult, which
 * saves a compressed JPEG in the hmbhtemp folder and stores its path in the shared path field. It
 * then goes to getCosSign, which fetches upload credentials into cosSignBean, and then to
 * uploadPic, which reads both fields and, on success, adds the remote URL to mList for the grid.
 * On submit, getPicPath joins those URLs for doSubMit, and onDestroy deletes the temporary folder.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.FaBuPicGridAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CosUseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.GridFaBuVO;
import org.dravirix.dolphin.tv.ahntv.cn.event.BaoLiaoRefresh;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.AppConstant;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.PictureUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.UpadateImage;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;
import org.json.JSONObject;

public class BaoLiaoPublishActivity extends BaseActivity{

    @BindView(R.id.rl_main)
    LinearLayout rl_main;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.et_fangshi)
    EditText et_fangshi;

    @BindView(R.id.my_grid1)
    GridViewForScrollView my_grid1;

    FaBuPicGridAdapter mAdapter = null;
    /**
     * Local file of the most recently captured or compressed image; onActivityResult writes it
     * before calling getCosSign, and uploadPic reads it only when the signature arrives, so a
     * later result replaces what gets uploaded.
     */
    String path = null;

    /**
     * Backs the picture grid; entry 0 is the type-1 placeholder added in initData, and every
     * successful upload appends one more entry, so the size is uploaded pictures plus one.
     */
    List<GridFaBuVO> mList = new ArrayList<>();

    /**
     * Requested all at once with code 12 when the camera permission is missing;
     * onRequestPermissionsResult only inspects the first result, which is CAMERA's.
     */
    public String[] current_use_permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_baoliao_fabu;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * Read once from the launching Intent and sent as the category_id parameter on submit; it is
     * null when the extra is absent.
     */
    String category_id = null;

    @Override
    protected void initData() {

        // The light-status-bar flag makes the system draw dark status bar icons over the light
        // header.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        category_id = intent.getStringExtra("category_id");
        System.out.println("category_id--:" + category_id);

        // The type-1 item is the placeholder cell; getPicPath skips type 1, so it is never sent as
        // an image URL.
        GridFaBuVO item1 = new GridFaBuVO();
        item1.setType(1);
        mList.add(item1);

        mAdapter = new FaBuPicGridAdapter(activity, mList);
        my_grid1.setAdapter(mAdapter);

        // Only CAMERA is checked, yet the request asks for the whole current_use_permission array
        // so related permissions are granted together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("没有权限  没有权限");
            ActivityCompat.requestPermissions(this, current_use_permission, 12);
        }
        //没有绑定 返回到绑定页面
        if (!MyUtils.getCurrentUser(activity).is_bind) {
            System.out.println("没有绑定");
            startActivity(BindActivity.class);
            finish();
        }
    }

    //权限处理结果
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 matches the request in initData; any other code goes to the base class
        // unchanged.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("权限通过 权限通过权限通过权限通过");
            } else {
                ToastUtils.showLong(getMyActivity(), "权限被禁止,可能无法正常使用哦");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.rl_back, R.id.bt_fabu})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.bt_fabu:
                //提交数据
                String content = MyUtils.getEditTextContent(et_content);
                String contact = MyUtils.getEditTextContent(et_fangshi);

                // Content is validated before contact, so only the first missing field is
                // reported; pictures are optional and usePath may be empty.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getMyActivity(), "请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.showShort(getMyActivity(), "请输入联系方式");
                    return;
                }

                //提交数据
                String usePath = getPicPath();
                System.out.println("usePath--:" + usePath);

                doSubMit(content, contact, usePath);
                break;
        }
    }

    /**
     * Toggles the photo-source popup: a second call while it is showing closes it instead of
     * opening another.
     */
    public void processSelectPhoto() {
        //1.关闭输入法
        MyUtils.closeInputMethod(activity);
        // The limit counts the placeholder, so seven entries mean six pictures have already been
        // added.
        if (mList.size() >= 7) {
            ToastUtils.showShort(getMyActivity(), "图片不能大于6张");
            return;
        }
        if (popup != null) {
            //消失
            popup.dismiss();
            popup = null;
        } else {
            //显示
            popup = makeWindow();
            popup.setClippingEnabled(false);
            // The bottom offset of the navigation bar height keeps the full-screen popup's content
            // above the system buttons.
            popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
        }
    }

    PopupWindow popup = null;
    /**
     * Builds the full-screen chooser whose actions start the gallery or camera flow; each handler
     * dismisses the popup and clears the field first so processSelectPhoto creates a fresh window
     * next time.
     */
    private PopupWindow makeWindow() {
        View viewContent = LayoutInflater.from(getMyActivity()).inflate(
                R.layout.select_photo_pop, null);
        popup = new PopupWindow(viewContent, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        //点击空白处 消失
        View view_click = viewContent.findViewById(R.id.view_click);
        view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        //相册选择
        viewContent.findViewById(R.id.tv_xiangche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_xiangche");
                popup.dismiss();
                popup = null;
                UpadateImage.chooseAblum(getMyActivity());
            }
        });
        //拍照
        viewContent.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_photo");
                popup.dismiss();
                popup = null;
                UpadateImage.takePhoto(getMyActivity());
            }
        });
        viewContent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                popup.dismiss();
                popup = null;
            }
        });
        // Dismissal by back press or an outside touch also clears the field, keeping
        // processSelectPhoto's null check accurate.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("onDismiss");
                popup = null;
            }
        });
        // Focusable plus a transparent background and outside-touchable lets a tap outside or the
        // back key close the window.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;
    }

    //上传图片

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String mPathString = "";
        Bitmap bitmap = null;
        Bitmap newBitmap = null;
        // A cancelled pick or capture still closes any waiting dialog so the screen is not left
        // blocked.
        if (resultCode != RESULT_OK) {
            System.out.println("not RESULT_OK");
            if (mPicDialog != null) {
                mPicDialog.dismiss();
                mPicDialog = null;
            }
            return;
        }
        switch (requestCode) {
            case 2:
                // From Android N onward the image is read through the content Uri kept in
                // UpadateImage.imageUriOne; older versions pass the file path in UpadateImage.path
                // to the crop step instead.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    bitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());

                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Full-size copy saved first so getSmallBitmap can decode it from a file path
                    // scaled to the screen.
                    File file_n = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(file_n, bitmap);
                    mPathString = file_n.getAbsolutePath();
                    System.out.println("mPathString--:" + mPathString);

                    newBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                    // If this name falls in the same millisecond as the one above, the save
                    // overwrites that file; path still points to the scaled image.
                    File file2 = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(file2, newBitmap);
                    path = file2.getAbsolutePath();

                    //压缩后的图片大于1M 再次压缩
                    String mSize = MyUtils.getFormatSize(new File(path).length());
                    System.out.println(" mSize2--:" + mSize);
                    // Integer division by 1024 gives kilobytes; for example 1,200,000 bytes is
                    // 1171 KB, above 1024, so the image is shrunk again at half the screen size.
                    if (new File(path).length()/ 1024 > 1024) {
                        System.out.println("再次压缩");
                        path = lastBitmapPath(path);
                    }
                    // lastBitmapPath may return null, which leaves the size text empty and skips
                    // the upload below.
                    mSize = path == null ? "" : MyUtils.getFormatSize(new File(path).length());
                    System.out.println(" mSize3-aaa2019-:" + mSize);

                    // The upload runs only when a file path exists; the dialog stays up until one
                    // of the upload callbacks dismisses it.
                    if (!TextUtils.isEmpty(path)) {
                        System.out.println("result take photo--:" + path);
                        //上传图片
                        getCosSign();
                        mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                        mPicDialog.show();
                    }

                } else {
                    mPathString = UpadateImage.path;
                    if (!TextUtils.isEmpty(mPathString)) {
                        File tempFile = new File(mPathString);
                        UpadateImage.startPhotoZoom(Uri.fromFile(tempFile), this);
                    }
                }
                break;
            case 3:
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The gallery result Uri is resolved to a file path through the MediaStore
                    // DATA column; a null cursor or empty result skips the whole branch.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    if (cursor != null && cursor.moveToNext()) {
                        // 图片路径所在列的索引
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        mPathString = cursor.getString(column_index);
                        System.out.println(" 相册--:" + mPathString);

                        File file3 = new File(mPathString);
                        String mSize = MyUtils.getFormatSize(file3.length());
                        System.out.println(" mSize--:" + mSize);
                        newBitmap = PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

                        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file2 = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
                        PictureUtil.saveBitmap(file2, newBitmap);
                        path = file2.getAbsolutePath();

                        //压缩后的图片大于1M 再次压缩
                        mSize = MyUtils.getFormatSize(new File(path).length());
                        System.out.println(" mSize2-aaa2019-:" + mSize);
                        // Same 1024 KB threshold as the camera branch: an oversized result is
                        // compressed again at half the screen dimensions.
                        if (new File(path).length()/ 1024 > 1024) {
                            System.out.println("再次压缩");
                            path = lastBitmapPath(path);
                        }
                        mSize = MyUtils.getFormatSize(new File(path).length());
                        System.out.println(" mSize3-aaa2019-:" + mSize);

                        if (!TextUtils.isEmpty(path)) {
                            System.out.println("result take photo--:" + path);
                            //上传图片
                            getCosSign();
                            mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                            mPicDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4: // 相机拍摄返回
                // This branch stores the bitmap from the result's "data" extra as is, with no
                // screen-size compression.
                Bundle extras = data.getExtras();
                bitmap = (Bitmap) extras.get("data");

                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file2 = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(file2, bitmap);
                mPathString = file2.getAbsolutePath();
                System.out.println("mPathString-UPLOAD_IMAGE-:" + mPathString);
                if (!TextUtils.isEmpty(mPathString)) {
                    System.out.println("result UPLOAD_IMAGE--:" + mPathString);
                    //上传图片
                    path = mPathString;
                    getCosSign();
                    mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                    mPicDialog.show();
                }
                break;
        }
    }

    //程序关闭所有缓存文件

    @Override
    protected void onDestroy() {
        // The temporary folder holds every compressed copy made on this screen and is removed with
        // its contents when the activity is destroyed.
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            deleteFile(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Deletes depth first: children go before their directory, since a directory must be empty
     * before File.delete can remove it.
     */
    private void deleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
                file.delete(); // 删除文件夹
            }
        }
    }

//由于 Android 7.0（以上）相机拍照获取图片不能使用 uri 的问题。可以使用下面的方法获取 bitmap。
    public Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            // Decoding through the content resolver avoids a raw file path; any failure returns
            // null to the caller.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second compression pass with bounds of half the screen, e.g. a 1080×1920 screen gives
     * 540×960; returns the new file path, or null when decoding fails or an exception occurs.
     */
    private String lastBitmapPath(String mPathString_c) {
        try {
            Bitmap newBitmap2 = PictureUtil.getSmallBitmap(mPathString_c, ScreenUtils.getScreenWidth(activity)/2, ScreenUtils.getScreenHeight(activity)/2);

            if(newBitmap2!=null) {
                File dir = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file2 = new File(dir, "android_" + System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(file2, newBitmap2);

                return file2.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //腾讯云  取得签名信息
    CosUseBean cosSignBean;

    /**
     * Fetches the bucket, directory and signature for one upload from the backend with the user's
     * token; only resultCode "000" continues to uploadPic, while other codes or network errors
     * close the waiting dialog.
     */
    private void getCosSign() {
        HttpUtils.build(activity).load("/account/cos/getSign").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int type) {
                e.printStackTrace();
                dismissPicDialogOnUi();
            }

            @Override
            public void onResponse(String response, int type) {
                System.out.println("response-:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String resultCode = obj.optString("resultCode", "");
                    if ("000".equals(resultCode)) {
                        // The data field is itself a JSON string, so it is parsed a second time
                        // into CosUseBean.
                        cosSignBean = JSON.parseObject((String) obj.getString("data"), CosUseBean.class);
                        //上传图片
                        uploadPic();
                    } else {
                        dismissPicDialogOnUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the file in path to the signed bucket under the signed directory, keeping the local
     * file name; e.g. directory "img" and file "android_1.jpg" give the remote path
     * img/android_1.jpg with the platform separator.
     */
    public void uploadPic() {
        String cosPath = "";
        String srcPath = path;

        String filename = new File(srcPath).getName();
        cosPath = cosSignBean.directory + File.separator + filename;

        //初始化
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        COSClient cos = new COSClient(getApplicationContext(), AppConstant.TencentCloud.APPID, config,
                AppConstant.TencentCloud.PERSISTENCEID);

        PutObjectRequest put = new PutObjectRequest();
        //设置bucket
        put.setBucket(cosSignBean.bucket);
        put.setCosPath(cosPath);
        put.setSrcPath(srcPath);
        put.setInsertOnly("0");
        put.setSign(cosSignBean.sign);

        //设置分片上传
        put.setSliceFlag(true);
        //设置分片上传的大小
        put.setSlice_size(1 * 1024 * 1024);
        // 设置断点续传对比sha
        put.setSha(SHA1Utils.getFileSha1(srcPath));

// 异步方法
        put.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                if (result != null) {
                    // Success needs both code 0 and the exact message "SUCCESS"; any other
                    // combination is treated as a failure.
                    if (result.code == 0 && result.msg.equals("SUCCESS")) {
                        //结果处理
                        System.out.println("access_url--:" + result.access_url);
                        System.out.println("source_url--:" + result.source_url);
                        submitUrl = result.source_url;

                        // The list, adapter and dialog are changed only on the UI thread, so the
                        // grid is redrawn safely from this listener.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPicDialog != null) {
                                    mPicDialog.dismiss();
                                    mPicDialog = null;
                                }

                                if (!TextUtils.isEmpty(result.source_url)) {
                                    // setType is not called, so this entry is not the type-1
                                    // placeholder and getPicPath includes its URL.
                                    GridFaBuVO item1 = new GridFaBuVO();
                                    item1.setPath(result.source_url);
                                    mList.add(item1);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                        dismissPicDialogOnUi();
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
            public void onProgress(COSRequest cosRequest, long current, long total) {
                // The percentage is current over total in float, times 100, then truncated; e.g.
                // 1536 of 2048 bytes prints 75%.
                Log.w("TEST", "Progress: " + (int) (((float) current / total) * 100) +
                        "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                com.blankj.utilcode.util.ToastUtils.showShort("上传失败");
                dismissPicDialogOnUi();
            }
        });
        cos.putObjectAsyn(put);
    }

    String submitUrl = null;
    Dialog mPicDialog = null;

    /**
     * Safe to call from any callback thread: the dialog is dismissed and cleared on the UI thread,
     * and a null dialog is ignored.
     */
    private void dismissPicDialogOnUi() {
        getMyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPicDialog != null) {
                    mPicDialog.dismiss();
                    mPicDialog = null;
                }
            }
        });
    }

    /**
     * Runs the blocking tipoff POST inside DCTaskMonitorCallBack's monitored task and hands its
     * response string to handleDone; usePath is sent as image_url, empty when no picture was
     * uploaded.
     */
    private void doSubMit(final String content, final String contact, final String usePath) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后…") {

            @Override
            protected void handleDone(Object result) {
                final String result_zhuti = (String) result;
                System.out.println("doSubMit-:" + result_zhuti);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result_zhuti);
                            String resultCode = obj.optString("resultCode", "");
                            // On "000" the form is cleared, a BaoLiaoRefresh event lets
                            // subscribers reload their lists, and the screen closes; any other
                            // code shows the server's message.
                            if ("000".equals(resultCode)) {
                                String msg = obj.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getMyActivity(), "提交成功");

                                et_content.setText("");
                                et_fangshi.setText("");
                                //发送播报刷新
                                EventBus.getDefault().post(new BaoLiaoRefresh());

                                //退出界面
                                finish();
                            } else {
                                String msg = obj.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showLong(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable error) {
                // A failed request is only logged; the screen stays open with its input kept.
                error.printStackTrace();
                System.out.println("ThrowableThrowable ");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getMyActivity())
                            .load("/broke/tipoff")
                            .param("content", content)
                            .param("mobile", contact)
                            .param("category_id", category_id)
                            .param("image_url", usePath)
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable throwable) {
                    // Wrapping lets any Throwable from the synchronous call leave call(), whose
                    // signature only allows Exception.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Joins the URLs of every non-placeholder entry with commas and cuts the trailing comma, e.g.
     * placeholder, a, b gives "a,b," and then "a,b".
     */
    public String getPicPath(){
        String pppp = "";
        try{
            StringBuilder stringBuilder = new StringBuilder();
            for(GridFaBuVO item :mList){
                if(item.getType()!=1){
                    stringBuilder.append(item.path).append(",");
                }
            }
            pppp = stringBuilder.toString();
            // With no uploaded picture the builder is empty, so substring(0, -1) throws; the catch
            // keeps pppp as the empty string.
            pppp = pppp.substring(0,pppp.length() -1);
        }catch (Exception e){
            e.printStackTrace();
        }

        System.out.println("pppp---:" + pppp);
        return pppp;
    }

}
