/*
 * Wraps a server answer whose data holds three int counters, systemNotice, interactNotice and
 * appointmentNotice, each with its own getter and setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class MessListVO {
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
     * Null until setData runs, so getData().getSystemNotice() throws NullPointerException on a
     * bean whose data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each counter starts at 0, so a count that was never set reads the same as a true zero;
         * the three are separate ints and no total of them is kept.
         */
        private int systemNotice;
        private int interactNotice;
        private int appointmentNotice;

        public int getSystemNotice() {
            return systemNotice;
        }

        public void setSystemNotice(int systemNotice) {
            this.systemNotice = systemNotice;
        }

        public int getInteractNotice() {
            return interactNotice;
        }

        public void setInteractNotice(int interactNotice) {
            this.interactNotice = interactNotice;
        }

        public int getAppointmentNotice() {
            return appointmentNotice;
        }

        public void setAppointmentNotice(int appointmentNotice) {
            this.appointmentNotice = appointmentNotice;
        }
    }
}
