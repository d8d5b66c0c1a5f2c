/*
 * Wraps a server answer whose data holds two text lists, history and most_search.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class SearchHistoryHotBean {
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

    /**
     * Null until setData runs, and each list inside is also null until set, so a caller needs both
     * checks before calling size().
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> history;
        private List<String> most_search;

        /**
         * Returns the stored list itself, so adding to or clearing it changes what this bean
         * holds.
         */
        public List<String> getHistory() {
            return history;
        }

        public void setHistory(List<String> history) {
            this.history = history;
        }

        public List<String> getMost_search() {
            return most_search;
        }

        public void setMost_search(List<String> most_search) {
            this.most_search = most_search;
        }
    }
}
