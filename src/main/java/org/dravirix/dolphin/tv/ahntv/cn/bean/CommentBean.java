/*
 * Response bean for a comment list. It inherits message and resultCode, and nests a Comment that
 * holds the items and a total count.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class CommentBean extends BaseBean {
    public Comment comment;

    public static class Comment {
        public List<CommentItem> list;
        /**
         * The total is text, like praise_count in each item, so parse it before doing any numeric
         * comparison.
         */
        public String total;

        public static class CommentItem {
            public String comment_image;
            public String comment_nickname;
            public String content;
            public String content_id;
            public String create_time;
            public String image;
            public String nick_name;
            public String praise_count;

        }
    }
}
