/*
 * A click listener whose onClick body is empty, so clicks on a view it is set on have no effect.
 */
package org.dravirix.dolphin.tv.ahntv.cn.listener;

import android.view.View;

public class ChatRoomClickLister implements View.OnClickListener{

    @Override
    public void onClick(View view) {
    }
}
