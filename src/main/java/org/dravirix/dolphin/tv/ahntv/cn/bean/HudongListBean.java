/*
 * Holds a paged list with replies: message and resultCode, then DataBeanX with current_page,
 * last_page and a list of DataBean entries. Each DataBean carries id, nick_name, image_url,
 * content, update_time, like and comment counts as Strings, an is_like flag, an image list and a
 * list of ReplyBean entries. Each ReplyBean has nick_name, content and a showAll flag. Reaching
 * the entries goes through getData().getData(): the outer data is the DataBeanX and the inner one
 * is the list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HudongListBean {
    private String message;
    private String resultCode;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * current_page and last_page are stored as given, and nothing here compares them, so
         * deciding whether another page exists is left to the caller; both default to 0 when never
         * set, so an unfilled object shows equal values.
         */
        private int current_page;
        private int last_page;
        /**
         * The field is named data like the outer one but holds a List<DataBean>, and getData on
         * DataBeanX returns this list, not another wrapper.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int id;
            private String nick_name;
            private String image_url;
            private String content;
            private String update_time;
            private String like_count;
            /**
             * comment_count is a String kept apart from reply, and nothing here checks that its
             * number matches reply's size.
             */
            private String comment_count;
            private boolean is_like;
            private List<String> image;
            /**
             * reply stays null until setReply runs, so an entry with no replies set needs a null
             * check before iterating.
             */
            private List<ReplyBean> reply;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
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

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            /**
             * The getter name isIs_like comes from applying the JavaBean is-prefix to the field
             * is_like.
             */
            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            public void setReply(List<ReplyBean> reply) {
                this.reply = reply;
            }

            public static class ReplyBean {
                private String nick_name;
                private String content;
                // Not in the JSON: set once the user expands this reply in the list.
                private boolean showAll;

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

                /**
                 * showAll is false on every new ReplyBean and each reply keeps its own flag, so
                 * setting it on one reply leaves the others and the parent entry untouched.
                 */
                public boolean isShowAll() {
                    return showAll;
                }

                public void setShowAll(boolean showAll) {
                    this.showAll = showAll;
                }
            }
        }
    }
}
