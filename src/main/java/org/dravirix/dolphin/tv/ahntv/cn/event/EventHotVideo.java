/*
 * Same shape as EventBooleanWifi: one boolean field, false by default, read and written through
 * accessors.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class EventHotVideo {

        private boolean booleanWifi;

        public boolean isBooleanWifi() {
            return booleanWifi;
        }

        public void setBooleanWifi(boolean isNetWiFi) {
            this.booleanWifi = isNetWiFi;
        }
    }
