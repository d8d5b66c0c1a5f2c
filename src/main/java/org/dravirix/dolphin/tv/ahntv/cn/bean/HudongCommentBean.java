/*
 * Holds a page of comments: message, resultCode and currentNumber at the top, then DataBean with
 * total and a list of ListBean entries. Each ListBean carries content_id, a single image string,
 * nick_name, content, create_time, a praise_count string and an isprise flag, plus a showAll flag.
 * Accessors are plain reads and writes.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HudongCommentBean {
    private String message;
    private String resultCode;
    /**
     * currentNumber sits on the outer object while total sits inside data, so a caller reading
     * both must reach two levels and null-check data first.
     */
    private int currentNumber;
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

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int content_id;
            /**
             * image is a single String here, not a list as in the other list beans.
             */
            private String image;
            private String nick_name;
            private String content;
            private String create_time;
            /**
             * praise_count is a String, so changing it by one means parsing it, adding, and
             * storing the new text through setPraise_count, and nothing here keeps it in step with
             * isprise.
             */
            private String praise_count;
            private boolean isprise;
            // Not in the JSON: set once the user expands this comment in the list.
            private boolean showAll;

            public int getContent_id() {
                return content_id;
            }

            public void setContent_id(int content_id) {
                this.content_id = content_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            public boolean isIsprise() {
                return isprise;
            }

            public void setIsprise(boolean isprise) {
                this.isprise = isprise;
            }

            /**
             * showAll is false on every new entry until setShowAll(true) is called, and a newly
             * built entry starts false again.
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
