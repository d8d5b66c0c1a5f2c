package org.dravirix.dolphin.tv.ahntv.cn.contract;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseView;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MessListVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemMsg;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemNotify;

/**
 * My messages: the newest system, interaction and live notice, and the notice summary.
 */
public interface MyMessageContract {

    interface View extends BaseView {
        /**
         * The newest system notice.
         */
        void process_SystemData(SystemMsg systemMsg);

        /**
         * The newest interaction notice.
         */
        void process_HuDongData(HuDongBean huDongBean);

        /**
         * The newest live (appointment) notice.
         */
        void process_LiveData(SystemNotify systemNotify);

        /**
         * The notice summary request came back or failed.
         */
        void refreshComplete();

        void processMessageData(MessListVO.DataBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getSystemData();

        void getHuDongData();

        void getLiveData();

        void getMessageList();
    }
}
