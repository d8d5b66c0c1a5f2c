/*
 * Holds the reply for one video's detail page. data holds the detail of the video itself and a
 * list of recommended videos. The app updates DetailBean's like and collection fields in place and
 * sets RecommendBean's nowPlay flag itself, so these objects also carry screen state after
 * parsing. The id types differ: detail ids are Strings while recommendation ids are ints.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class VodDetailBean {
    private String message;
    private String resultCode;
    /**
     * Unlike message and resultCode, data is public, so it can be read directly or through
     * getData().
     */
    public DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * recommend is null when the reply lacks it; treat that the same as an empty list.
         */
        private List<RecommendBean> recommend;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public static class DetailBean {
            /**
             * All of DetailBean's fields are public, so screens can change them in place without
             * the setters.
             */
            public String id;
            public String title;
            public String des;
            public String cover;
            public String play_url;
            public String create_time;
            /**
             * like_count and collection_count are Strings, so a change means parse, add and
             * format: after a like, "12" becomes "13" and is_like becomes true, and the reverse on
             * unlike.
             */
            public String like_count;
            public String collection_count;
            /**
             * is_like and is_collection are false when a reply omits them, which shows as neither
             * liked nor collected.
             */
            public boolean is_like;
            public boolean is_collection;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getCollection_count() {
                return collection_count;
            }

            public void setCollection_count(String collection_count) {
                this.collection_count = collection_count;
            }

            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            public boolean isIs_collection() {
                return is_collection;
            }

            public void setIs_collection(boolean is_collection) {
                this.is_collection = is_collection;
            }
        }

        public static class RecommendBean {
            /**
             * id is an int while DetailBean.id is a String; to find the playing item, compare
             * String.valueOf(id) with the detail id, e.g. 57 against "57".
             */
            private int id;
            private String title;
            private String cover;
            // Not in the JSON: marks the video that is playing now.
            private boolean nowPlay;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public boolean isNowPlay() {
                return nowPlay;
            }

            public void setNowPlay(boolean nowPlay) {
                this.nowPlay = nowPlay;
            }
        }
    }
}
