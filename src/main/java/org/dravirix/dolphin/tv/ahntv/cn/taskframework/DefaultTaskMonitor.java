/*
 * Implements both ITaskMonitor callbacks as no-ops, so subclasses override only what they need.
 */
package org.dravirix.dolphin.tv.ahntv.cn.taskframework;

public class DefaultTaskMonitor implements ITaskMonitor {
    public void done(Object result) {
//      模版方法
    }

    public void taskFailed(Throwable ex) {
//        模版方法
    }

}
