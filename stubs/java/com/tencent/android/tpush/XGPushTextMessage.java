// Stand-in for the Tencent XG push SDK's XGPushTextMessage: a pass-through message with its
// content and custom content (a JSON string). Serializable, so that code can hand one in (see
// XGPushBaseReceiver).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushTextMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String customContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [content=" + content + ", customContent=" + customContent + "]";
    }
}
