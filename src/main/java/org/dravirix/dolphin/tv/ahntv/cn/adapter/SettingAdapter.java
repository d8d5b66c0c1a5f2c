/*
 * Backs a settings ListView in which each SettingBean.DataBean row shows its name on the left, a
 * status text on the right chosen by event_type and event_value, and runs a matching action when
 * clicked. Type 0 rows open their event_value as a URL in WebContainerActivity. Type 1 rows are
 * named actions for account management, cache clearing and version checking. While binding the
 * version row, getView starts an asynchronous request. Its callback fills the shared versionBean
 * and isUpdate fields, which the click handler and processVersion read later.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SettingBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VersionBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.UpdateDialog;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CollectManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.SafeActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.CacheUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

public class SettingAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    Context mContext = null;
    List<SettingBean.DataBean> dataList;

    /**
     * Keeps the caller's list reference without copying it, so getCount and getView always read
     * the list's current contents; the list must not be null because getCount calls size() on it.
     */
    public SettingAdapter(Context context, List<SettingBean.DataBean> dataList) {
        super();

        this.mContext = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated once and its views are cached in the tag, and a recycled row
        // reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_setting, null);

            holder.llUpdate = (LinearLayout) convertView.findViewById(R.id.ll_update);
            holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
            holder.tvRight = (TextView) convertView.findViewById(R.id.tv_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvLeft.setText(dataList.get(position).getName());
        // The listener is replaced on every bind and captures this position, so a recycled row
        // always acts on the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type 0 row with a null or empty event_value does nothing on click, and so does
                // any event_type other than 0 or 1.
                if (dataList.get(position).getEvent_type() == 0) {
                    if (!TextUtils.isEmpty(dataList.get(position).getEvent_value())) {
                        Intent intent = new Intent(mContext, WebContainerActivity.class);
                        intent.putExtra("url", dataList.get(position).getEvent_value());
                        mContext.startActivity(intent);
                    }
                } else if (dataList.get(position).getEvent_type() == 1) {
                    // Only three event_value strings are recognised, and any other value under
                    // type 1 makes the click do nothing; equals is called on event_value, so type
                    // 1 items need a non-null value.
                    if (dataList.get(position).getEvent_value().equals("account_manage")) {
                        if (checkLogin()) {
                            mContext.startActivity(new Intent(mContext, SafeActivity.class));
                        }
                    } else if (dataList.get(position).getEvent_value().equals("clear_cache")) {
                        try {
                            cleanCache(holder.tvRight);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (dataList.get(position).getEvent_value().equals("version")) {
                        // isUpdate is set only by the version callback below, so until a
                        // successful response arrives it is false and a click just shows the
                        // up-to-date toast.
                        if (isUpdate) {
                            // The cast requires the adapter to have been built with an Activity
                            // context, because the update dialog is shown through that activity's
                            // FragmentManager.
                            processVersion((Activity) mContext);
                        } else {
                            ToastUtils.showShort("当前已是最新版本");
                        }
                    }
                }
                System.out.println("--------------------------------------------------adfasdfasdfsdf");
            }
        });
        // Reset to visible first because a recycled row may have been hidden by an earlier type 0
        // or account row.
        holder.tvRight.setVisibility(View.VISIBLE);
        // The tag records which item this TextView currently belongs to, and the version callback
        // compares it so it does not write into a view that was recycled for another row.
        holder.tvRight.setTag(dataList.get(position));
        if (dataList.get(position).getEvent_type() == 0) {
            holder.tvRight.setVisibility(View.GONE);
        } else if (dataList.get(position).getEvent_type() == 1) {
            if (dataList.get(position).getEvent_value().equals("account_manage")) {
                holder.tvRight.setVisibility(View.GONE);
            } else if (dataList.get(position).getEvent_value().equals("clear_cache")) {
                try {
                    holder.tvRight.setText(CacheUtil.getTotalCacheSize(mContext));
                    holder.tvRight.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataList.get(position).getEvent_value().equals("version")) {
                holder.tvLeft.setText("当前版本号： V " + AndroidUtil.getVersionName(mContext));
                // A request is sent each time the version row is bound, for example every time it
                // scrolls back into view; a failure or a parse error leaves the text and isUpdate
                // unchanged.
                CollectManager.getInstance().getVersion(mContext, new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            versionBean = new Gson().fromJson(content, VersionBean.class);
                            // A response counts only with resultCode "000", and the versions are
                            // compared as exact strings: a server version of 2.1.0 against an
                            // installed 2.0.0 shows the red update prompt and sets isUpdate, while
                            // equal strings show the grey up-to-date text.
                            if ("000".equals(versionBean.resultCode)) {
                                if (versionBean != null && versionBean.data != null
                                        && holder.tvRight.getTag() == dataList.get(position)) {
                                    if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(mContext))) {
                                        holder.tvRight.setTextColor(Color.parseColor("#999999"));
                                        holder.tvRight.setText("已是最新版本");
                                        isUpdate = false;
                                    } else {
                                        holder.tvRight.setTextColor(Color.parseColor("#D0302C"));
                                        holder.tvRight.setText("立即更新");
                                        isUpdate = true;
                                    }

                                }
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }

        return convertView;
    }

    /**
     * These fields are shared by all rows and hold the last successful version response; the
     * callback writes them, and the click handler and processVersion read them.
     */
    boolean isUpdate;
    VersionBean versionBean;

    /**
     * Asks for confirmation first; only the positive button clears both cache stores and then
     * refreshes the size shown in textView, which is the clicked row's right-hand text.
     */
    private void cleanCache(final TextView textView) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存?");

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        CacheUtils.getInstance().clear();
                        CacheUtil.clearAllCache(mContext);
                        ToastUtils.showShort("清除成功");
                        try {
                            // A cache reported as "0.0Byte" after clearing is displayed as
                            // "0.0MB", and any other result is shown as returned.
                            if ("0.0Byte".equals(CacheUtil.getTotalCacheSize(mContext))) {
                                textView.setText("0.0MB");
                            } else {
                                textView.setText(CacheUtil.getTotalCacheSize(mContext));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        AlertDialog dialog = builder.create();
        // show() must come before getButton, which returns null until the dialog has been created.
        dialog.show();
        //-2代表获得AlertDialog.BUTTON_NEGATIVE按钮
        dialog.getButton(-2).setTextColor(Color.parseColor("#177ee5"));

        //-1代表获得AlertDialog.BUTTON_POSITIVE按钮
        dialog.getButton(-1).setTextColor(Color.parseColor("#177ee5"));

    }

    /**
     * Checks the stored response again instead of relying on isUpdate. With no response, or with a
     * matching version, it only shows a toast; otherwise it shows UpdateDialog as a non-cancelable
     * fragment with a fade transition, tagged "UpdateDialog".
     */
    private void processVersion(final Activity activity) {

        if (versionBean != null && versionBean.data != null) {

            if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(mContext))) {
                ToastUtils.showShort("已经是最新版本了");
            } else {
                UpdateDialog newFragment = new UpdateDialog();
                newFragment.setCancelable(false);
                newFragment.setVersionBean(versionBean);
                FragmentManager fm = activity.getFragmentManager();
                FragmentTransaction ft = fm
                        .beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                newFragment.show(ft, "UpdateDialog");
            }

        } else {
            ToastUtils.showShort("已经是最新版本了");
        }


    }

    class ViewHolder {
        private TextView tvLeft;
        private TextView tvRight;
        private LinearLayout llUpdate;
    }


    /**
     * Returns true when the current user's token is non-empty, which TextUtils.isEmpty also treats
     * a null token as failing. Otherwise it opens LoginActivity and returns false, so the caller
     * skips its own action.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(mContext).token)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }
}
