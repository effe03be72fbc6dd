/*
 * Shows the sign-in calendar for a month together with the sign-in day count and scores. initView
 * builds the record URL over the widest date range, sets the title to the current year and month
 * without a leading zero, and fills dayGrid from that title. initData first shows any cached
 * record found under an md5 key, then requests the sign record with CheckinResponseCallback case
 * 0. bindSignInfo parses a record and, only on status "success", fills the text views and attaches
 * ActivityListAdapter case 4 to the grid. fillCalendar reads the year and month back from
 * monthTitle's text.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SignStataInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;

public class CheckinActivity extends BaseActivity {

    public static final int ZERO_VALUE = 0x00;  //零值点

    public TextView monthTitle;
    public GridView calendarGrid;
    public PopupWindow popup;    //签到按钮的提示
    public LinearLayout popupLayout;  //弹出窗口的布局
    public ActivityListAdapter calendarAdapter;  //日历适配器

    public Calendar calendar;
    public DecimalFormat dayFormat;
    public String currentDate;
    /**
     * Widest date range, used as the begin and end values in baseUrl.
     */
    public final String startDate = "0000-01-01";
    public final String endDate = "9999-12-31";

    public SignStataInfo signInfo;
    public List signDates;

    /**
     * 35格日历的数据缓存
     */
    public final int[] tempDays35 = new int[35];

    /**
     * 42格日历的数据缓存
     */
    public final int[] tempDays42 = new int[42];

    /**
     * 当前使用的日历数据
     */
    public int[] dayGrid = new int[35];


    public TextView signDaysText;
    public TextView scoreText;
    public TextView nextScoreText;

    public String score;
    public String apiPath;

    public boolean loaded = false;
    public String baseUrl = AppConstants.signRecordUrl;

    public String lastErrorVer = AppConstants.lastErrorMessage;

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initData() {
        //加载签到记录
        String startrequestUrl = null;
        startrequestUrl = baseUrl;
        // The key depends on baseUrl at this point: signRecordUrl from the initializer, or the
        // date-range URL once initView has run.
        String cacheUrlMD5 = CommonUtil.md5(startrequestUrl
                + AppConstants.stateFlag);
        //加载存储在sp文件中的数据
        String spInfoJson = HttpUtils2.getStringPref(cacheUrlMD5, null);
        // 有缓存时先显示缓存数据
        if (spInfoJson != null) {
            bindSignInfo(spInfoJson);
        }
        CheckinResponseCallback callback = new CheckinResponseCallback(this, 0);
        GenericRequestCallback errorCallback = new GenericRequestCallback(14);
        // charset is a static field, so the gbk setting also stays in place for later ApiClient
        // requests.
        ApiClient.charset = "gbk";
        ApiClient.getRequest("/app/signrecord?p=1", callback, errorCallback);

    }


    @Override
    public final void initView() {
        setContentView(R.layout.activity_checkin);
        StringBuilder builder = new StringBuilder("https://www.quizsite.example/app/signrecord?p=1&begin=");
        String host = AppConstants.host;
        baseUrl = builder.append(startDate).append("&end=").append(endDate).append("").toString();
        //初始化加载积分
        score = getIntent().getStringExtra("score");
        //用于格式化日期,获取的月份和日份设置为固定的两位长度
        dayFormat = new DecimalFormat("00");

        // 设置标题栏
        AppUtils.setupTitleBar(this, getString(R.string.str_523));

        monthTitle = (TextView) this.findViewById(R.id.tv_main_year_month);  //标题

        TextView backTodayText = (TextView) this
                .findViewById(R.id.tv_checkin_days);
        ImageView nextMonthButton = (ImageView) this.findViewById(R.id.iv_nextMonth);
        ImageView prevMonthButton = (ImageView) this.findViewById(R.id.iv_preMonth);
        //年月日
        calendarGrid = (GridView) this.findViewById(R.id.gv_main_date);

        popupLayout = (LinearLayout) this.findViewById(R.id.ll_root);

        // 签到本月和末连续本月签到
        signDaysText = (TextView) this.findViewById(R.id.tv_checkin_days);
        // 签到积分
        scoreText = (TextView) this.findViewById(R.id.tv_score);
        // 下次签到末获得积分
        this.nextScoreText = (TextView) this.findViewById(R.id.tv_tomorrow_coins);

        // 设置字体
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        backTodayText.setTypeface(typeFace);

        calendarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));    //取消GridView默认的黄色背景
        calendarGrid.setOnItemClickListener(new ActivityItemClickListener(this, 6));

        //月份切换
        prevMonthButton.setOnClickListener(new CheckinClickListener(this, 0));
        nextMonthButton.setOnClickListener(new CheckinClickListener(this, 1));

        calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd");
        //当前的年月
        currentDate = sdfTime.format(date);
        currentDate.substring(0, currentDate.lastIndexOf("-"));

        //当前的年份
        String dayStr = currentDate.split("-")[0];
        //当前的月份
        String monthStr = currentDate.split("-")[1];

        //月份显示需要剪切
        if (monthStr.startsWith("0")) {
            monthStr = monthStr.substring(1);
        }
        //设置标题显示的年份和月份
        String yearAndMonth = dayStr + "-" + monthStr;

        monthTitle.setText(yearAndMonth);  //设置显示

        fillCalendar();  //填充日历数字

        // The posted StartupTask runs on the UI thread after the current layout work.
        signDaysText.post(new StartupTask(1));

    }

    /**
     * 日历的填充,计算日历显示的数据,日历一页由35或42格组成
     */
    public final void fillCalendar() {
        // The title must read "year-month" with numbers only, or Integer.valueOf throws.
        String[] yearAndMonth = monthTitle.getText().toString().trim().split("-");
        Integer year = Integer.valueOf(yearAndMonth[0]);
        Integer month = Integer.valueOf(yearAndMonth[1]);
        //每月的1号
        calendar.set(year, month - 1, 1);

        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);

        //获取当前日历的星期，6 = 周五
        int weekOfDay = (dayWeek - 1) == 0 ? 7 : dayWeek - 1;
        //本月天数
        int daysOfMonth = getDaysOfMonth(year, month);

        // For January, month - 1 is 0. getDaysOfMonth then sets MONTH to -1, which the lenient
        // Calendar turns into December of the year before, giving 31.
        int daysOfLastMonth = getDaysOfMonth(year, month - 1);

        // Example: a 31-day month starting on a Saturday gives 5 + 31 = 36, which is more than 35,
        // so the 42-cell grid is used.
        if (weekOfDay - 1 + daysOfMonth > 35) {  //当前月的天数比35多
            dayGrid = tempDays42;
        } else {
            dayGrid = tempDays35;
        }
        //填充前面上个月的日期
        for (int i = 0; i < weekOfDay - 1; i++) {
            // With weekOfDay 6 and a 30-day previous month, cells 0 to 4 get 26 to 30, the last
            // five days of that month.
            dayGrid[i] = daysOfLastMonth - weekOfDay + i + 2;
        }
        //本月的
        for (int j = 0; j < daysOfMonth; j++) {
            dayGrid[weekOfDay - 1 + j] = j + 1;
        }

        //填充后面下个月的日期
        int[] daysNextMonth = dayGrid;
        // Cells left after the leading days and this month; in the example above, 42 - (31 + 5) =
        // 6, numbered 1 to 6.
        int numOfNextMonth = daysNextMonth.length - (daysOfMonth + weekOfDay - 1);

        if (numOfNextMonth != 0) {

            for (int k = 0; k < numOfNextMonth; k++) {
                dayGrid[daysNextMonth.length - numOfNextMonth + k] = k + 1;
            }

        }
    }

    /**
     * 得到对应时间的月的天数
     *
     * @param year
     * @param month
     * @return
     */
    private int getDaysOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //设置日历中月份的1号
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //回滚一天，得到该月的最后一天
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Takes the cached JSON from initData, or a fresh response; any status other than "success"
     * leaves the views unchanged.
     */
    public final void bindSignInfo(String response) {
        //解析返回的内容
        signInfo = JSON.parseObject(response, SignStataInfo.class);
        signInfo.toString();
        String status = signInfo.getStatus();
        if ("success".equals(status)) {
            signDates = signInfo.getSignDate();
            signDates.toString();
            //签到本月和末连续本月签到
            signDaysText.setText(signInfo.getUa_sign_in_days());
            //下次签到末获得积分
            nextScoreText.setText(signInfo.getNextscore());
            //签到积分
            scoreText.setText(score);
            //创建日历适配器
            calendarAdapter = new ActivityListAdapter(4, this);
            //填充日历数据
            calendarGrid.setAdapter(calendarAdapter);
        }

    }

}
