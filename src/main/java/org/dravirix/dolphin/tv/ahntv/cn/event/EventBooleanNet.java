/*
 * Holds one boolean flag, which reads false until setNet assigns it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class EventBooleanNet {

        private boolean isNet;

        public boolean isNet() {
            return isNet;
        }

        public void setNet(boolean isNet) {
            this.isNet = isNet;
        }
    }
