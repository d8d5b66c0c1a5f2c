package org.dravirix.dolphin.tv.ahntv.cn.http;

/**
 * Builds the backend URLs. The server address is the system property "ahntv.server", read on
 * every call (default http://127.0.0.1:8080), so it always points at this machine unless set.
 */
public class ServiceUrlManager {

    public static final String SERVER_PROPERTY = "ahntv.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * The server address without a trailing slash, e.g. "http://127.0.0.1:8080/" gives
     * "http://127.0.0.1:8080".
     */
    public static String getServiceBaseUrl() {
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * path starts with "/", e.g. "/news/newsList" gives "http://127.0.0.1:8080/news/newsList".
     */
    public static String getServiceAbsUrl(String path) {
        return getServiceBaseUrl() + path;
    }

    /**
     * Same as getServiceAbsUrl; HttpUtils.load1 goes through here.
     */
    public static String getServiceAbsUrl1(String path) {
        return getServiceBaseUrl() + path;
    }
}
