package org.dravirix.dolphin.tv.ahntv.cn.contract;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseView;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZiXunVO;

/**
 * News list of one category, loaded page by page.
 */
public interface NewsContract {

    interface View extends BaseView {
        /**
         * One page of news; called after afterLoad.
         */
        void showList(List<ZiXunVO> list);

        /**
         * A page request came back, whatever its result code.
         */
        void afterLoad();

        /**
         * A page request failed in transport.
         */
        void loadOnFail();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Loads the first page of the category.
         */
        void startLoadData(String id);

        /**
         * Loads the page after the last one loaded.
         */
        void loadMoreData(String id);
    }
}
