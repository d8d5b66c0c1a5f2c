/*
 * Holds a reply whose data is a single record of five strings: name, desc, work_time, address and
 * route. The envelope's message and resultCode are Strings like those of the other reply beans
 * here. Nothing here parses or checks the values.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class ZhengwuBean {
    private String message;
    private String resultCode;
    /**
     * data is one object, not a list, and is null when the reply lacks it, so check it before
     * reading any field.
     */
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
        private String name;
        private String desc;
        private String work_time;
        private String address;
        /**
         * route is kept as raw text, so any splitting or formatting for display is the caller's
         * job.
         */
        private String route;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }
    }
}
