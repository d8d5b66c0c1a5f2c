/*
 * Runs the subclass's executeTask on whatever thread calls run, and reports the outcome to the
 * ITaskMonitor: the result goes to done, and any Throwable goes to taskFailed. When isShowProgress
 * is set, a "请稍后" dialog is shown on the activity's UI thread for the duration of the task. The
 * dialog is kept in a one-element array so the UI-thread runnables can create, read and clear it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.taskframework;

import android.app.Activity;
import android.app.Dialog;

import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

public abstract class AbstractMonitorRunnable implements Runnable {

    private Activity mActivity;
    private boolean isShowProgress;

    public AbstractMonitorRunnable(ITaskMonitor monitor, boolean isShowProgress, Activity activity) {

        this.monitor = monitor;
        this.mActivity=activity;
        this.isShowProgress = isShowProgress;
    }
    private ITaskMonitor monitor;
    @Override
    public void run() {
        // The show is always issued before the dismiss, whichever thread run is on. On the UI
        // thread, runOnUiThread runs each runnable at once; on any other thread, both runnables
        // are queued in order.
        final Dialog dialogHolder[] = new Dialog[1];
        if(isShowProgress){
            mActivity. runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogHolder[0] = createPrivateDialog();
                    dialogHolder[0].show();
                }
            });

        }
        else{
            dialogHolder[0] = null;
        }
        try {
            Object result = executeTask();
            if (monitor != null) {
                // done is called inside the try, so an exception thrown by the monitor's own done
                // handler is also reported through taskFailed.
                monitor.done(result);
            }
            if (isShowProgress) {
                mActivity. runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != dialogHolder[0]) {
                            dialogHolder[0].dismiss();
                            dialogHolder[0] = null;
                        }
                    }
                });
            }
        } catch (Throwable e) {
            if (monitor != null) {
                monitor.taskFailed(e);
            }
            if (isShowProgress) {
                mActivity. runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != dialogHolder[0]) {
                            dialogHolder[0].dismiss();
                            dialogHolder[0] = null;
                        }
                    }
                });
            }
        }

    }


    private Dialog createPrivateDialog() {
        return MyUtils.createDialog(mActivity,"请稍后");
    }






    //      要使用的模版方法
    protected abstract Object executeTask() throws Throwable;

}
