/*
 * Wraps the Umeng social SDK for two jobs: sharing a web card (link, title, description and
 * thumbnail image) to a social platform, and fetching a user's profile from Sina Weibo, QQ or
 * WeChat to log in or bind that account. Share methods build a UMWeb from the matching part of a
 * share bean and hand it to a ShareAction. Every share reports through the one shared
 * umShareListener, which only shows toasts. Login runs authLogin, then Umeng getPlatformInfo, then
 * renderData, then LoginManager.loginWithThird; binding runs authLoginBind, then renderDataBind,
 * then BindManager.bind. authLogin reads the static Activity set by the constructor, so a
 * ShareManager must be created before it runs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VodShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.util.AppConstant;

public class ShareManager {

    /**
     * Static, so each new ShareManager replaces the Activity used by authLogin and renderData.
     * Held weakly, so a destroyed Activity can be collected.
     */
    private static WeakReference<Activity> mContext;

    /**
     * Writes the static field, so the Activity most recently passed here is the one authLogin and
     * renderData use; the instance itself holds nothing else.
     */
    public ShareManager(Activity mContext) {
        this.mContext = new WeakReference<Activity>(mContext);
    }

    /**
     * Shares the content from getWechatFriends() straight to the given platform with no chooser,
     * using that entry's image URL as the thumbnail. Results go only to umShareListener, so the
     * caller gets no success or failure signal.
     */
    public static void showPYQShare(Activity context, ShareBean shareObjects, SHARE_MEDIA media) {
        UMImage image = new UMImage(context, shareObjects.getWechatFriends().getImgUrl());
        UMWeb web = new UMWeb(shareObjects.getWechatFriends().getLink());
        web.setTitle(shareObjects.getWechatFriends().getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareObjects.getWechatFriends().getDesc());
        new ShareAction(context).setPlatform(media).withMedia(web)
                .setCallback(umShareListener).share();
    }


    /**
     * Builds the same kind of card as showPYQShare but reads getWechatFriend() rather than
     * getWechatFriends(), so the two can carry different text for the same item.
     */
    public static void showWeichatShare(Activity activity, ShareBean share, SHARE_MEDIA umshareMedia) {
        UMImage umimagge = new UMImage(activity, share.getWechatFriend().getImgUrl());
        UMWeb web = new UMWeb(share.getWechatFriend().getLink());
        web.setTitle(share.getWechatFriend().getTitle());//标题
        web.setThumb(umimagge);  //缩略图
        web.setDescription(share.getWechatFriend().getDesc());
        new ShareAction(activity).setPlatform(umshareMedia).withMedia(web).setCallback(umShareListener).share();
    }

    /**
     * Unlike the WeChat variants, this first checks that the Weibo package is on the device and
     * stops with a toast if it is not; the card comes from getWeibo().
     */
    public static void showWeiboShare(Activity activity, ShareBean share, SHARE_MEDIA umshareMedia) {
        if (!uninstallSoftware(activity, "com.sina.weibo")) {
            ToastUtils.showShort("安装微博后，才能分享");
            return;
        }
        UMImage umimagge = new UMImage(activity, share.getWeibo().getImgUrl());
        UMWeb web = new UMWeb(share.getWeibo().getLink());
        web.setTitle(share.getWeibo().getTitle());//标题
        web.setThumb(umimagge);  //缩略图
        web.setDescription(share.getWeibo().getDesc());

        new ShareAction(activity).setPlatform(umshareMedia).withMedia(web).setCallback(umShareListener).share();
    }

    public interface GetShareCallback {
        void onSuccess(BaseBean shareBean);

        void onFail();
    }

    /**
     * Returns true when PackageManager finds the package on the device. A NameNotFoundException is
     * printed and turned into false rather than thrown.
     */
    public static boolean uninstallSoftware(Context context, String packageName) {
        PackageInfo packageInfo = null;
        PackageManager mPackageManager = context.getPackageManager();
        try {
            packageInfo = mPackageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return false;
    }
     /**
      * Shared by every share method in this class. It only shows toasts and prints to stdout, so
      * no caller learns the outcome.
      */
     private static UMShareListener umShareListener = new UMShareListener() {
         @Override
         public void onStart(SHARE_MEDIA platform) {

         }

         @Override
         public void onResult(SHARE_MEDIA platform) {
             ToastUtils.showShort("分享成功了");
             System.out.println("----------------------------分享成功了---------------------");
         }

         @Override
         public void onError(SHARE_MEDIA platform, Throwable t) {
             // An error whose message contains "2008" gets the not-installed toast; any other
             // error gets the generic share-failed toast.
             if (t.getMessage().contains("2008")) {
                 ToastUtils.showShort("没有安装应用");
             }else{
                 ToastUtils.showShort("分享失败");
             }

         }

         @Override
         public void onCancel(SHARE_MEDIA platform) {
             ToastUtils.showShort("分享取消了");
             System.out.println("----------------------------分享取消了---------------------");
         }
     };

    /**
     * Casts to LiveShareBean, so passing another BaseBean subtype throws ClassCastException. The
     * card uses the live bean's wechatFriend fields and goes straight to the given platform.
     */
    public static void shareLiveShare(Activity activity, BaseBean baseBean, SHARE_MEDIA umshareMedia) {
        String shareUrl = "";
        LiveShareBean bean = (LiveShareBean) baseBean;
            shareUrl = bean.wechatFriend.link;
            UMImage umimagge = new UMImage(activity, bean.wechatFriend.imgUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(bean.wechatFriend.title);//标题
        web.setThumb(umimagge);  //缩略图
        web.setDescription(bean.wechatFriend.desc);

        new ShareAction(activity).setPlatform(umshareMedia).withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Opens Umeng's share board listing five platforms instead of sharing to a single one, with
     * the link rewritten to carry the given company id.
     */
    public static void showShareOrg(Activity activity, BaseBean bean, String company_id) {

        VodShareBean vodBean = (VodShareBean) bean;
        String[] links = vodBean.wechatFriend.link.split("\\?");
        String baseLink = links[0];
        String link = baseLink + "?company_id=" + company_id;

        UMImage umimagge = new UMImage(activity, vodBean.wechatFriend.imgUrl);
        UMWeb web = new UMWeb(link);
        web.setTitle(vodBean.wechatFriend.title);//标题
        web.setThumb(umimagge);  //缩略图
        web.setDescription(vodBean.wechatFriend.desc);

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();
    }

    /**
     * Shows the same five-platform board as showShareOrg but shares wechatFriend.link unchanged.
     */
    public static void showShareOrgChange(Activity activity, BaseBean bean, String company_id) {
        VodShareBean vodBean = (VodShareBean) bean;

        UMImage umimagge = new UMImage(activity, vodBean.wechatFriend.imgUrl);
        UMWeb web = new UMWeb(vodBean.wechatFriend.link);
        web.setTitle(vodBean.wechatFriend.title);//标题
        web.setThumb(umimagge);  //缩略图
        web.setDescription(vodBean.wechatFriend.desc);

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();
    }


    /**
     * Maps the type code to a platform: "3" is Sina Weibo, "2" is QQ and "1" is WeChat; any other
     * code does nothing. Only onComplete reaches loginCallback, through renderData, so on an error
     * or a cancel the caller gets no reply.
     */
    public static void authLogin(Activity
                                         context, String type, final LoginManager.LoginCallback loginCallback) {
        if (type.equals("3")) {
            // mContext is set only by the constructor, so calling this before any ShareManager
            // exists throws NullPointerException here.
            UMShareAPI.get(mContext.get()).getPlatformInfo(context, SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Passes the static Activity, not the context argument, on to the login
                    // request.
                    renderData(mContext.get(), platform, data, loginCallback);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        } else if (type.equals("2")) {
            UMShareAPI.get(mContext.get()).getPlatformInfo(context, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    renderData(mContext.get(), platform, data, loginCallback);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });

        } else if (type.equals("1")) {
            UMShareAPI.get(mContext.get()).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    System.out.println("----------------------11111111111------2-----------");
                    renderData(mContext.get(), platform, data, loginCallback);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // For WeChat only, an error whose message contains "2008" shows a
                    // not-installed toast; other errors stay silent.
                    if (t.getMessage().contains("2008")) {
                        ToastUtils.showShort("未安装微信");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });

        }
    }

    /**
     * Turns the Umeng profile map into loginWithThird arguments: uid, name, iconurl and gender,
     * plus unionid for WeChat only.
     */
    private static void renderData(Activity context, SHARE_MEDIA platform, Map<String, String> data, LoginManager.LoginCallback loginCallback) {

        String userId = data.get("uid");
        System.out.println("--------------userId----------------" + userId);
        String userName = data.get("name");
        String userHeadPic = data.get("iconurl");
        String sex = data.get("gender");
        String userSex;
        // Gender "m" maps to MAN and "f" maps to WOMAN. Anything else, including a missing key,
        // maps to UNKNOW.
        if ("m".equals(sex)) {
            userSex = AppConstant.SexType.MAN;
        } else if ("f".equals(sex)) {
            userSex = AppConstant.SexType.WOMAN;
        } else {
            userSex = AppConstant.SexType.UNKNOW;
        }

        // If uid is empty or missing, no login is attempted and loginCallback is never called.
        if (!TextUtils.isEmpty(userId)) {
            // The numeric platform codes 3, 2 and 1 match the string codes authLogin accepted.
            // Sina and QQ send an empty unionid.
            if (platform == SHARE_MEDIA.SINA) {
                LoginManager.getInstance().loginWithThird(context, userId,
                        3, "", userName, userHeadPic, userSex, loginCallback);
            } else if (platform == SHARE_MEDIA.QQ) {
                LoginManager.getInstance().loginWithThird(context, userId,
                        2, "", userName, userHeadPic, userSex, loginCallback);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                String unionId = data.get("unionid");
                LoginManager.getInstance().loginWithThird(context, userId,
                        1, unionId, userName, userHeadPic, userSex, loginCallback);
            }
        }

    }

    /**
     * Binding counterpart of authLogin that accepts only "3" (Sina Weibo) and "1" (WeChat). It
     * uses the passed Activity rather than the static one, so it needs no earlier ShareManager. As
     * in authLogin, only onComplete reaches the callback.
     */
    public static void authLoginBind(final
                                             Activity context, String type, final String phone, final BindManager.Callback loginCallback) {
        if (type.equals("3")) {
            UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    renderDataBind(context, platform, data, phone, loginCallback);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        } else if (type.equals("1")) {
            UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    renderDataBind(context, platform, data, phone, loginCallback);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    if (t.getMessage().contains("2008")) {
                        ToastUtils.showShort("未安装微信");
                    }

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });

        }
    }

    /**
     * Only the uid and the platform, as the string code "3" or "1", are sent to BindManager.bind.
     * An empty uid sends nothing and leaves the callback uncalled.
     */
    private static void renderDataBind(Activity context, SHARE_MEDIA platform, Map<String, String> data
            , String phone, BindManager.Callback loginCallback) {
        String userId = data.get("uid");
        String userName = data.get("name"); //昵称
        System.out.println("-------------------------------userNameuserName----------------" + userName);

        String userHeadPic = data.get("iconurl");
        if (!TextUtils.isEmpty(userId)) {
            if (platform == SHARE_MEDIA.SINA) {
                BindManager.getInstance().bind(context, "3", userId, loginCallback);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                BindManager.getInstance().bind(context, "1", userId, loginCallback);
            }
        }
    }

    public static void cancleAuth() {

    }

}
