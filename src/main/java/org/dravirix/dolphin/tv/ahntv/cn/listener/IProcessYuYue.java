package org.dravirix.dolphin.tv.ahntv.cn.listener;

import org.dravirix.dolphin.tv.ahntv.cn.bean.YuYueTimeVO;

/**
 * Called once a reservation time is chosen, passing the selected YuYueTimeVO.
 */
public interface IProcessYuYue {
    /**
     * 选择了预约之后的处理
     * @param yuYueTimeVO 预约的时间 内容
     */
    void processYuYue(YuYueTimeVO yuYueTimeVO);
}
