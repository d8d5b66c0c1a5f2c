package org.dravirix.dolphin.tv.ahntv.cn.listener;

/**
 * Progress arrives as a fraction from 0 to 1, e.g. 0.25 for a quarter.
 */
public interface IMoveProgress {
    /**
     * 传递滑动出的进度
     * @param precent 0到1度之内的进度小数
     */
    void givePro(double precent);
}
