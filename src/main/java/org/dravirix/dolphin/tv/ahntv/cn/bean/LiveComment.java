/*
 * Describes one comment: its content_id, the poster's nick_name and image, the text, create_time,
 * praise_count and the isprise flag.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class LiveComment {
    /**
     * Fields are public and also wrapped by getters and setters, so direct writes and setter calls
     * change the same storage.
     */
    public String content_id;
    public String nick_name;
    public String image;
    public String content;
    public String create_time;
    /**
     * A plain int that starts at 0 with no bounds; nothing here links it to isprise, so code that
     * toggles isprise must change the count itself.
     */
    public int praise_count;
    public boolean isprise;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public boolean isIsprise() {
        return isprise;
    }

    public void setIsprise(boolean isprise) {
        this.isprise = isprise;
    }
}
