/*
 * Runs a search screen made of a text field, a panel of past and popular search labels loaded from
 * the server, and a pager with five tabs of result fragments. initData builds the pager from
 * reused or new fragments. It wires the history labels, the hot labels and the keyboard's send
 * action so that each search hides the panel and calls getDate on all five fragments with the same
 * keyword and device id. The search history is requested only after READ_PHONE_STATE is granted,
 * and refusal closes the screen. The delete icon asks for confirmation before it posts a deletion,
 * and EventBus events switch the visible tab.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SearchHistoryHotBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.ChangeFragmentEvent;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.search.SearchHudongFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.search.SearchLiveFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.search.SearchNewsFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.search.SearchVideoFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.search.SearchZongheFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.GetDeviceId;

public class SearchActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on a result
     * carrying this same code.
     */
    private static final int BAIDU_READ_PHONE_STATE = 10000;


    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.linear_result)
    LinearLayout linearResult;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.delect_history)
    ImageView delectHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.tv_hot_recommend)
    TextView tvHotRecommend;
    @BindView(R.id.ll_hot_recommend)
    LinearLayout llHotRecommend;
    @BindView(R.id.labels_hot_recommend)
    LabelsView labelsHotRecommend;
    @BindView(R.id.linear_history)
    LinearLayout linearHistory;

    /**
     * Tab labels read by position in getPageTitle, so their order and count of five must match the
     * fragments added in PagerAdapter.
     */
    private String[] tabTitles = new String[]{"综合", "新闻", "视频", "直播", "帖子"};
    /**
     * Holds the last parsed history response; it is overwritten on each successful load.
     */
    SearchHistoryHotBean searchHistoryHotBean;
    /**
     * Backing list for the history labels, reused across loads and cleared before each refill so
     * that entries never pile up.
     */
    List<String> labelList = new ArrayList<>();
    List<String> labelListHot = new ArrayList<>();
    BaseBean baseBean;
    PagerAdapter pagerAdapter;


    /**
     * These are set once in initData (reusing pager fragments the fragment manager restored),
     * before the adapter is created. The adapter keeps these
     * exact instances, and the label and editor listeners call getDate on the same references, so
     * these must be assigned first.
     */
    SearchZongheFragment searchZongheFragment;
    SearchNewsFragment searchNewsFragment;
    SearchVideoFragment searchVideoFragment;
    SearchLiveFragment searchLiveFragment;
    SearchHudongFragment searchHudongFragment;


    @Override
    protected void initData() {
        // FragmentPagerAdapter only calls getItem when no fragment with its tag exists, so after
        // the activity is recreated the restored fragments are the ones on screen; reusing them
        // keeps getDate calls reaching the visible pages instead of detached new instances.
        searchZongheFragment = findPagerFragment(0) instanceof SearchZongheFragment ? (SearchZongheFragment) findPagerFragment(0) : SearchZongheFragment.newInstance();
        searchNewsFragment = findPagerFragment(1) instanceof SearchNewsFragment ? (SearchNewsFragment) findPagerFragment(1) : SearchNewsFragment.newInstance();
        searchVideoFragment = findPagerFragment(2) instanceof SearchVideoFragment ? (SearchVideoFragment) findPagerFragment(2) : SearchVideoFragment.newInstance();
        searchLiveFragment = findPagerFragment(3) instanceof SearchLiveFragment ? (SearchLiveFragment) findPagerFragment(3) : SearchLiveFragment.newInstance();
        searchHudongFragment = findPagerFragment(4) instanceof SearchHudongFragment ? (SearchHudongFragment) findPagerFragment(4) : SearchHudongFragment.newInstance();
        cancel.setOnClickListener(this);
        delectHistory.setOnClickListener(this);
        // The light status bar flag draws dark status bar icons; this stands in for the empty
        // addHeadColor hook.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        pagerAdapter = new SearchActivity.PagerAdapter(getSupportFragmentManager());
        // A limit of 4 (five tabs minus one) keeps every page alive while the user switches tabs,
        // so all fragments stay attached to receive results.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setAdapter(pagerAdapter);
        // Shows all five tabs across the strip at once.
        xTablayout.setxTabDisplayNum(5);
        xTablayout.setupWithViewPager(mViewPager);
        linearHistory.setVisibility(View.VISIBLE);
        // Tapping a history label fills the editor with the trimmed label, moves the cursor to its
        // end, hides the panel and starts the same search on all five fragments. The combined tab
        // takes three arguments, and the other four also get "0" and true.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                edSearch.setText(label.getText().toString().trim());
                edSearch.setSelection(label.getText().toString().trim().length());
                linearHistory.setVisibility(View.GONE);
                searchZongheFragment.getDate(label.getText().toString().trim(), "all", new GetDeviceId(SearchActivity.this).getDeviceId());
                searchNewsFragment.getDate(label.getText().toString().trim(), "news", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchVideoFragment.getDate(label.getText().toString().trim(), "video", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchLiveFragment.getDate(label.getText().toString().trim(), "live", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchHudongFragment.getDate(label.getText().toString().trim(), "interact", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
            }
        });
        // Same flow as the history labels, started from a popular-search label.
        labelsHotRecommend.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                edSearch.setText(label.getText().toString().trim());
                edSearch.setSelection(label.getText().toString().trim().length());
                linearHistory.setVisibility(View.GONE);
                searchZongheFragment.getDate(label.getText().toString().trim(), "all", new GetDeviceId(SearchActivity.this).getDeviceId());
                searchNewsFragment.getDate(label.getText().toString().trim(), "news", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchVideoFragment.getDate(label.getText().toString().trim(), "video", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchLiveFragment.getDate(label.getText().toString().trim(), "live", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                searchHudongFragment.getDate(label.getText().toString().trim(), "interact", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
            }
        });
        // Asks for the keyboard to be shown when the screen opens, so the user can type at once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, even one that does not start a
                // search.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                hintKbTwo();
                // Soft keyboards can pass a null event, hence the null check. A search runs on the
                // send action or on a hardware Enter key-down, and returning false passes all
                // other actions on to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    linearHistory.setVisibility(View.GONE);
                    searchZongheFragment.getDate(v.getText().toString().trim(), "all", new GetDeviceId(SearchActivity.this).getDeviceId());
                    searchNewsFragment.getDate(v.getText().toString().trim(), "news", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                    searchVideoFragment.getDate(v.getText().toString().trim(), "video", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                    searchLiveFragment.getDate(v.getText().toString().trim(), "live", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);
                    searchHudongFragment.getDate(v.getText().toString().trim(), "interact", new GetDeviceId(SearchActivity.this).getDeviceId(), "0", true);

                    return true;
                }
                return false;
            }
        });
        // Called last, so the listeners and pager are ready before any history response can
        // arrive.
        getPersormation();

    }

    /**
     * Builds the tag FragmentPagerAdapter gives its fragments, "android:switcher:" plus the
     * pager's view id and the position. For position 2 this gives "android:switcher:<pager id>:2",
     * and null comes back if nothing is restored yet.
     */
    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }

    /**
     * Posts the device id with a token header. On result code "000" it shows each label group only
     * when its list is non-empty. Any other code, a network error or any exception while parsing
     * or reading fields hides the whole panel.
     */
    private void getSearchHistory() {
        HttpUtils.build(activity)
                .load("/search/searchHistory")
                .param("client_id", new GetDeviceId(this).getDeviceId())
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        linearHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("搜索历史：" + response);
                        try {
                            searchHistoryHotBean = new Gson().fromJson(response, SearchHistoryHotBean.class);
                            if (searchHistoryHotBean.getResultCode().equals("000")) {
                                if (searchHistoryHotBean == null || searchHistoryHotBean.getData() == null || searchHistoryHotBean.getData().getHistory().size() <= 0) {
                                    llHistory.setVisibility(View.GONE);
                                    labels.setVisibility(View.GONE);
                                } else {
                                    llHistory.setVisibility(View.VISIBLE);
                                    labels.setVisibility(View.VISIBLE);
                                    // Clearing the reused list before refilling stops labels from
                                    // a previous load from staying in it.
                                    labelList.clear();
                                    labels.setLabels(labelList);
                                    for (int i = 0; i < searchHistoryHotBean.getData().getHistory().size(); i++) {
                                        labelList.add(searchHistoryHotBean.getData().getHistory().get(i));
                                    }
                                    labels.setLabels(labelList);
                                }
                                if (searchHistoryHotBean == null || searchHistoryHotBean.getData() == null || searchHistoryHotBean.getData().getMost_search().size() <= 0) {
                                    llHotRecommend.setVisibility(View.GONE);
                                    labelsHotRecommend.setVisibility(View.GONE);
                                } else {
                                    llHotRecommend.setVisibility(View.VISIBLE);
                                    labelsHotRecommend.setVisibility(View.VISIBLE);
                                    // Same clear-and-refill step for the popular-search labels.
                                    labelListHot.clear();
                                    labelsHotRecommend.setLabels(labelListHot);
                                    for (int i = 0; i < searchHistoryHotBean.getData().getMost_search().size(); i++) {
                                        labelListHot.add(searchHistoryHotBean.getData().getMost_search().get(i));
                                    }
                                    labelsHotRecommend.setLabels(labelListHot);
                                    System.out.println("------------------------labelListHot------" + labelListHot.size());
                                }
                            } else {
                                linearHistory.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            linearHistory.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * If the permission is already held, history loads at once. Otherwise the system dialog is
     * shown, and loading waits for onRequestPermissionsResult.
     */
    public void getPersormation() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    BAIDU_READ_PHONE_STATE);
        } else {
            getSearchHistory();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            // An empty grantResults, which happens when the request is interrupted, counts as a
            // refusal and goes to the else branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSearchHistory();
            } else {
                // Search cannot work without the phone state permission, so close the page
                Toast.makeText(getApplicationContext(), "读取手机状态权限被拒绝，无法使用搜索功能", Toast.LENGTH_SHORT).show();
                hintKbTwo();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                finish();
            }
        }
    }

    /**
     * Hides the soft keyboard from the window of the focused view. It does nothing when the input
     * method is inactive, nothing has focus or the view has no window token. HIDE_NOT_ALWAYS
     * leaves a keyboard shown with SHOW_FORCED open.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Cancel closes the screen, and the delete icon opens a confirmation dialog whose positive
     * button starts the deletion request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.delect_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否删除历史记录？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSearchHistory();
                    }
                });
                AlertDialog dialog = builder.create();
                // AlertDialog creates its buttons only when shown, so the text colors must be set
                // after show(), or getButton would return null.
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#177ee5"));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#177ee5"));
                break;
            default:
                break;
        }

    }

    /**
     * Posts the device id to delete the history. On code "000" it hides only the history row and
     * labels and leaves the popular section visible. A network error hides the whole panel, while
     * parse failures are caught and leave the screen unchanged.
     */
    private void deleteSearchHistory() {
        HttpUtils.build(activity)
                .load("/search/deleteSearchHistory")
                .param("client_id", new GetDeviceId(this).getDeviceId())
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        linearHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("删除搜索历史：" + response);
                        try {
                            baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.resultCode.equals("000")) {
                                llHistory.setVisibility(View.GONE);
                                labels.setVisibility(View.GONE);
                                ToastUtils.showShort("删除搜索历史成功");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Receives tab-change events from EventBus. super is called first so the base handling still
     * runs. ViewPager clamps an out-of-range position to the first or last tab.
     */
    @Subscribe
    public void onEvent(ChangeFragmentEvent eventBus) {
        super.onEvent(eventBus);
        mViewPager.setCurrentItem(eventBus.getPosition());
    }

    /**
     * Inner class that reads the activity's fragment fields when it is constructed. Fragment order
     * here sets both the tab order and the tag positions used by findPagerFragment.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(searchZongheFragment);
            fragments.add(searchNewsFragment);
            fragments.add(searchVideoFragment);
            fragments.add(searchLiveFragment);
            fragments.add(searchHudongFragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Left empty, so this screen adds no header color and relies on the status bar flag set in
     * initData.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }
}
