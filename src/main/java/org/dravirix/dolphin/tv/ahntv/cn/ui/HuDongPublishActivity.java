/*
 * Lets a user write an interaction post with text, a chosen location and up to six uploaded
 * images, then sends it to the /interact/addPost endpoint. Images come from the camera or the
 * album through UpadateImage. They are rescaled and saved as JPEGs under hmbhtemp on external
 * storage, and the saved file path is kept in the path field. Each image then runs a fixed chain:
 * getCosSign fetches upload credentials, uploadPic pushes the file to Tencent COS, and on success
 * the returned source URL is appended to mList for the grid adapter. Publishing joins those URLs
 * with commas, and onDestroy deletes the temp folder.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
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

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HudongPublishdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CosUseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.GridFaBuVO;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.AppConstant;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.PictureUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.UpadateImage;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;
import org.json.JSONObject;

/**
 * 互动发布页
 */
public class HuDongPublishActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    Button rlBack;
    @BindView(R.id.my_grid1)
    GridViewForScrollView my_grid1;
    @BindView(R.id.bt_fabu)
    Button btFabu;
    @BindView(R.id.linear_location)
    LinearLayout linearLocation;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Set to chooseAblum or takePhoto by the popup before checkPermission runs, and read again
     * after the permission result to pick which picker to open.
     */
    String photoType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.rl_main)
    LinearLayout rl_main;

    //图片地址信息
    HudongPublishdapter mAdapter;
    /**
     * Index 0 holds the add tile (type 1) that initData inserts first. Each successful upload
     * appends one entry whose path is the remote URL, so the image count is the size minus one.
     */
    List<GridFaBuVO> mList = new ArrayList();//图片信息（包含添加+号和展示图片）

    private String mAdress;//地址
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private String cityName;//城市
    private String provinceName;//省
    /**
     * All three are requested together when CAMERA is missing. Only the camera state is checked
     * beforehand, and only the first grant result, the CAMERA entry, decides what happens next.
     */
    public String[] current_use_permission = {
            Manifest.permission.CAMERA,//相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
    };
    int category = 0;
    /**
     * Local path of the latest processed image. It must be set before getCosSign is called,
     * because uploadPic reads it only once the sign response arrives.
     */
    String path = null;
    /**
     * Wait dialog shown while signing and uploading. The failure paths and the upload success path
     * dismiss it and set it to null, so a second dismissal is skipped.
     */
    Dialog mPicDialog = null;
    /**
     * Non-null while the photo source popup is open; processSelectPhoto uses it as a toggle, and
     * the dismiss listener clears it.
     */
    PopupWindow popup = null;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hudong_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The type extra defaults to -1 when it is absent.
        category = getIntent().getIntExtra("type", -1);
        // The add tile goes in first, so getPicPath and the six-image limit both count on it being
        // in the list.
        GridFaBuVO gridFaBuVO = new GridFaBuVO();
        gridFaBuVO.setType(1);
        mList.add(gridFaBuVO);
        mAdapter = new HudongPublishdapter(activity, mList);
        my_grid1.setAdapter(mAdapter);
    }

    /**
     * One handler covers back, location and publish. Publish checks the content, then the
     * location, then that at least one image is uploaded, showing a toast and stopping at the
     * first check that fails.
     */
    @OnClick({R.id.rl_back, R.id.bt_fabu, R.id.linear_location})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;
            //定位
            case R.id.linear_location:
                // Request code 1008 is matched in onActivityResult, which reads the address, city,
                // province and coordinates from the result.
                startActivityForResult(new Intent(HuDongPublishActivity.this, MapLocationActivity.class), 1008);
                break;
            //发布
            case R.id.bt_fabu:
                //验证输入不为空
                if (TextUtils.isEmpty(et_content.getText())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }

                //验证定位不为空
                if (TextUtils.isEmpty(tvLocation.getText())) {
                    ToastUtils.showShort("请选择所在位置");
                    return;
                }

                //获取上传图片路径
                String picPath = getPicPath();
                if (TextUtils.isEmpty(picPath)) {
                    ToastUtils.showShort("请上传图片");
                    return;
                }

                // The coordinates become strings by concatenation: 117.25 gives "117.25", and a
                // coordinate that fell back to 0 gives "0.0".
                subMit(et_content.getText().toString(),
                        picPath,
                        mLongitude + "",
                        mLatitude + "",
                        provinceName,
                        cityName);
                break;
        }
    }

    /**
     * 提交
     */
    private void subMit(String mContent,//发布内容
                        String picPaths,//图片
                        String lng,//经度
                        String lat,//纬度
                        String province,//省
                        String city) {
        // Posts with the token header. On resultCode 000 the post goes to review and the screen
        // closes; otherwise the server message is shown.
        HttpUtils.build(HuDongPublishActivity.this).load("/interact/addPost")
                .param("content", mContent)
                .param("image_url", picPaths)
                .param("lng", lng)
                .param("lat", lat)
                .param("province", province)
                .param("city", city)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("发帖----：" + response);
                        try {
                            // A body that is not JSON, or a missing resultCode, throws into the
                            // catch and shows the generic failure toast.
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals("000")) {
                                ToastUtils.showShort("后台正在审核中");
                                finish();
                            } else {
                                ToastUtils.showShort(baseBean.message);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("发布失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("发帖：" + e.getMessage());
                        ToastUtils.showShort("发布失败");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 获取上传图片地址
     */
    public String getPicPath() {
        // Joins the path of every non-tile entry with commas, then drops the trailing comma: URLs
        // a and b give "a,b," and then "a,b". With only the add tile the builder is empty, so
        // substring(0, -1) throws; the catch swallows it and null is returned, which onViewClick
        // treats as no image.
        String picPaths = null;
        try {
            StringBuilder sb = new StringBuilder();
            for (GridFaBuVO image : mList) {
                if (image.getType() != 1) {
                    sb.append(image.path + ",");
                }
            }
            picPaths = sb.toString();
            picPaths = picPaths.substring(0, picPaths.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picPaths;
    }

    /**
     * Opens or closes the photo source popup at the bottom of the screen, lifted by the navigation
     * bar height.
     */
    public void processSelectPhoto() {
        //内容为文字或图片时，文件不能大于6
        if (mList.size() >= 7) {
            ToastUtils.showShort("图片不能大于6张");
            return;
        }
        // A second call while the popup is open closes it instead of opening another.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        } else {
            popup = makeWindow();
            popup.setClippingEnabled(false);
            popup.showAtLocation(rl_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(this));
        }
    }

    /**
     * Handles four request codes: 1008 from the map screen, 2 from the camera or crop flow, 3 from
     * the album, and 4 with a bitmap in the extras. Cases 3 and 4, and case 2 on Android N and up,
     * end by starting the sign-then-upload chain for the new file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1008:
                if (data == null) {
                    return;
                }

                mAdress = data.getStringExtra("title");
                cityName = data.getStringExtra("cityName");
                provinceName = data.getStringExtra("provinceName");
                // Missing or empty coordinates fall back to 0.
                if (!TextUtils.isEmpty(data.getStringExtra("latitude"))) {
                    mLatitude = Double.parseDouble(data.getStringExtra("latitude"));
                } else {
                    mLatitude = 0;
                }
                if (!TextUtils.isEmpty(data.getStringExtra("longitude"))) {
                    mLongitude = Double.parseDouble(data.getStringExtra("longitude"));
                } else {
                    mLongitude = 0;
                }
                // An empty address is shown as 不显示定位, which also keeps the location check in
                // onViewClick satisfied.
                if ("".equals(mAdress)) {
                    tvLocation.setText("不显示定位");
                } else {
                    tvLocation.setText(mAdress);
                }
                break;
            case 2:
                // 根据版本号的不同拿到不同的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Bitmap bitmap = getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
                    //创建文件夹如果存在直接保存 否则创建
                    File Path = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/hmbhtemp/");
                    if (!Path.exists()) {
                        Path.mkdirs();
                    }
                    // Saved once at full size so that getSmallBitmap can decode it from a file
                    // path, capped at the screen size.
                    File mCurrentPhotoFile = new File(Path, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(mCurrentPhotoFile, bitmap);
                    Bitmap mBitmap = PictureUtil.getSmallBitmap(mCurrentPhotoFile.getAbsolutePath(),
                            ScreenUtils.getScreenWidth(activity),
                            ScreenUtils.getScreenHeight(activity));
                    //第二次生成文件压缩
                    File mCurrentPhotoFile2 = new File(Path, "android_" + System.currentTimeMillis() + ".jpg");
                    PictureUtil.saveBitmap(mCurrentPhotoFile2, mBitmap);
                    path = mCurrentPhotoFile2.getAbsolutePath();

                    // An empty or missing file ends the handling with no dialog and no upload.
                    long fileSize = new File(path).length();
                    if (fileSize < 1) {
                        return;
                    }

                    long picMaxSize = 1024; //KB
                    // Integer KB division: 1,572,864 bytes gives 1536 KB and triggers the
                    // half-screen pass in lastBitmapPath, while 1,049,599 bytes gives 1024 and the
                    // file is kept as it is.
                    if (fileSize / 1024 > picMaxSize) {
                        try {
                            path = lastBitmapPath(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The formatted size is only logged.
                    String size = TextUtils.isEmpty(path) ? "" : MyUtils.getFormatSize(new File(path).length());
                    System.out.println(" 压缩后图片大小--:" + size);

                    // The sign request is what starts the upload once it succeeds. The wait dialog
                    // is dismissed by the upload listener, or when the sign request fails.
                    if (!TextUtils.isEmpty(path)) {
                        getCosSign();
                        mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                        mPicDialog.show();
                    }
                } else {
                    //拿到此次裁剪后的图像uri
                    String newPath = UpadateImage.path;
                    if (!TextUtils.isEmpty(newPath)) {
                        UpadateImage.startPhotoZoom(Uri.fromFile(new File(newPath)), this);
                    }
                }
                break;
            case 3:
                if (data == null) {
                    return;
                }
                // Any failure while resolving, decoding or writing the picked image is caught, so
                // no dialog appears and no upload starts.
                try {
                    Uri data2 = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // managedQuery resolves the content Uri to a file path through the DATA
                    // column. A null cursor or no row ends the handling.
                    Cursor cursor = managedQuery(data2, proj, null, null, null);
                    if (cursor == null || !cursor.moveToNext()) {
                        return;
                    }
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String path2 = cursor.getString(column_index);
                    // Album images skip the full-size save and go straight to a screen-capped
                    // decode before a single save.
                    Bitmap bitmap2 = PictureUtil.getSmallBitmap(path2,
                            ScreenUtils.getScreenWidth(activity),
                            ScreenUtils.getScreenHeight(activity));
                    File Path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/hmbhtemp/");
                    if (!Path2.exists()) {
                        Path2.mkdirs();
                    }
                    File mCurrentPhotoFile2 = new File(Path2, "android_" + System.currentTimeMillis()
                            + ".jpg");
                    PictureUtil.saveBitmap(mCurrentPhotoFile2, bitmap2);

                    path = mCurrentPhotoFile2.getAbsolutePath();

                    long picMaxSize = 1024; //KB
                    long fileSize = new File(path).length();
                    if (fileSize / 1024 > picMaxSize) {
                        try {
                            path = lastBitmapPath(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String size = MyUtils.getFormatSize(new File(path).length());
                    System.out.println("压缩后size----:" + size);

                    if (!TextUtils.isEmpty(path)) {
                        getCosSign();
                        mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                        mPicDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (data == null) {
                    return;
                }
                // The bitmap comes from the data extra of the returned Intent. It is saved without
                // rescaling or a size check.
                Bundle b = (Bundle) data.getExtras();
                Bitmap bitmap2 = (Bitmap) b.get("data");
                File Path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/hmbhtemp/");
                if (!Path2.exists()) {
                    Path2.mkdirs();
                }
                File mCurrentPhotoFile2 = new File(Path2, "android_" + System.currentTimeMillis()
                        + ".jpg");
                PictureUtil.saveBitmap(mCurrentPhotoFile2, bitmap2);

                path = mCurrentPhotoFile2.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    getCosSign();
                    mPicDialog = MyUtils.createDialog(getMyActivity(), "请稍后");
                    mPicDialog.show();
                }
                break;
        }
    }

    /**
     * Filled by getCosSign from the response data and read by uploadPic for the bucket, directory
     * and sign.
     */
    CosUseBean cosSignBean;

    /**
     * Shared failure end for the sign request and the upload listener: it drops the wait dialog if
     * one is showing and reports the failure.
     */
    private void onPicUploadFailed() {
        if (mPicDialog != null) {
            mPicDialog.dismiss();
            mPicDialog = null;
        }
        ToastUtils.showShort("上传失败");
    }

    /**
     * 获取sign
     */
    private void getCosSign() {
        // Only a 000 resultCode with a data field that fastjson maps to a CosUseBean goes on to
        // uploadPic. Every other outcome, including parse exceptions and network errors, ends in
        // onPicUploadFailed.
        HttpUtils.build(activity).load("/account/cos/getSign")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-:" + response);
                        try {
                            JSONObject jsonO = new JSONObject(response);
                            String resultCode = jsonO.optString("resultCode", "");

                            if ("000".equals(resultCode)) {
                                String data = jsonO.getString("data");
                                cosSignBean = JSON.parseObject(data, CosUseBean.class);
                                if (cosSignBean != null) {
                                    uploadPic();
                                    return;
                                }
                            }
                            onPicUploadFailed();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onPicUploadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        onPicUploadFailed();
                    }
                });
    }

    /**
     * 上传图片到腾讯云COS存储
     */
    public void uploadPic() {
        String cosId;
        String cosPath;
        File mFile = new File(path);
        // The object key is the sign's directory plus the local file name: directory post and file
        // android_42.jpg give post/android_42.jpg.
        cosId = mFile.getName();
        // 拼请求文件
        cosPath = cosSignBean.directory + File.separator + cosId;

        COSClientConfig config = new COSClientConfig();
        //设置bucket的地区
        config.setEndPoint(COSEndPoint.COS_SH);

        // A new client is built for each upload from the fixed app ID and persistence ID in
        // AppConstant.
        final COSClient client =
                new COSClient(getApplicationContext(), AppConstant.TencentCloud.APPID, config,
                        AppConstant.TencentCloud.PERSISTENCEID);

        //若要实现分片上传,需填入文件SHA1值
        String sha1 = SHA1Utils.getFileSha1(path);
        PutObjectRequest put = new PutObjectRequest();
        put.setBucket(cosSignBean.bucket);
        put.setCosPath(cosPath);
        put.setSrcPath(path);
        //设置为0则表示为覆盖上传
        put.setInsertOnly("0");
        put.setSign(cosSignBean.sign);
        put.setSliceFlag(true);//设置分片上传。
        // The slice size is 1024 * 1024 bytes, that is 1 MB.
        put.setSlice_size(1024 * 1024);
        put.setSha(sha1);

        put.setListener(new IUploadTaskListener() {

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                final PutObjectResult result = (PutObjectResult) cosResult;
                if (result == null) {
                    return;
                }
                // Success needs both code 0 and the message SUCCESS; anything else goes to
                // onPicUploadFailed.
                if (result.code == 0 && result.msg.equals("SUCCESS")) {
                    System.out.println("access_url--:" + result.access_url);
                    System.out.println("source_url--:" + result.source_url);
                    // Grid and dialog changes are posted to the UI thread, so they run there
                    // whatever thread calls the listener.
                    getMyActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (mPicDialog != null) {
                                mPicDialog.dismiss();
                                mPicDialog = null;
                            }

                            // Only a non-empty source_url becomes a grid entry; its path is what
                            // getPicPath later sends as image_url.
                            if (!TextUtils.isEmpty(result.source_url)) {
                                GridFaBuVO image = new GridFaBuVO();
                                image.setPath(result.source_url);
                                mList.add(image);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    onPicUploadFailed();
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // Shows the COS message itself instead of the shared failure toast.
                ToastUtils.showShort(cosResult.msg);
                if (mPicDialog != null) {
                    mPicDialog.dismiss();
                    mPicDialog = null;
                }
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // Progress is a fraction from 0 to 1: 524288 of 1048576 bytes logs 50%. The value
                // only feeds the log.
                float progress = 1.0f * currentSize / totalSize;
                Log.w("TEST", "Progress: " + (int) (progress * 100) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                onPicUploadFailed();
            }
        });
        client.putObjectAsyn(put);
    }

    /**
     * 根据Uri返回Bitmap
     */
    public Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        // Returns null on any resolver or decode error.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second downscale, to half the screen size, written to a new file in hmbhtemp. It returns
     * null if decoding yields no bitmap or anything throws, and it leaves the input file in place.
     */
    private String lastBitmapPath(String path) {
        try {
            Bitmap bitmap = PictureUtil.getSmallBitmap(path,
                    ScreenUtils.getScreenWidth(activity) / 2,
                    ScreenUtils.getScreenHeight(activity) / 2);
            if (bitmap != null) {
                File Path = new File(Environment.getExternalStorageDirectory(),
                        "/hmbhtemp/");
                if (!Path.exists()) {
                    Path.mkdirs();
                }

                File mCurrentPhotoFile = new File(Path, "android_"
                        + System.currentTimeMillis() + ".jpg");
                PictureUtil.saveBitmap(mCurrentPhotoFile, bitmap);

                return mCurrentPhotoFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a full-screen popup from select_photo_pop. The background area and cancel only close
     * it. The album and photo entries close it, set photoType and go through checkPermission.
     */
    private PopupWindow makeWindow() {
        View inflate = LayoutInflater.from(getMyActivity()).inflate(R.layout.select_photo_pop, null);
        // The popup field is assigned here as well as returned, because the click listeners below
        // dismiss it through that field.
        popup = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inflate.findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup = null;
            }
        });
        inflate.findViewById(R.id.tv_xiangche).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        popup = null;
                        photoType = "chooseAblum";//从相册中选择
                        checkPermission();
                    }
                });
        inflate.findViewById(R.id.tv_photo).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        popup = null;
                        photoType = "takePhoto";//直接拍照
                        checkPermission();
                    }
                });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        popup = null;
                    }
                });
        // Clears the field on any dismissal, including a tap outside, so the next
        // processSelectPhoto builds a fresh popup.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popup = null;
            }
        });
        popup.setFocusable(true);
        // A transparent background with outside touch enabled lets a tap outside the content
        // dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * 检查相机权限
     */
    private void checkPermission() {
        // Both pickers are gated on the camera permission alone. When it is granted the picker
        // opens at once; otherwise request code 12 asks for all three permissions, and
        // onRequestPermissionsResult resumes.
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    current_use_permission,
                    12);
        } else {
            if ("chooseAblum".equals(photoType)) {
                UpadateImage.chooseAblum(getMyActivity());
            } else {
                UpadateImage.takePhoto(getMyActivity());
            }
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first result, the CAMERA entry, opens the picker chosen by photoType.
        // Other request codes go to the base class.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ("chooseAblum".equals(photoType)) {
                    UpadateImage.chooseAblum(getMyActivity());
                } else {
                    UpadateImage.takePhoto(getMyActivity());
                }
            } else {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The folder is created if it is absent so deleteFile receives an existing path.
        // deleteFile then removes the temporary JPEGs and the folder itself.
        try {
            File Path = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/hmbhtemp/");
            if (!Path.exists()) {
                Path.mkdirs();
            }
            deleteFile(Path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Depth-first: a file is deleted directly, and a directory only after all its children, since
     * File.delete removes only empty directories.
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
}
