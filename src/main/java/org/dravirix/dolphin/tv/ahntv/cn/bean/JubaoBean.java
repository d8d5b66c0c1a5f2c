/*
 * Wraps a server answer whose data is a list of DataBean entries, each an int id with a text value
 * plus a tick flag held only on the client.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class JubaoBean {
    private String message;
    private String resultCode;
    private List<DataBean> data;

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
     * Returns the stored list itself with no copy, so a caller flipping isChecked on an entry
     * changes this bean's own entries; null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so an entry holds no reference to an outer JubaoBean and can be built on its own.
     */
    public static class DataBean {
        private int id;
        private String value;

        // Not in the JSON: whether the user ticked this reason.
        public boolean isChecked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
