/*
 * Runs a news detail screen: it loads the article and the share payload, pages through comments
 * and posts new comments. Requests go through the injected AppointmentInterface with the Activity
 * from setContext, and the two detail loads use the dialog-showing variant. Comment paging lives
 * in currentNumber. startLoadComment resets it to 0, and each successful comment page overwrites
 * it with the currentNumber the server returns, which loadMoreComment then sends. Most replies use
 * an envelope in which resultCode "000" means success and other codes carry a message for
 * showErrorMsg.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseOnePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewsDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.contract.NewsDetailContract;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.json.JSONObject;

public class NewsDetailPresenter extends BaseOnePresenter<NewsDetailContract.View> implements NewsDetailContract.Presenter {

    AppointmentInterface appointmentInterface;
    private Activity activity;
    /**
     * Paging cursor for comments. It is set from the server's reply, never incremented here, and a
     * reply without currentNumber sets it to -1, which the next loadMoreComment sends unchanged.
     */
    int currentNumber = 0;

    @Inject
    public NewsDetailPresenter(AppointmentInterface appointmentInterface) {
        this.appointmentInterface = appointmentInterface;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getDetailData_1(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String url = "/news/newsDetail";

        // Uses getHttpData_showDialog, while every other request in this class calls getHttpData.
        appointmentInterface.getHttpData_showDialog(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse error, including a missing "data" or "message" field, is reported
                    // to the view as an error message while a view is attached.
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        // data is read as a string and parsed again by fastjson. When data holds
                        // an object, org.json's getString returns that object's JSON text.
                        String data = root.getString("data");
                        NewsDetailVO detailVO = JSON.parseObject(data, NewsDetailVO.class);

                        mView.processNewsDetail(detailVO);

                    } else if ("400".equals(code)) {
                        String msg = root.getString("message");
                        System.out.println("msg--:" + msg);
                        mView.showErrorMsg(msg);
                        // Code 400 is the only case that closes the screen: the message is shown
                        // first, then the Activity is finished.
                        activity.finish();
                    } else {
                        String msg = root.getString("message");
                        System.out.println("msg--:" + msg);
                        mView.showErrorMsg(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Within this callback, only the fallback path checks mView for null before
                    // using it.
                    if (mView != null) {
                        mView.showErrorMsg("数据解析失败");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void getDetailData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String url = "/news/newsDetail";

        appointmentInterface.getHttpData_showDialog(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        String data = root.getString("data");
                        NewsDetailVO detailVO = JSON.parseObject(data, NewsDetailVO.class);

                        mView.processNewsDetail(detailVO);

                    } else if ("400".equals(code)) {
                        String msg = root.getString("message");
                        System.out.println("msg--:" + msg);
                        mView.showErrorMsg(msg);
                        activity.finish();
                    } else {
                        String msg = root.getString("message");
                        System.out.println("msg--:" + msg);
                        mView.showErrorMsg(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showErrorMsg("数据解析失败");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void startLoadComment(String id) {
        // Resetting to 0 makes the first request start from the beginning. The value passed is
        // this field, not a separate counter.
        currentNumber = 0;
        getComment(currentNumber, id);
    }

    @Override
    public void loadMoreComment(String id) {
        // Sends the currentNumber from the last successful page. If no page has loaded yet, it
        // sends the initial 0, just as startLoadComment does.
        getComment(currentNumber, id);
    }

    @Override
    public void getShareContent(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String url = "/index/share/newsShare";
        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                System.out.println("result share--:" + result);
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(result, ShareBean.class);
                mView.backToShare(shareBean);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void addComment(String id, String content) {
        System.out.println("add addComment present");
        Map<String, String> map = new HashMap<>();
        map.put("object_id", id);
        map.put("content", content);
        map.put("object_type", "1");
        String url = "/comment/addComment";
        appointmentInterface.getHttpData(activity, url, map, "post", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // The code and message go to the view unchecked, and the view decides what
                    // counts as success. A missing "message" throws, and then the view gets an
                    // error message.
                    String code = object.optString("resultCode", "");
                    String msg = object.getString("message");
                    mView.processAddComment_Success(code, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showErrorMsg("数据解析失败");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    /**
     * The parameter currentNumber shadows the field, so the write after a successful reply has to
     * go through NewsDetailPresenter.this.
     */
    private void getComment(int currentNumber, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("object_type", "1");
        map.put("object_id", id);
        map.put("currentNumber", String.valueOf(currentNumber));
        String url = "/comment/commentList";
        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Called before any parsing, so the view hears of every reply even when
                    // parsing below fails. onFail calls loadOnFailComment instead.
                    mView.afterLoadComment();
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        // For example, a request sent with 0 whose reply carries currentNumber 10
                        // sets the field to 10, and the next loadMoreComment sends 10.
                        NewsDetailPresenter.this.currentNumber = root.optInt("currentNumber", -1);

                        String data = root.getString("data");
                        LiveCommentData commentData = JSON.parseObject(data, LiveCommentData.class);
                        mView.showCommentsData(commentData);

                    } else {
                        String msg = root.getString("message");
                        mView.showErrorMsg(msg);
                    }

                } catch (Exception e) {
                    // Parse errors here are only printed, so no error text reaches the view,
                    // unlike in addComment.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {

                mView.loadOnFailComment();
            }
        });

    }
}
