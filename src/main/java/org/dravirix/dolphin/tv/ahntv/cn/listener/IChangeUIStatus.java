package org.dravirix.dolphin.tv.ahntv.cn.listener;

/**
 * One method serves both volume and brightness; isVolume tells which value arrives.
 */
public interface IChangeUIStatus {

    /**
     * 调节音量，或者亮度
     * @param resId 图文
     * @param volumeOrBright 音量或亮度大小
     * @param isVolume 是否为音量
     */
    void changeVolumeOrBright(int resId, float volumeOrBright, boolean isVolume);

    /**
     * 更改seekbar的激活状态
     */
    void changeSeekbarSwitch(boolean moveCompleted);

}
