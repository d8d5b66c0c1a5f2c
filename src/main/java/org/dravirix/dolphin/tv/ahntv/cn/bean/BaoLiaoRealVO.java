/*
 * Tip-off record like BaoLiaoDetailVO, with an added id, public fields and a ReplyBean that holds
 * only the reply text. Every field is null until set.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class BaoLiaoRealVO {
    public String id;
    public String nick_name;
    public String content;
    public String image_url;
    public String create_time;
    /**
     * Public and mutable, so code can replace image or reply directly. The setters do nothing more
     * than assign, so both routes have the same effect.
     */
    public List<String> image;
    public ReplyBean reply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    /**
     * A separate type from BaoLiaoDetailVO.ReplyBean and without reply_time, so the two replies
     * are not interchangeable.
     */
    public static class ReplyBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
