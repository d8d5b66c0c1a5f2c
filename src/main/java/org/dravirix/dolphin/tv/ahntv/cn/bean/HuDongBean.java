/*
 * Holds one entry with a String id, content, update_time and a list of UserBean, each UserBean
 * giving an avatar and nick_name. Fields are public and also reachable through accessors that do
 * nothing but read and write.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HuDongBean {
    /**
     * id is a String here, unlike the int ids in the other list beans, so comparing ids across
     * them needs conversion.
     */
    public String id;
    public String content;
    public String update_time;
    public List<UserBean> user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class UserBean {
        public String avatar;
        public String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
