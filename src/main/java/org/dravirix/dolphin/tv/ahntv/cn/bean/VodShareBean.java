/*
 * Response bean with share content for three targets, the same shape as LiveShareBean: Weibo has
 * no link, and only WechatFriend adds desc.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class VodShareBean extends BaseBean {

    public WechatFriend wechatFriend;
    public WechatFriends wechatFriends;
    public Weibo weibo;

    public static class Weibo{
        public String imgUrl;
        public String title;
    }
    public static class WechatFriends{
        public String imgUrl;
        public String link;
        public String title;
    }
    public static class WechatFriend{
        public String desc;
        public String imgUrl;
        public String link;
        public String title;
    }
}
