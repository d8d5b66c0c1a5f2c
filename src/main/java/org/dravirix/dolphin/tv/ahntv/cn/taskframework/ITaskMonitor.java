package org.dravirix.dolphin.tv.ahntv.cn.taskframework;

/**
 * 观察者：负责检测任务以及任务完成后的处理
 * */
public interface ITaskMonitor {
    /**
     * 任务成功
     */
    void done(Object result);

    /**
     * 任务中出现失败错误
     */
    void taskFailed(Throwable ex);
}
