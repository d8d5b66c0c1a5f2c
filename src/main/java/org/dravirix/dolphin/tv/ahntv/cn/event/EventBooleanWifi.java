/*
 * Holds one boolean flag, which reads false until setBooleanWifi is called with true.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class EventBooleanWifi {

        private boolean booleanWifi;

        public boolean isBooleanWifi() {
            return booleanWifi;
        }

        public void setBooleanWifi(boolean isNetWiFi) {
            this.booleanWifi = isNetWiFi;
        }
    }
