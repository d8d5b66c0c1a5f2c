/*
 * Shows a list of reasons fetched from the server and lets the user check any number of them and
 * type a description. It then posts the checked reason ids and the text to the offComplain
 * endpoint. initData reads object_id and type from the launching intent, and initView wires the
 * list, listeners and counter before loading the reasons. Item clicks keep each DataBean's
 * isChecked flag and idList in step, and the commit handler joins idList into a comma-separated
 * string. A global layout listener hides the commit button while the soft keyboard is up.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ReportAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JubaoBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.ListViewForScrollView;

public class JubaoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.view)
    View view;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.xListView)
    ListViewForScrollView xListView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.linear)
    RelativeLayout linear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private ReportAdapter reportAdapter;
    JubaoBean jubaoBean;
    BaseBean baseBean;
    /**
     * Backing list shared with reportAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<JubaoBean.DataBean> mList = new ArrayList<>();
    /**
     * Ids of checked rows as strings, in the order they were checked; a row's id is added when it
     * is checked and removed when it is unchecked.
     */
    private List<String> idList = new ArrayList<>();
    private String type, object_id;
    /**
     * Reused buffer for building the comma-separated id list on each commit.
     */
    private StringBuilder stringBuilder;
    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Both extras go unchanged into the type and object_id parameters of the submit request;
        // they are null if the caller did not supply them.
        object_id = getIntent().getStringExtra("object_id");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        stringBuilder = new StringBuilder();
        tvCommit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        reportAdapter = new ReportAdapter(this,mList);
        xListView.setAdapter(reportAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row: its flag and its presence in idList change together, so idList
                // always matches the checked rows.
                if (mList.get(position).isChecked){
                    mList.get(position).isChecked = false;
                    // Passing a String selects List.remove(Object), which removes the first equal
                    // entry rather than an index.
                    idList.remove(mList.get(position).getId()+"");
                }else {
                    mList.get(position).isChecked = true;
                    idList.add(mList.get(position).getId()+"");
                }
                // Redraws all rows so the new checked state shows.
                reportAdapter.notifyDataSetChanged();
            }
        });

        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window高度的差值大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                boolean isKeyBoardShow = heightDifference > (activity.getWindow().getDecorView().getRootView().getHeight() / 3);
                if (isKeyBoardShow) {
                    tvCommit.setVisibility(View.INVISIBLE);
                    // Scrolls to a fixed 120dp offset on each layout pass that sees the keyboard
                    // up.
                    scrollview.scrollTo(0, DensityUtils.dp2px(JubaoActivity.this,120));
                } else {
                    tvCommit.setVisibility(View.VISIBLE);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current text length in chars, updated after every edit including
                // deletions.
                tvNum.setText(etContent.getText().toString().length() + "");
            }
        });
        getComplainList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //拼接选中的举报原因并提交
            case R.id.tv_commit:
                // Both checks must pass before any request is sent; either failure shows a toast
                // and leaves all state untouched.
                if (idList.size() == 0){
                    ToastUtils.showShort("请至少选中一个举报原因");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText())){
                    ToastUtils.showShort("请输入举报原因");
                    return;
                }
                // Clears text left from an earlier commit attempt, such as one whose request
                // failed, so ids are not appended twice.
                stringBuilder.setLength(0);
                for (int i = 0; i < idList.size(); i++) {
                    stringBuilder.append(idList.get(i) + ",");
                }
                // Drops the trailing comma; idList is non-empty here, so the buffer always ends
                // with one. Example: ids "3" and "7" build "3,7," and become "3,7".
                String id = stringBuilder.substring(0, stringBuilder.length() - 1);
                resport(type,object_id,id,etContent.getText().toString());
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    //获取举报原因列表
    private void getComplainList() {
        HttpUtils.build(this)
                .load("/index/other/getComplainList")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("举报原因列表：" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("举报原因列表--：" + response);
                        try {
                            // Only a "000" resultCode replaces the list; any other code or a parse
                            // error leaves the current rows as they are.
                            jubaoBean = new Gson().fromJson(response, JubaoBean.class);
                            if (jubaoBean.getResultCode().equals("000")) {
                                mList.clear();
                                mList.addAll(jubaoBean.getData());
                                reportAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * On a "000" response it shows a success toast, clears the buffer and closes the activity. An
     * error code, a network failure or an unparsable body shows a failure toast and keeps the form
     * for another try.
     */
    public void resport(String type,String object_id,String complain,String content){
        HttpUtils.build(this)
                .load("/index/other/offComplain")
                .param("type",type)
                .param("object_id",object_id)
                .param("complain",complain)
                .param("content",content)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("举报--：" + response);
                        try {
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            // Constant-first equals makes a missing resultCode count as failure
                            // instead of throwing.
                            if ("000".equals(baseBean.resultCode)) {
                                ToastUtils.showShort("提交成功");
                                stringBuilder.delete(0,stringBuilder.length());
                                finish();
                            } else {
                                ToastUtils.showShort("提交失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("提交失败");
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated JubaoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_jubao;
    }
}
