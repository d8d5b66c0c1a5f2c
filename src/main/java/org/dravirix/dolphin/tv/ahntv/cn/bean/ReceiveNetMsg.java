/*
 * One chat message as received: raw fields plus msgBean, which generateBean fills by parsing the
 * JSON in msg_content with fastjson. msgBean is null until generateBean runs. Each later call
 * replaces msgBean with a fresh parse.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ReceiveNetMsg implements Serializable {

    public String id,msg_content,send_time;
    public int msg_type;
    //由 msg_content 解析出的消息
    public MsgBean msgBean;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getMsg_content() {

        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    /**
     * Reads the current msg_content, so call it after setMsg_content or deserialization; changing
     * msg_content afterwards does not update msgBean.
     */
    public void generateBean() {
        msgBean=JSON.parseObject(msg_content,MsgBean.class);
    }
}
