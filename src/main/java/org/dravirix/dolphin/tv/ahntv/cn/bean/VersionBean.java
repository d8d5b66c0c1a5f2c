/*
 * Version-check response; force_update and countdown_time arrive as text and must be parsed by
 * their readers.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class VersionBean extends BaseBean {
    public Version data;

    public class Version{
        public String client_version;
        public String countdown_time;
        public String description;
        public String download_url;
        public String force_update;
    }
}
