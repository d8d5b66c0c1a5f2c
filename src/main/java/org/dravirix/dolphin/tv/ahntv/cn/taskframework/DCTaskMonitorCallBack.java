/*
 * Adapts ITaskMonitor so that a caller supplies handleDone and handleFailed, then starts work with
 * executeTaskOnMonitor. That method runs a Callable on the shared executor from ServiceUtils. The
 * worker thread may show a dialog with showContent on the activity's UI thread, then calls the
 * task. Its result goes through done to handleDone, or any Throwable goes through taskFailed to
 * handleFailed, and a dismiss is queued afterwards. Both handlers run on the worker thread, so
 * they must post any UI work themselves.
 */
package org.dravirix.dolphin.tv.ahntv.cn.taskframework;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ServiceUtils;

public abstract class DCTaskMonitorCallBack extends DefaultTaskMonitor {

    private Activity mActivity;
    private boolean isShowProgress=false;
    private String showContent;

    public DCTaskMonitorCallBack(Activity activity, boolean isShowProgress, String showContent) {
        this.mActivity=activity;
        this.isShowProgress = isShowProgress;
        this.showContent = showContent;
    }

    public DCTaskMonitorCallBack() {
    }

    @Override
    public void done(Object result) {
        handleDone(result);
    }

    @Override
    public void taskFailed(Throwable ex) {
        handleFailed(ex);
    }

    //    持久性对话框
    public void executeTaskOnMonitor(final Callable<Object> task) {


        final Dialog dialogHolder[] = new Dialog[1];
        // The dialog is built on the calling thread before the task is queued. When isShowProgress
        // is false, the worker drops it by nulling the holder, which turns the later dismiss into
        // a no-op.
        dialogHolder[0] = createPrivateDialog();
        ServiceUtils.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if(isShowProgress){
                    mActivity. runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogHolder[0].show();
                        }
                    });

                }
                else{
                    dialogHolder[0] = null;
                }
                try {

                    Object result = task.call();
                    // done is inside the try, so an exception thrown from handleDone also ends up
                    // in taskFailed.
                    done(result);
                    mActivity. runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != dialogHolder[0]) {
                                dialogHolder[0].dismiss();
                                dialogHolder[0] = null;
                            }
                        }
                    });
                } catch (Throwable e) {
                    taskFailed(e);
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
        });
    }


    private Dialog createPrivateDialog() {
        Dialog dialog = MyUtils.createDialog(mActivity,showContent);
        return dialog;
    }

    protected abstract void handleDone(Object result) ;

    protected abstract void handleFailed(Throwable ex) ;

}
