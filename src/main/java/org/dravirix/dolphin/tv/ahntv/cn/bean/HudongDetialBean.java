/*
 * Holds a single item's detail under two levels of nesting: message and resultCode, then DataBean,
 * whose only field is a DetailBean. DetailBean carries nick_name, content, update_time, image_url,
 * like and collection counts as Strings, is_like and is_collection flags, and an image list.
 * Reading a field takes getData().getDetail() first, and either step returns null until its setter
 * has run.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HudongDetialBean {
    private String message;
    private String resultCode;
    private DataBean data;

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
        /**
         * This extra layer holds nothing but detail, so a null data and a data with a null detail
         * both leave no detail to read.
         */
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            private String nick_name;
            private String content;
            private String update_time;
            private String image_url;
            private String like_count;
            /**
             * Unlike the list beans, the detail carries collection_count and is_collection instead
             * of comment_count, and like the other counts it is a String, so arithmetic needs
             * parsing.
             */
            private String collection_count;
            private boolean is_like;
            /**
             * is_like and is_collection are independent primitive booleans that default to false,
             * and nothing here ties either flag to its count.
             */
            private boolean is_collection;
            private List<String> image;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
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

            /**
             * The JavaBean naming pattern, applied to the is-prefixed boolean field, yields the
             * getter name isIs_collection.
             */
            public boolean isIs_collection() {
                return is_collection;
            }

            public void setIs_collection(boolean is_collection) {
                this.is_collection = is_collection;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }
}
