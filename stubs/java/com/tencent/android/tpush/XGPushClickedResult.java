// Stand-in for the Tencent XG push SDK's XGPushClickedResult: a notification that was clicked
// (action type NOTIFACTION_CLICKED_TYPE) or cleared (NOTIFACTION_DELETED_TYPE), with its custom
// content (a JSON string). Serializable, so that code can hand one in through an intent (see
// XGPushManager and XGPushBaseReceiver).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private String customContent;
    private long actionType = NOTIFACTION_CLICKED_TYPE;

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public void setActionType(long actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
