/*
 * Detail of one tip-off: nick name, text, creation time, a single image_url, an image list and a
 * ReplyBean with the reply text and time. Every field is null until set, so a tip-off without a
 * reply has a null reply.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class BaoLiaoDetailVO {
    private String nick_name;
    private String content;
    private String create_time;
    private String image_url;
    /**
     * A List<String>, the type BLGridAdapter takes; it is separate from the single image_url
     * string.
     */
    private List<String> image;
    /**
     * Null when no reply was set, so check it before calling getContent or getReply_time.
     */
    private ReplyBean reply;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public static class ReplyBean {
        private String content;
        private String reply_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }
    }
}
