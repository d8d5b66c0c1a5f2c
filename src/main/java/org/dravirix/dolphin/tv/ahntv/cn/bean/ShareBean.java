/*
 * Holds share texts for three targets, wechatFriend, wechatFriends and weibo, each a nested class
 * with title, desc, link and imgUrl, on top of what BaseBean supplies. The three nested classes
 * have the same four fields but are distinct types, so a helper that fills a share request must be
 * written for each type or copy the fields across. Each target field starts null, so a target that
 * was never set comes back null from its getter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * Share texts per target, beside resultCode and message at the top level of the answer.
 */
public class ShareBean extends BaseBean {
    /**
     * wechatFriend and wechatFriends differ by one letter yet are separate fields and types;
     * mixing up their getters sends one target's text to the other.
     */
    private WechatFriend wechatFriend;
    private WechatFriends wechatFriends;
    private Weibo weibo;

    public WechatFriend getWechatFriend() {
        return wechatFriend;
    }

    public void setWechatFriend(WechatFriend wechatFriend) {
        this.wechatFriend = wechatFriend;
    }

    public WechatFriends getWechatFriends() {
        return wechatFriends;
    }

    public void setWechatFriends(WechatFriends wechatFriends) {
        this.wechatFriends = wechatFriends;
    }

    public Weibo getWeibo() {
        return weibo;
    }

    public void setWeibo(Weibo weibo) {
        this.weibo = weibo;
    }

    /**
     * Fields are private and reached only through getters and setters; none of the four is
     * checked, so link and imgUrl may be null or any text.
     */
    public static class WechatFriend {
        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Same four fields as WechatFriend but its own class, so a WechatFriend cannot be passed where
     * a WechatFriends is expected.
     */
    public static class WechatFriends {
        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * The same four fields again in a separate class; adding a field to one target class does not
     * add it to the other two.
     */
    public static class Weibo {
        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
