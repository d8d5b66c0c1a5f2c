/*
 * Shows weather for one fixed city: current conditions with a date line at the top, and up to four
 * forecast days in separate rows. Once the layout's views are bound, initData wires the back
 * button and starts two asynchronous weather searches, one live and one forecast, both reporting
 * back to this activity as listener. Each result callback fills its own set of text views, using
 * StringData for today's date and getWeek for each forecast day's label. The two results arrive
 * independently, so either part can be filled first.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.Calendar;
import java.util.TimeZone;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

public class WeatherDetialActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_now_wd)
    TextView tvNowWd;
    @BindView(R.id.tv_tq_type)
    TextView tvTqType;
    @BindView(R.id.tv_sd)
    TextView tvSd;
    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.tv1)
    View tv1;
    @BindView(R.id.tv_one_xq)
    TextView tvOneXq;
    @BindView(R.id.tv_one_tq)
    TextView tvOneTq;
    @BindView(R.id.tv_one_wd)
    TextView tvOneWd;
    @BindView(R.id.tv_two_xq)
    TextView tvTwoXq;
    @BindView(R.id.tv_two_tq)
    TextView tvTwoTq;
    @BindView(R.id.tv_two_wd)
    TextView tvTwoWd;
    @BindView(R.id.tv_three_xq)
    TextView tvThreeXq;
    @BindView(R.id.tv_three_tq)
    TextView tvThreeTq;
    @BindView(R.id.tv_three_wd)
    TextView tvThreeWd;
    @BindView(R.id.tv_four_xq)
    TextView tvFourXq;
    @BindView(R.id.tv_four_tq)
    TextView tvFourTq;
    @BindView(R.id.tv_four_wd)
    TextView tvFourWd;
    @BindView(R.id.tv_fabu_time)
    TextView tvFabuTime;
    /**
     * mMonth, mDay and mWay are scratch values for StringData, rebuilt on each call.
     */
    private String mMonth;
    private String mDay;
    private String mWay;
    /**
     * Both end up holding the forecast query and search, since getWeather assigns the two searches
     * to them in turn.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    /**
     * Latest live result, set only when a live search came back with code 1000 and a non-null
     * result.
     */
    LocalWeatherLive weatherlive;
    private String mWeek;
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_weather_detial;
    }

    @Override
    protected void initData() {
        // Dereferences imgBack, so the views must be bound before initData runs.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeatherDetialActivity.this.onBackPressed();
            }
        });

        getWeather();

    }

    private void getWeather() {
        mquery = new WeatherSearchQuery("合肥", WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
        //天气预报
        mquery = new WeatherSearchQuery("合肥", WeatherSearchQuery.WEATHER_TYPE_FORECAST);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        // The forecast gets its own new WeatherSearch, leaving the first object and its live query
        // untouched while both requests run.
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }


    @Override
    protected void addHeadColor() {

    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Views change only for result code 1000 with a non-null live result; any other outcome
        // leaves them as they were.
        if(i==1000){
            if (localWeatherLiveResult != null&&localWeatherLiveResult.getLiveResult()!=null ) {
                weatherlive=localWeatherLiveResult.getLiveResult();
                tvNowWd.setText(weatherlive.getTemperature());
                tvTqType.setText(weatherlive.getWeather());
                // With humidity "65", direction "东" and power "3" this reads "湿度65%  东风3级".
                tvSd.setText("湿度"+weatherlive.getHumidity()+"%  "+weatherlive.getWindDirection()+"风"+weatherlive.getWindPower()+"级");
                tvRq.setText(StringData());
                tvFabuTime.setText(weatherlive.getReportTime()+"发布");
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        if(i==1000){
            LocalWeatherForecast forecastResult =localWeatherForecastResult.getForecastResult();
            // Row j is filled only for j from 0 to 3: extra days are ignored, and with fewer than
            // four days the remaining rows keep their layout text.
            for(int j=0;j<forecastResult.getWeatherForecast().size();j++){
                if(j==0){
                    tvOneXq.setText(getWeek(forecastResult.getWeatherForecast().get(0).getWeek()));
                    tvOneTq.setText(forecastResult.getWeatherForecast().get(0).getDayWeather());
                    // Night temperature comes first, then day; night "18" and day "27" give
                    // "18°/27°".
                    tvOneWd.setText(forecastResult.getWeatherForecast().get(0).getNightTemp()+"°/"+forecastResult.getWeatherForecast().get(0).getDayTemp()+"°");
                }
                if(j==1){
                    tvTwoXq.setText(getWeek(forecastResult.getWeatherForecast().get(1).getWeek()));
                    tvTwoTq.setText(forecastResult.getWeatherForecast().get(1).getDayWeather());
                    tvTwoWd.setText(forecastResult.getWeatherForecast().get(1).getNightTemp()+"°/"+forecastResult.getWeatherForecast().get(1).getDayTemp()+"°");
                }
                if(j==2){
                    tvThreeXq.setText(getWeek(forecastResult.getWeatherForecast().get(2).getWeek()));
                    tvThreeTq.setText(forecastResult.getWeatherForecast().get(2).getDayWeather());
                    tvThreeWd.setText(forecastResult.getWeatherForecast().get(2).getNightTemp()+"°/"+forecastResult.getWeatherForecast().get(2).getDayTemp()+"°");
                }
                if(j==3){
                    tvFourXq.setText(getWeek(forecastResult.getWeatherForecast().get(3).getWeek()));
                    tvFourTq.setText(forecastResult.getWeatherForecast().get(3).getDayWeather());
                    tvFourWd.setText(forecastResult.getWeatherForecast().get(3).getNightTemp()+"°/"+forecastResult.getWeatherForecast().get(3).getDayTemp()+"°");
                }
            }
        }
    }
    /**
     * Builds today's date label in GMT+8, whatever the device's zone setting.
     */
    public String StringData() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar months start at 0, so 1 is added; March gives 2 + 1 = 3.
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前天数
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        // Calendar numbers days from Sunday as 1 to Saturday as 7, so 1 maps to 天 and 2–7 to 一–六;
        // a Wednesday, 5 March, yields "3/5 星期三".
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return mMonth + "/" + mDay + " 星期" + mWay;
    }
    /**
     * Maps a forecast day number "1"–"6" to 一–六 and "7" to 日, a different numbering from
     * StringData's; "3" gives "周三".
     */
    public String getWeek(String week){
        if ("1".equals(week)) {
            mWeek = "一";
        } else if ("2".equals(week)) {
            mWeek = "二";
        } else if ("3".equals(week)) {
            mWeek = "三";
        } else if ("4".equals(week)) {
            mWeek = "四";
        } else if ("5".equals(week)) {
            mWeek = "五";
        } else if ("6".equals(week)) {
            mWeek = "六";
        } else if ("7".equals(week)) {
            mWeek = "日";
        }
        return "周"+mWeek;
    }
}
