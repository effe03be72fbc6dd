/*
 * Shows the profile of one OTF member. start puts an id and a flag into the Intent, and readIntent
 * copies them into omId and flag. initView finds the views, shows the spinner, and shows the
 * action button unless flag is "1". initData asks "/app/otfuser" for omId, passing
 * OTFerInfoCallback objects built with this activity. bindData fills the views from infoRoot,
 * applying each field's privacy switch to show a masked or secret text instead. It also derives a
 * star sign from the birthday and keeps the member's user id in omUserId.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import compat.ColorUtils;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import util.StringUtils2;
import toast.ToastUtil;
import net.ellazo.ApiClient;
import app.ui.ViewActionClickListener;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Info;
import com.cysania.iq.client.domain.OTFerInfoRoot;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.CustomScrollView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.viewpagerindicator.R;

import java.util.List;

public class OTFerInfoActivity extends BaseActivity {
    public ImagePreviewDialog helper;
    // OTF id
    public String omId;
    public String flag;
    public ViewActionClickListener clickListener;
    public OTFerInfoRoot infoRoot;
    public FrameLayout backLayout;
    public TextView backText;
    public View toolbarBackground;
    public CircularProgressView loadingView;// loading

    public CustomScrollView scrollView;// 滑动view
    public TextView numberText;// 会员编号

    public CircularImage avatarImage;// 头像
    public TextView nameText;// 名字
    public TextView workText;// 单位职务
    public TextView genderText;// 性别
    public TextView joinDateText;// 加入时间
    public TextView birthdayText;// 出生年月
    public TextView cityText; // 城市
    public TextView professionText; // 行业
    public TextView universityText;// 毕业院校
    public TextView awardsText;// 所获奖励
    public TextView specialtyText;// 专长

    public LinearLayout awardsLayout;// 所获奖项
    public LinearLayout specialtyLayout;// 所获专长
    public String omUserId;
    public Button actionButton;

    /**
     * Any flag except "1", null included, makes initView show the action button.
     */
    public static void start(Context context, String id, String flag) {
        Intent intent = new Intent(context, OTFerInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        omId = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public final void initData() {
        // Both callback parameters get a separate OTFerInfoCallback built from this activity.
        ApiClient.requestOnePair("/app/otfuser", "id", omId, new OTFerInfoCallback(this), new OTFerInfoCallback(
                this));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.p5_otfer_info);
        clickListener = new ViewActionClickListener(15, this);

        toolbarBackground = findViewById(R.id.toolbar_background);
        // mutate() gives this view its own drawable state, so alpha 0 does not change other views
        // that share the same background resource.
        toolbarBackground.getBackground().mutate().setAlpha(0);
        backLayout = (FrameLayout) findViewById(R.id.fl_back1);
        backText = (TextView) findViewById(R.id.tv_info1);
        // load
        loadingView = (CircularProgressView) findViewById(R.id.circular_progress_view);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        loadingView.setVisibility(View.VISIBLE);

        backLayout.setOnClickListener(clickListener);
        backText.setOnClickListener(clickListener);
        // data
        scrollView = (CustomScrollView) findViewById(R.id.scroll_view);
        numberText = (TextView) findViewById(R.id.otfver_info_number);
        // Scrolling is reported to another OTFerInfoCallback built with this activity.
        scrollView.setScrollListener(new OTFerInfoCallback(this));
        avatarImage = (CircularImage) findViewById(R.id.avatar_image);
        nameText = (TextView) findViewById(R.id.otfver_info_name);
        workText = (TextView) findViewById(R.id.otfver_info_work);
        genderText = (TextView) findViewById(R.id.otfver_info_gender);
        joinDateText = (TextView) findViewById(R.id.otfver_info_join_date);
        birthdayText = (TextView) findViewById(R.id.otfver_info_birthday);
        cityText = (TextView) findViewById(R.id.otfver_info_city);
        professionText = (TextView) findViewById(R.id.otfver_info_profession);
        universityText = (TextView) findViewById(R.id.otfver_info_university);
        awardsText = (TextView) findViewById(R.id.otfver_info_awards);
        specialtyText = (TextView) findViewById(R.id.otfver_info_specialty);

        actionButton = (Button) findViewById(R.id.bt_more);
        // Hidden first, then set again from flag at the end of initView.
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(clickListener);

        awardsLayout = (LinearLayout) findViewById(R.id.otfver_info_awards_layout);
        specialtyLayout = (LinearLayout) findViewById(R.id.otfver_info_specialty_layout);

        // TextUtils.equals accepts null, so a missing flag also shows the button.
        if (!TextUtils.equals("1", flag)) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * 根据
     * <code>infoRoot</code>
     * 数据绑定 UI
     */
    public final void bindData() {
        // infoRoot must be set before this runs. Only the first entry is shown; a null or empty
        // list ends with a toast and leaves every view unchanged.
        List<Info> list = infoRoot.getInfo();
        if (list == null || list.isEmpty()) {
            ToastUtil.show("数据错误");
            return;
        }

        final Info info = list.get(0);

        // With no picture, the empty string is both displayed and handed to the preview click
        // listener.
        String imgSmall = info.getOm_pic() == null ? "" : ImageUrlHelper
                .buildUrl("om", "small", info.getOm_pic());

        bitmapUtils.display(avatarImage, imgSmall);
        avatarImage.setOnClickListener(new MultiClickListener(6, this, imgSmall));
        String name = info.getOm_name();
        if (TextUtils.isEmpty(name))
            name = "未知";
        String nameOp = info.getOm_name_open(); // 姓名隐藏开关
        String nameResult = "";
        // Switch "1" passes only the first character to StringUtils2.mask; "2" shows a fixed
        // secret text. Any other value shows the name, with "未知" standing in for an empty one.
        if ("1".equals(nameOp)) {
            nameResult = StringUtils2.mask(name.substring(0, 1), "*");
            nameText.setText(nameResult);
        } else if ("2".equals(nameOp)) {
            nameText.setText("姓名保密");
        } else {
            nameText.setText(name);
        }

        String work = info.getOm_work();
        String workOp = info.getOm_work_open(); // 工作隐藏开关
        String workResult = "";
        // Only "1" hides the work; any other value shows the raw text, null included.
        if ("1".equals(workOp)) {
            workResult = "工作保密";
        } else {
            workResult = work;
        }
        workText.setText(workResult);

        String joindate = info.getOm_joindate();

        String omno = info.getOm_no();
        numberText.setText("No." + omno);
        // joindate needs three dash-separated parts, e.g. "1-2-3" becomes 1年2月3日 plus the suffix.
        // A null value or fewer parts throws, and the text is cleared.
        try {
            String[] joinArr = joindate.split("-");
            joinDateText.setText(new StringBuilder(joinArr[0]).append("年").append(joinArr[1]).append("月")
                    .append(joinArr[2]).append("日 成为33IQ OTF会员").toString());
        } catch (Exception e) {
            joinDateText.setText("");
        }

        String birthday = info.getOm_birthday();
        // A single try covers the birthday, the sign and the gender. If the birthday is malformed,
        // the birthday text is cleared and the gender is shown without a sign.
        try {
            // Split on dashes like the join date; a null birthday or fewer than three parts goes
            // straight to the catch.
            String[] sArr = birthday.split("-");
            birthday = new StringBuilder(sArr[0]).append("年").append(sArr[1]).append("月").append(sArr[2]).append("日").toString();
            String birthdayOp = info.getOm_birthday_open(); // 出生日期隐藏开关
            String birthdayResult = "";
            // Both "1" and "2" hide the birthday.
            if ("1".equals(birthdayOp) || "2".equals(birthdayOp)) {
                birthdayResult = "保密";
            } else {
                birthdayResult = birthday;
            }
            birthdayText.setText(birthdayResult);
            String gender = info.getGender();
            // Month and day are parsed from the raw parts; a non-numeric part also lands in the
            // catch.
            int month = Integer.parseInt(sArr[1]);
            int day = Integer.parseInt(sArr[2]);
            String af = "";
            // A zero month or day means no sign is shown.
            if ((month == 0) || (day == 0)) {
                af = "";
            } else {
                // 按月日推算星座
                if ((month == 3 && day >= 21) || (month == 4 && day <= 19))
                    af = "白羊座";
                else if ((month == 4 && day >= 20) || (month == 5 && day <= 20))
                    af = "金牛座";
                else if ((month == 5 && day >= 21) || (month == 6 && day <= 21))
                    af = "双子座";
                else if ((month == 6 && day >= 22) || (month == 7 && day <= 22))
                    af = "巨蟹座";
                else if ((month == 7 && day >= 23) || (month == 8 && day <= 22))
                    af = "狮子座";
                else if ((month == 8 && day >= 23) || (month == 9 && day <= 22))
                    af = "处女座";
                else if ((month == 9 && day >= 23) || (month == 10 && day <= 23))
                    af = "天秤座";
                else if ((month == 10 && day >= 24) || (month == 11 && day <= 22))
                    af = "天蝎座";
                else if ((month == 11 && day >= 23) || (month == 12 && day <= 21))
                    af = "射手座";
                else if ((month == 12 && day >= 22) || (month == 1 && day <= 19))
                    af = "摩羯座";
                else if ((month == 1 && day >= 20) || (month == 2 && day <= 18))
                    af = "水瓶座";
                else
                    af = "双鱼座";
            }
            // A found sign is dropped when the birthday is hidden; otherwise it follows "|", e.g.
            // the gender text plus "|" and the sign for month 4, day 25.
            if (!TextUtils.isEmpty(af)) {
                if ("1".equals(birthdayOp) || "2".equals(birthdayOp))
                    af = "";
                else
                    af = new StringBuilder("|").append(af).toString();
            }
            genderText.setText(gender + af);
        } catch (Exception e) {
            birthdayText.setText("");
            genderText.setText(info.getGender());
        }
        String city = info.getOm_city();

        String cityOp = info.getOm_city_open(); // 城市隐藏开关
        String cityResult = "";
        // City, profession and university follow one rule: only "1" shows "保密", and any other
        // value shows the raw field.
        if ("1".equals(cityOp)) {
            cityResult = "保密";
        } else {
            cityResult = city;
        }
        cityText.setText(cityResult);

        String profession = info.getOm_profession();
        String professionOp = info.getOm_profession_open(); // 行业隐藏开关
        String professionResult = "";
        if ("1".equals(professionOp)) {
            professionResult = "保密";
        } else {
            professionResult = profession;
        }
        professionText.setText(professionResult);

        String university = info.getOm_university();

        String universityOp = info.getOm_university_open(); // 毕业院校开关
        String universityResult = "";
        if ("1".equals(universityOp)) {
            universityResult = "保密";
        } else {
            universityResult = university;
        }
        universityText.setText(universityResult);

        String awards = info.getOm_awards();
        // Awards are rendered as HTML. The row is hidden when the value is null or empty.
        if (TextUtils.isEmpty(awards)) {
            awardsLayout.setVisibility(View.GONE);
        } else {
            awardsLayout.setVisibility(View.VISIBLE);
            awardsText.setText(Html.fromHtml(awards));
        }

        String specilty = info.getOm_specialty();
        if (null != specilty) {
            // The non-greedy pattern removes each tag separately, e.g. "<p>x</p>" becomes "x".
            // Text made only of markup therefore hides the row below.
            specilty = specilty.replaceAll("<.*?>", "");
        }
        if (TextUtils.isEmpty(specilty)) {
            specialtyLayout.setVisibility(View.GONE);
        } else {
            specialtyLayout.setVisibility(View.VISIBLE);
            // fromHtml still decodes any entities left in the text after the tags are removed.
            specialtyText.setText(Html.fromHtml(specilty));
        }

        // Only reached when the info list had an entry, so omUserId stays unset after the early
        // return.
        omUserId = info.getOm_user_id();
    }

    @Override
    public final int getStatusBarMode() {
        // In night mode this returns the background_night colour; otherwise it returns a fixed
        // ARGB colour int.
        return HttpUtils2.isNightMode() ? ColorUtils.getColor(this, R.color.background_night)
                : -14274448;
    }
}
