/*
 * Response bean for a live detail screen. Under data it groups the live stream's fields, its image
 * posts, the host member and the chat messages. Every nested class declared here implements
 * Serializable, as does ReceiveNetMsg, which is used for chatInfo.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailBean extends BaseBean {
    public Data data;

    public static class Data implements Serializable{
        public Live live;
        /**
         * Image posts for the stream; each one carries its own stream_id and group_id next to its
         * content and image.
         */
        public List<LiveImage> liveImage;
        public Member member;
        /**
         * Chat messages; each ReceiveNetMsg's msgBean stays null until generateBean is called on
         * it.
         */
        public List<ReceiveNetMsg> chatInfo;
        public String ImageInfo;



        public static class LiveImage implements Serializable{
            public String content;
            public String create_time;
            public String group_id;
            public String image;
            public String live_image_id;
            public String stream_id;

        }

        public static class Advert implements Serializable{
            public String image;
            public String url;
        }

        public static class Member implements Serializable{
            public String avatarimg;
            /**
             * Arrives as a real boolean, unlike the flags in Live, most of which are Strings.
             */
            public boolean is_follow;
            public String member_id;
            public String nick_name;
            public String slogan;
            public String type;
        }

        public static class Live implements Serializable{
            public String collection_count;
            public String company_id;
            public String countdown_time;
            public String coverimage;
            public String create_time;
            public String des;
            public String group_id;
            public String groupid;
            public String hls_play_url;
            /**
             * is_collection is text while is_fee below is a boolean; read each flag with its own
             * type.
             */
            public String is_collection;
            public boolean is_fee;
            /**
             * is_free is a String even though is_fee beside it is a boolean, so the two cannot be
             * compared directly.
             */
            public String is_free;
            public String like_count;
            public String member_id;
            public String pay_money;
            public String play_url;
            public String push_url;
            public String start_time;
            public String status;
            public String title;
            public String video_url;
            /**
             * Counts such as viewer_count, like_count and collection_count are Strings; parse them
             * before doing arithmetic.
             */
            public String viewer_count;
        }
    }
}
