/*
 * Shows and edits the signed-in user's profile: nickname, gender and head image. Gender is posted
 * to the server from a three-choice dialog. The nickname is edited in UpdateNickNameActivity and
 * comes back through onActivityResult. A new head image goes through a longer chain.
 * onActivityResult turns a picked or captured image into a scaled JPEG in a temp folder on
 * external storage and starts a square crop into fileCrop; once the crop returns OK, getCosSign
 * fetches an upload signature, uploadPic puts the cropped file to Tencent COS, and modifyUserHead
 * posts the resulting URL and refreshes the stored user. The wait dialog mPicDialog spans those
 * last three steps and is closed from their callbacks, while onDestroy deletes the temp folder.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CosUseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.AppConstant;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.PictureUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.UpadateImage;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonInformationActivity extends BaseActivity {

  @BindView(R.id.tv_nick)
  TextView tv_nick;

  @BindView(R.id.tv_sex)
  TextView tv_sex;

  @BindView(R.id.civ_head)
  CircleImageView civ_head;

  @BindView(R.id.ll_main)
  LinearLayout ll_main;
  /**
   * Pixel size of the square head image, set in initData from 40dp. modifyUserHead reuses it so
   * the reloaded image matches the first load.
   */
  int headWidth = 0;

  /**
   * Rebuilt on every tap of the gender row. Each choice listener dismisses it after sending its
   * request.
   */
  Dialog sexDialog = null;

  /**
   * Non-null while the photo-source popup is showing. The head-row click uses it as a toggle, and
   * every dismiss path, including the OnDismissListener, resets it to null so the next tap builds
   * a new popup.
   */
  PopupWindow popup = null;

  /**
   * Absolute path of the latest scaled JPEG, which is handed to the cropper as its source.
   */
  String path = null;

  /**
   * Wait dialog shown by handleCrop while signing and uploading. Each closer checks for null and
   * then resets the field, so several callbacks can try to close it without dismissing twice.
   */
  Dialog mPicDialog = null;

  /**
   * Crop destination in the temp folder. It is assigned before every Crop start and read later by
   * uploadPic, so it must be set before a crop result arrives.
   */
  File fileCrop = null;

  /**
   * Bucket, directory and signature parsed from the getSign response. uploadPic reads it and is
   * only called after it has been assigned.
   */
  CosUseBean cosSignBean;

  /**
   * Source URL from the last successful COS upload.
   */
  String submitUrl = null;


  @Override
  protected int getContentLayout() {
    return R.layout.activity_modifyuserinfo;
  }

  @Override
  protected void addHeadColor() {
    addDefaultHeadColor2();
  }

  /**
   * Fills the views from the locally stored user: the nickname text, the head image loaded by
   * Picasso into a headWidth square with RGB_565 (two bytes per pixel), and a gender label.
   */
  @Override protected void initData() {
    // Asks the system for dark status-bar icons, to suit the light header color set in
    // addHeadColor.
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    User user = MyUtils.getCurrentUser(getMyActivity());
    tv_nick.setText(user.nick_name);
    //用户头像图片
    headWidth = DensityUtils.dp2px(getMyActivity(), 40);
    // Any exception from building the Picasso request is caught, so the gender label below is
    // still set.
    try {
      Picasso.with(getMyActivity())
          .load(user.image)
          .placeholder(R.drawable.me_icon_head)
          .config(Bitmap.Config.RGB_565)
          .resize(headWidth, headWidth)
          .centerCrop()
          .into(civ_head);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Gender codes 0, 1 and 2 map to three fixed labels. Any other value leaves the layout's
    // default text in place.
    int sexy = user.getGender();
    if (sexy == 0) {
      tv_sex.setText("保密");
    } else if (sexy == 1) {
      tv_sex.setText("男");
    } else if (sexy == 2) {
      tv_sex.setText("女");
    }
  }

  /**
   * One handler serves four rows. Gender opens a choice dialog, nickname starts
   * UpdateNickNameActivity with the current text, back finishes the activity, and head toggles the
   * photo-source popup.
   */
  @OnClick({ R.id.rl_back, R.id.ll_nick, R.id.ll_sex, R.id.ll_head }) public void onViewClick(
      View view) {
    switch (view.getId()) {
      case R.id.ll_sex:
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_sex_select, null);
        sexDialog = new Dialog(activity, R.style.dialogTM);
        sexDialog.setContentView(v);
        sexDialog.setCancelable(true);
        sexDialog.setCanceledOnTouchOutside(true);
        TextView tv_baomi = (TextView) sexDialog.findViewById(R.id.tv_baomi);
        TextView tv_nan = (TextView) sexDialog.findViewById(R.id.tv_nan);
        TextView tv_nv = (TextView) sexDialog.findViewById(R.id.tv_nv);
        // Each option sends its code through modifySex. The label changes only once the server
        // accepts the change.
        tv_baomi.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            modifySex(0);
            if (sexDialog != null) {
              sexDialog.dismiss();
            }
          }
        });

        tv_nan.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            modifySex(1);
            if (sexDialog != null) {
              sexDialog.dismiss();
            }
          }
        });
        tv_nv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            modifySex(2);
            if (sexDialog != null) {
              sexDialog.dismiss();
            }
          }
        });
        sexDialog.show();
        break;
      case R.id.ll_nick:
        Intent updateIntent = new Intent(getMyActivity(), UpdateNickNameActivity.class);
        updateIntent.putExtra("nickname", tv_nick.getText().toString().trim());
        // The new nickname is picked up in onActivityResult by result code 1104 alone, whatever
        // the request code.
        startActivityForResult(updateIntent, 0);
        break;
      case R.id.rl_back:
        finish();
        break;

      case R.id.ll_head:
        // Tapping the head row while the popup is open closes it instead of opening a second one.
        if (popup != null) {
          popup.dismiss();
          popup = null;
        } else {
          popup = makeWindow();
          // With clipping off, the full-screen popup may extend past the screen bounds. The y
          // offset by the navigation bar height lifts it above that bar.
          popup.setClippingEnabled(false);
          popup.showAtLocation(ll_main, Gravity.BOTTOM, 0,
              XuniUtils.getNavigationBarHeight(EditPersonInformationActivity.this));
          popup.showAtLocation(ll_main, Gravity.BOTTOM, 0,
              XuniUtils.getNavigationBarHeight(activity));
        }
        break;
    }
  }

  /**
   * Builds a full-screen popup with a backdrop view and three text choices. Every choice dismisses
   * the popup and nulls it before acting. tv_xiangche hands off to UpadateImage.chooseAblum and
   * tv_photo to UpadateImage.takePhoto, and their results come back through onActivityResult.
   */
  private PopupWindow makeWindow() {
    View ll;
    ll = LayoutInflater.from(getMyActivity()).inflate(R.layout.select_photo_pop, null);
    // Assigns the field directly, so the listeners below act on this same instance through popup.
    popup = new PopupWindow(ll, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);

    TextView tv_cancel = (TextView) ll.findViewById(R.id.tv_cancel);

    View view_click = (View) ll.findViewById(R.id.view_click);
    view_click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popup.dismiss();
        popup = null;
      }
    });

    TextView tv_xiangche = (TextView) ll.findViewById(R.id.tv_xiangche);
    tv_xiangche.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        System.out.println("tv_xiangche");
        popup.dismiss();
        popup = null;
        UpadateImage.chooseAblum(getMyActivity());
      }
    });
    TextView tv_photo = (TextView) ll.findViewById(R.id.tv_photo);
    tv_photo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        System.out.println("tv_photo");
        popup.dismiss();
        popup = null;
        UpadateImage.takePhoto(getMyActivity());
      }
    });

    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        System.out.println("tv_cancel");
        popup.dismiss();
        popup = null;
      }
    });

    // Covers dismissals that the buttons do not make, such as an outside touch or the back key, so
    // the toggle in onViewClick stays in step.
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        System.out.println("onDismiss");
        popup = null;
      }
    });

    // Being focusable and having a non-null transparent background lets back presses and outside
    // touches dismiss the popup.
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
    popup.setOutsideTouchable(true);
    return popup;
  }

  /**
   * On a successful crop, this requests the upload signature and shows the wait dialog; getCosSign
   * then chains on to uploadPic. A crop error shows the cropper's message. Any other result code
   * does nothing here.
   */
  private void handleCrop(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      getCosSign();
      mPicDialog=MyUtils.createDialog(getMyActivity(), "请稍后");
      mPicDialog.show();
    } else if (resultCode == Crop.RESULT_ERROR) {
      Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Handles three kinds of result in order: a finished crop, a returned nickname, and image
   * sources by request code 2, 3 or 4. Each image-source case ends by starting a square crop,
   * whose result comes back here as Crop.REQUEST_CROP.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);

    // There is no return here, so a crop result also passes through the checks below, and a non-OK
    // one reaches the dismiss branch.
    if (requestCode == Crop.REQUEST_CROP) {
      handleCrop(resultCode, result);
    }

    // Tested before the RESULT_OK check, because 1104 is not RESULT_OK (-1) and would otherwise be
    // dropped as a failure.
    if (resultCode == 1104) {
      String nickName = result.getStringExtra("nickname");
      if (!TextUtils.isEmpty(nickName)) {
        tv_nick.setText(nickName);
      }
      return;
    }

    // Any other non-OK result closes the wait dialog if one is showing, then stops.
    if (resultCode != RESULT_OK) {
      System.out.println("not RESULT_OK");
      if (mPicDialog != null) {
        mPicDialog.dismiss();
        mPicDialog = null;
      }

      return;
    }

    Bitmap photo = null;
    switch (requestCode) {
      // On API 24 and later, the image is read through the content Uri kept by UpadateImage and
      // saved to a file. It is then decoded again with the screen width and height, saved again,
      // and shrunk once more if still over 1024 KB. On older versions, UpadateImage.path goes to
      // its own zoom step instead.
      case 2: {

        if (Build.VERSION.SDK_INT >= 24) {
          Bitmap bitmap =
              getBitmapFromUri(UpadateImage.imageUriOne, getMyActivity());
          File newFile = new File(
              Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
          if (!newFile.exists()) newFile.mkdirs();
          // Timestamp names keep each saved copy distinct. All copies go into the temp folder that
          // onDestroy removes.
          File myCaptureFile = new File(newFile, System.currentTimeMillis() + ".jpg");
          PictureUtil.saveBitmap(myCaptureFile, bitmap);
          String mPathString = myCaptureFile.getAbsolutePath();

          System.out.println("mPathString--:" + mPathString);
          Bitmap tmp =
              PictureUtil.getSmallBitmap(mPathString, ScreenUtils.getScreenWidth(activity),
                  ScreenUtils.getScreenHeight(activity));

          File newOneFile = new File(newFile, System.currentTimeMillis() + ".jpg");
          PictureUtil.saveBitmap(newOneFile, tmp);
          path = newOneFile.getAbsolutePath();

          File mFile = new File(path);
          long mSize = mFile.length();

          String mSize2 = MyUtils.getFormatSize(mSize);
          System.out.println(" mSize2--:" + mSize2);
          // mSize / 1024 is whole kilobytes, and above 1024 KB a second pass at half screen size
          // runs. For example, 1,600,000 bytes gives 1562 KB and is shrunk, while 900,000 bytes
          // gives 878 KB and is kept.
          if (mSize / 1024 > 1024) {
            System.out.println("再次压缩");
            String smallerPath = lastBitmapPath(path);
            // lastBitmapPath returns null when it cannot produce a bitmap, and in that case the
            // larger file stays as path.
            if (smallerPath != null) path = smallerPath;
          }

          File mFile3 = new File(path);
          long mSize3 = mFile3.length();
          String mSize4 = MyUtils.getFormatSize(mSize3);
          System.out.println(" mSize3-aaa2019-:" + mSize4);

          // The crop output is a fresh timestamped file held in fileCrop, which uploadPic reads
          // later.
          if (!TextUtils.isEmpty(path)) {
            fileCrop = new File(Environment.getExternalStorageDirectory(),
                "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
            Uri destination = Uri.fromFile(fileCrop);
            // asSquare asks the cropper for a 1:1 crop, matching the square head view.
            Crop.of(Uri.fromFile(new File(path)), destination).asSquare().start(this);
          }
          return;
        }

        String imageUri = UpadateImage.path;
        if (!TextUtils.isEmpty(imageUri)) {
          UpadateImage.startPhotoZoom(Uri.fromFile(new File(imageUri)), this);
        }

        return;
      }
      // Resolves the returned Uri to a file path through the MediaStore DATA column. The image is
      // then scaled, saved, shrunk if over 1024 KB and cropped, as in the API 24 branch. An
      // exception anywhere in this case is logged and skips the rest of it.
      case 3:
        try {
          String imagePath1 = "";
          String[] filePathColumn = { MediaStore.Images.Media.DATA };
          // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
          Cursor cursor11 = managedQuery(result.getData(), filePathColumn, null, null, null);
          // On a fresh cursor, moveToNext lands on the first row, so the moveToFirst below stays
          // on that row. An empty result skips the whole case.
          if (cursor11 != null && cursor11.moveToNext()) {
            int column_index = cursor11.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor11.moveToFirst();
            imagePath1 = cursor11.getString(column_index);
            System.out.println(" 相册--:" + imagePath1);
            File mFile = new File(imagePath1);
            long mSize = mFile.length();

            String mSize2 = MyUtils.getFormatSize(mSize);
            System.out.println(" mSize--:" + mSize2);

            Bitmap tmp =
                PictureUtil.getSmallBitmap(imagePath1, ScreenUtils.getScreenWidth(activity),
                    ScreenUtils.getScreenHeight(activity));

            File newFile = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
            if (!newFile.exists()) newFile.mkdirs();
            File myCaptureFile = new File(newFile, System.currentTimeMillis() + ".jpg");
            PictureUtil.saveBitmap(myCaptureFile, tmp);
            path = myCaptureFile.getAbsolutePath();

            File mFile2 = new File(path);
            long mSize3 = mFile2.length();
            String mSize4 = MyUtils.getFormatSize(mSize3);
            System.out.println(" mSize2-aaa2019-:" + mSize4);
            if (mSize3 / 1024 > 1024) {
              System.out.println("再次压缩");
              path = lastBitmapPath(path);
            }

            File mFile3 = new File(path);
            long mSize5 = mFile3.length();
            String mSize6 = MyUtils.getFormatSize(mSize5);
            System.out.println(" mSize3-aaa2019-:" + mSize6);

            if (!TextUtils.isEmpty(path)) {
              System.out.println("result take photo--:" + path);

              fileCrop = new File(Environment.getExternalStorageDirectory(),
                  "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
              Uri destination = Uri.fromFile(fileCrop);
              Crop.of(Uri.fromFile(new File(path)), destination).asSquare().start(this);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      // Takes the Bitmap returned in the extras under the "data" key, saves it to the temp folder
      // and crops it. Unlike the other cases, it is not rescaled or size-checked first.
      case 4: {
        Bundle bundle = result.getExtras();
        photo = (Bitmap) bundle.get("data");
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
        if (!f.exists()) f.mkdirs();
        File myCaptureFile = new File(f, System.currentTimeMillis() + ".jpg");
        PictureUtil.saveBitmap(myCaptureFile, photo);
        path = myCaptureFile.getAbsolutePath();
        System.out.println("mPathString-UPLOAD_IMAGE-:" + path);
        if (!TextUtils.isEmpty(path)) {
          System.out.println("result UPLOAD_IMAGE--:" + path);

          fileCrop = new File(Environment.getExternalStorageDirectory(),
              "/hmbhtemp/" + System.currentTimeMillis() + ".jpg");
          Uri destination = Uri.fromFile(fileCrop);
          Crop.of(Uri.fromFile(new File(path)), destination).asSquare().start(this);
        }

        break;
      }
    }
  }

  /**
   * Removes the temp folder and everything in it, including any cropped upload file. The folder is
   * created only if missing, so deleteFile then just removes an empty folder. Exceptions are
   * logged, so super.onDestroy still runs.
   */
  @Override
  protected void onDestroy() {
    try {
      File oldFile = new File(
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
      if (!oldFile.exists()) oldFile.mkdirs();
      deleteFile(oldFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  /**
   * Deletes a file, or a folder recursively with its children first, because File.delete cannot
   * remove a folder that still has contents.
   */
  private void deleteFile(File file) {
    if (file.exists()) {
      if (file.isFile()) {
        file.delete();
      } else if (file.isDirectory()) {
        File files[] = file.listFiles();
        for (int i = 0; i < files.length; i++) {
          deleteFile(files[i]);
        }
        file.delete();
      }
    }
  }

  /**
   * Loads the full image behind a content Uri. On any exception it logs the error and returns
   * null.
   */
  public Bitmap getBitmapFromUri(Uri uri, Context mContext) {
    try {
      Bitmap bitmap =
          MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Second shrinking pass. It decodes with half the screen size, e.g. 540 by 960 on a 1080 by 1920
   * screen, saves a new timestamped JPEG in the temp folder and returns its path. It returns null
   * if no bitmap comes back or anything throws.
   */
  private String lastBitmapPath(String imagePath) {
    try {

      Bitmap tmp =
          PictureUtil.getSmallBitmap(imagePath, ScreenUtils.getScreenWidth(activity) / 2,
              ScreenUtils.getScreenHeight(activity) / 2);

      if (tmp != null) {
        File newFile = new File(Environment.getExternalStorageDirectory(), "/hmbhtemp/");
        if (!newFile.exists()) newFile.mkdirs();
        File myCaptureFile = new File(newFile, System.currentTimeMillis() + ".jpg");
        PictureUtil.saveBitmap(myCaptureFile, tmp);
        String path = myCaptureFile.getAbsolutePath();
        return path;
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    return null;
  }

  /**
   * 上传头像
   */
  public void modifyUserHead(final String pictureUrl) {
    // Posts the new logo URL with the auth header. On result code "000" it shows the server
    // message, stores the URL in the local user and reloads the head image at headWidth; otherwise
    // it only shows the server message. JSON errors, including a missing "message", are just
    // logged.
    HttpUtils.build(activity)
        .load("/account/my/changeMemberInfo")
        .param("logo", pictureUrl)
        .headerToken()
        .postString(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            Logger.i("modifyUserHead onError：" + id);
            e.printStackTrace();
            ToastUtils.showShort("修改失败");
          }

          @Override public void onResponse(String response, int id) {
            Logger.i("modifyUserHead onResponse：" + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              // The empty default means a reply without resultCode counts as a failure.
              String resultCode = jsonObject.optString("resultCode", "");
              if ("000".equals(resultCode)) {
                String msg = jsonObject.getString("message");
                System.out.println("msg--:" + msg);
                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
                User mUser = MyUtils.getCurrentUser(getMyActivity());
                mUser.setImage(pictureUrl);
                MyUtils.refreshLocalUser(mUser, getMyActivity());

                try {
                  Picasso.with(getMyActivity())
                      .load(pictureUrl)
                      .placeholder(R.drawable.me_icon_head)
                      .config(Bitmap.Config.RGB_565)
                      .resize(headWidth, headWidth)
                      .centerCrop()
                      .into(civ_head);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else {
                String msg = jsonObject.getString("message");
                System.out.println("msg--:" + msg);
                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  private void getCosSign() {
    // Fetches an upload signature with the auth header. On "000" it parses the data field into
    // cosSignBean and starts uploadPic. A different code or a network error closes the wait
    // dialog, and exceptions in the handler are logged.
    HttpUtils.build(activity).load("/account/cos/getSign").headerToken().get(new StringCallback() {
      @Override public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        dismissPicDialogOnUi();
      }

      @Override public void onResponse(String response, int id) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String resultCode = jsonObject.optString("resultCode", "");
          if ("000".equals(resultCode)) {
            String data = jsonObject.getString("data");
            cosSignBean = JSON.parseObject(data, CosUseBean.class);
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
   * Uploads fileCrop under its own file name into the bucket and directory from cosSignBean,
   * signed with the server-issued signature, so both fields must already be set. On success the
   * source URL goes to modifyUserHead on the UI thread. Failures and cancels show a toast and
   * close the wait dialog.
   */
  public void uploadPic() {
    System.out.println("uploadPic fileCrop path--:" + fileCrop.getAbsolutePath());
    File fileInfo = new File(fileCrop.getAbsolutePath());
    String fileName = fileInfo.getName();

    // 创建一个客户端实例并配置endpoint(地码)
    COSClientConfig config = new COSClientConfig();
    // The endpoint region is fixed here, while the bucket and directory come from the server.
    config.setEndPoint(COSEndPoint.COS_SH);
    COSClient cosClient = new COSClient(this.getApplicationContext(), AppConstant.TencentCloud.APPID,
        config, AppConstant.TencentCloud.PERSISTENCEID);

    PutObjectRequest req = new PutObjectRequest();
    req.setBucket(cosSignBean.bucket);
    req.setCosPath(cosSignBean.directory + File.separator + fileName);
    req.setSrcPath(fileCrop.getAbsolutePath());
    req.setInsertOnly("0");
    req.setSign(cosSignBean.sign);
    // Sliced upload in parts of 1024 * 1024 = 1,048,576 bytes.
    req.setSliceFlag(true);
    req.setSlice_size(1024 * 1024);

    String sha = null;

    // The SHA-1 of the whole cropped file is sent with the request.
    sha = SHA1Utils.getFileSha1(fileCrop.getAbsolutePath());
    req.setSha(sha);
    req.setListener(new IUploadTaskListener() {
      @Override public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
        PutObjectResult result = (PutObjectResult) cosResult;
        if (result != null) {
          // Success needs both code 0 and the message "SUCCESS". Any other reply shows a
          // toast and closes the wait dialog.
          if (result.code == 0 && result.msg.equals("SUCCESS")) {
            System.out.println("access_url--:" + result.access_url);
            System.out.println("source_url--:" + result.source_url);
            submitUrl = result.source_url;
            // Closing the dialog and starting the follow-up request are posted to the UI thread,
            // as in dismissPicDialogOnUi.
            getMyActivity().runOnUiThread(new Runnable() {
              @Override public void run() {
                if (mPicDialog != null) {
                  mPicDialog.dismiss();
                  mPicDialog = null;
                }
                modifyUserHead(result.source_url);
              }
            });
          } else {
            ToastUtils.showShort("上传失败");
            dismissPicDialogOnUi();
          }
        }
      }

      @Override public void onFailed(COSRequest cosRequest, COSResult cosResult) {
        Log.w("TEST", "An error occurred during the upload: ret =" + cosResult.code + "; msg ="
            + cosResult.msg);
        ToastUtils.showShort(cosResult.msg);
        if (mPicDialog != null) {
          mPicDialog.dismiss();
          mPicDialog = null;
        }
      }

      @Override public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
        // Float division gives the fraction. For example, 262,144 of 1,048,576 bytes is 0.25,
        // which is logged as 25%.
        Log.w("TEST", "Progress: " + (int) (100 * ((float) currentSize / totalSize)) + "%");
      }

      @Override public void onCancel(COSRequest cosRequest, COSResult cosResult) {
        ToastUtils.showShort("上传失败");
        dismissPicDialogOnUi();
      }
    });

    cosClient.putObjectAsyn(req);
  }

  /**
   * Closes and clears the wait dialog on the UI thread, so any upload or network callback can call
   * it.
   */
  private void dismissPicDialogOnUi() {
    getMyActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (mPicDialog != null) {
          mPicDialog.dismiss();
          mPicDialog = null;
        }
      }
    });
  }

  /**
   * 修改用户性别
   */
  public void modifySex(final int sexy) {
    // Posts the gender code with the auth header. On "000" it stores the code in the local user
    // and sets the label with the same 0/1/2 mapping as initData. Otherwise it shows the server
    // message and leaves the label unchanged.
    HttpUtils.build(activity)
        .load("/account/my/changeMemberInfo")
        .param("gender", String.valueOf(sexy))
        .headerToken()
        .postString(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            Logger.i("modifyUserHead onError：" + id);
            e.printStackTrace();
            ToastUtils.showShort("修改失败");
          }

          @Override public void onResponse(String response, int id) {
            Logger.i("modifyUserHead onResponse：" + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              String resultCode = jsonObject.optString("resultCode", "");
              if ("000".equals(resultCode)) {
                String msg = jsonObject.getString("message");
                System.out.println("msg--:" + msg);
                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
                User mUser = MyUtils.getCurrentUser(getMyActivity());
                mUser.setGender(sexy);
                MyUtils.refreshLocalUser(mUser, getMyActivity());
                if (sexy == 0) {
                  tv_sex.setText("保密");
                } else if (sexy == 1) {
                  tv_sex.setText("男");
                } else if (sexy == 2) {
                  tv_sex.setText("女");
                }
              } else {
                String msg = jsonObject.getString("message");
                System.out.println("msg--:" + msg);
                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }
}
