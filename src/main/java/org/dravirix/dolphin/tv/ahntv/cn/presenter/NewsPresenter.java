/*
 * Loads a paged news list for a category id into the view. page counts the pages already loaded.
 * startLoadData resets it to 0 and asks for page 1, while loadMoreData asks for page + 1. The
 * counter moves only when a reply returns resultCode "000", and the list, read from data.data, is
 * bound to ZiXunVO with fastjson.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseOnePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZiXunVO;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.contract.NewsContract;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.json.JSONObject;

public class NewsPresenter extends BaseOnePresenter<NewsContract.View> implements NewsContract.Presenter {

    AppointmentInterface appointmentInterface;
    private Activity activity;
    /**
     * For example, after two successful loads page is 2, so the next loadMoreData asks for page 3.
     * A failed or non-"000" reply leaves it unchanged, so the same page is asked for again.
     */
    int page = 0;

    @Inject
    public NewsPresenter(AppointmentInterface appointmentInterface) {
        this.appointmentInterface = appointmentInterface;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startLoadData(String id) {
        page = 0;
        getData(page + 1, id);
    }

    @Override
    public void loadMoreData(String id) {
        getData(page + 1, id);
    }

    /**
     * The parameter page shadows the field, so the increment after success reaches the field
     * through NewsPresenter.this.
     */
    private void getData(int page, String id) {
        System.out.println("getdata id--:" + id);
        Map<String, String> map = new HashMap<>();
        map.put("category_id", id);
        map.put("page", String.valueOf(page));
        String url = "/news/newsList";

        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Called before any parsing, while onFail calls loadOnFail instead.
                    mView.afterLoad();
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {
                        // The counter moves on before the list is parsed, so it still advances
                        // when a reply then fails to parse.
                        NewsPresenter.this.page++;
                        JSONObject data_obj = root.getJSONObject("data");
                        String data = data_obj.getString("data");
                        List<ZiXunVO> list = JSON.parseArray(data, ZiXunVO.class);

                        mView.showList(list);

                    } else {
                        String msg = root.getString("message");
                        mView.showErrorMsg(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {
                mView.loadOnFail();
            }
        });

    }
}
