package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

/**
 * Parsed form of a chat message's msg_content (see ReceiveNetMsg.generateBean); no member of it is read yet.
 */
public class MsgBean implements Serializable {
}
