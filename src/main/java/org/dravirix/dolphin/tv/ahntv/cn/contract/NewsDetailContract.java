package org.dravirix.dolphin.tv.ahntv.cn.contract;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseView;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewsDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;

/**
 * News detail: the article, its comments page by page, share data and new comments.
 */
public interface NewsDetailContract {

    interface View extends BaseView {
        void processNewsDetail(NewsDetailVO newsDetailVO);

        void processNewsDetail_1(NewsDetailVO newsDetailVO);

        /**
         * One page of comments.
         */
        void showCommentsData(LiveCommentData data);

        /**
         * A comment page came back, whatever its result code.
         */
        void afterLoadComment();

        /**
         * A comment page failed in transport.
         */
        void loadOnFailComment();

        void backToShare(ShareBean data);

        /**
         * The result code and message of a posted comment.
         */
        void processAddComment_Success(String code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getDetailData(String id);

        void getDetailData_1(String id);

        /**
         * Loads the first comment page.
         */
        void startLoadComment(String id);

        /**
         * Loads the comment page after the last one loaded.
         */
        void loadMoreComment(String id);

        void getShareContent(String id);

        void addComment(String id, String content);
    }
}
