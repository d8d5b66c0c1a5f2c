/*
 * Holds the signed-in user's profile and credentials as plain fields, with a bean-style getter and
 * setter for each. Being Serializable, the whole object can be written out or passed on as one
 * value. No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field makes copies written before the change unreadable.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

/**
 * The signed-in user as kept on the device. An empty token means nobody is signed in.
 */
public class User implements Serializable {
    /**
     * Every field is public and also has accessors, and both routes touch the same storage, so a
     * write through one shows through the other.
     */
    public String id;
    public String name;
    public String phone;
    public String nick_name;
    public String image;
    public String flag;
    public String status;
    public String create_time;
    public String member_id;
    public String token;
    public String auth_key;
    public String login_type;
    /**
     * gender is an int, so a record that never set it reads as 0; nothing here maps the numbers to
     * meanings.
     */
    public int gender;
    /**
     * is_bind starts false when never set; its getter is named isIs_bind, the bean-style name
     * built from the field name as it stands.
     */
    public boolean is_bind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isIs_bind() {
        return is_bind;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }
}
