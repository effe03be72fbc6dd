package com.cysania.iq.client.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.cysania.current.constant.GlobalVariable;
import com.cysania.current.interfaces.OnOTFPayCancel;
import com.cysania.current.interfaces.OnOTFPayOk;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.adapter.OtfIndexPagerAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseOTFIndexPager;
import com.cysania.iq.client.base.impl.OTFIndexPager1;
import com.cysania.iq.client.base.impl.OTFIndexPager2;
import com.cysania.iq.client.base.impl.OTFIndexPager3;
import com.cysania.iq.client.base.impl.OTFIndexPager4;
import com.cysania.iq.client.base.impl.OTFIndexPager5;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.services.UpdateService;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build this screen's custom dialogs. Each one calls show() before
 * setContentView(), because AlertDialog installs its own layout when first shown and would replace
 * any content view set earlier.
 */
public class DialogManager {

    /**
     * Read and reset to 0 only by the confirm button of showQuesIndexDialog. Because it is static,
     * a value left when a dialog is cancelled carries into the next dialog.
     */
    static int indexNum;

    public interface QuesIndexSelectorListener {
        void selected(int i);
    }

    static Button i2;
    static Button i3;

    /**
     * 全能测试花费积分
     */
    public static void showOTFTestPay(BaseActivity activity, String yuer, final String priceName, String nextPrice, final OnOTFPayOk onOTFPayOk, OnOTFPayCancel cancel) {
        // priceName is parsed as the score and yuer as the card count, so both must be integer
        // strings or parseInt throws NumberFormatException. A null priceName counts as 0 score and
        // also forces the card count to 0, whatever yuer holds.
        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        // get() cannot be null here because the activity parameter still holds a strong reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        final View view = View.inflate(ctx.get(), R.layout.dialog_otf_pay, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //得到控件
        TextView tv_myscore = (TextView) v(view, R.id.tv_myscore);
        final CheckBox cbScore = (CheckBox) v(view, R.id.cb_score);
        final CheckBox cbCard = (CheckBox) v(view, R.id.cb_card);
        Button btCancel = (Button) v(view, R.id.bt_cancel);
        final Button btConfirm = (Button) v(view, R.id.bt_confirm);
        TextView tvScore = (TextView) v(view, R.id.tv_score);
        TextView tvCard = (TextView) v(view, R.id.tv_card);
        tvCard.setText(activity.getString(R.string.str_2128) + yuer + activity.getString(R.string.str_2129));
        // nextPrice only changes the label text. The threshold that enables the score option is
        // the literal 1998 below.
        if (nextPrice == null) {
            nextPrice = "1998";
        }

        //查看花费积分日间夜间的颜色
        int textColor = R.color.text_black_color_26;
        boolean nightMode5 = SharedPreUtils.getNightMode();
        if (nightMode5) {
            textColor = R.color.unclickcolor;
        }

        tvScore.setText(activity.getString(R.string.str_2130) + nextPrice + activity.getString(R.string.str_2071));

        // For example, "2000" gives myScore 2000, which is not below 1998, so the score option
        // stays enabled.
        final int myScore = Integer.parseInt(priceName != null ? priceName : "0");
        int pScore = 1;
        if (myScore < 1998) {
            pScore = 0;
            cbScore.setChecked(false);
            cbScore.setEnabled(false);
            tvScore.setTextColor(activity.getResources().getColor(textColor));
            if (SharedPreUtils.getNightMode()) {
                cbScore.setButtonDrawable(R.drawable.radio_disabled_dark);
            } else {
                cbScore.setButtonDrawable(R.drawable.radio_disabled);
            }
        }

        int pCard = 1;
        final int myCard = Integer.parseInt(priceName == null ? "0" : yuer);
        // With fewer than one card, the card option is unticked, disabled and greyed the same way
        // as the score option.
        if (myCard < 1) {
            pCard = 0;
            cbCard.setChecked(false);
            cbCard.setEnabled(false);
            tvCard.setTextColor(activity.getResources().getColor(textColor));
            if (SharedPreUtils.getNightMode()) {
                cbCard.setButtonDrawable(R.drawable.radio_disabled_dark);
            } else {
                cbCard.setButtonDrawable(R.drawable.radio_disabled);
            }
        }

        //我的积分数目
        tv_myscore.setText(Html.fromHtml(activity.getString(R.string.str_2131) + "<font color=\"#ff9d17\">" + priceName + "</font>"));
        // When both options are available, the card is preselected and both stay clickable. When
        // only one is available, it is checked and locked so it cannot be unticked.
        if (pCard != 0 && pScore != 0) {
            //积分数量足够,回答卡足够：  回答卡勾选即可
            cbCard.setChecked(true);
        } else if (pCard != 0) {
            //回答卡数量足够,积分不足：  回答卡勾选
            cbCard.setChecked(true);
            cbCard.setEnabled(false);
        } else if (pScore != 0) {
            //积分数量足够,回答卡不足：  积分勾选
            cbScore.setChecked(true);
            cbScore.setEnabled(false);
        } else {
            //积分不足,回答卡也不足：  都不勾选
            cbScore.setChecked(false);
            cbScore.setEnabled(false);
        }

        //回答卡和积分只能选其一
        cbCard.setOnClickListener(new View.OnClickListener() {
            // Turns this box on and the other off, so the two checkboxes act as a radio pair.
            // Clicking the box that is already checked leaves it checked.
            @Override
            public void onClick(View v) {
                cbCard.setChecked(true);
                cbScore.setChecked(false);
            }
        });

        cbScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbCard.setChecked(false);
                cbScore.setChecked(true);
            }
        });

        //积分小于1990且没有回答卡
        if (myScore < 1990 && myCard < 1) {
            // This condition must match the one in the confirm listener, so that the relabelled
            // button and the jump to BuyCoinActivity always go together.
            btConfirm.setText(activity.getString(R.string.str_2132));
        }
        //按钮事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The listener keeps only a soft reference, so get() may return null once the activity has
        // been collected.
        final SoftReference<BaseActivity> finalCtx = ctx;
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接去当币界面
                if (myScore < 1990 && myCard < 1) {
                    ActivityManager.StartActivity(finalCtx.get(), BuyCoinActivity.class, false);
                    dialog.dismiss();
                } else {
                    //选择的回答卡
                    if (cbCard.isChecked()) {
                        onOTFPayOk.pay("card");
                        //选择的积分
                    } else {
                        onOTFPayOk.pay("score");
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows five fixed intro pages with one dot indicator per page.
     */
    public static void showOtfIndex(final BaseActivity activity) {
        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_otf_index, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        ViewPager vpOtf = (ViewPager) view.findViewById(R.id.vp_otf);
        final ImageView ivIndex1 = (ImageView) view.findViewById(R.id.iv_p1);
        final ImageView ivIndex2 = (ImageView) view.findViewById(R.id.iv_p2);
        final ImageView ivIndex3 = (ImageView) view.findViewById(R.id.iv_p3);
        final ImageView ivIndex4 = (ImageView) view.findViewById(R.id.iv_p4);
        final ImageView ivIndex5 = (ImageView) view.findViewById(R.id.iv_p5);

        // The first dot is highlighted by hand because onPageSelected is not called for the
        // initial page.
        ivIndex1.setImageResource(R.drawable.shape_index_gray_dark);

        OTFIndexPager1 otfIndexPager1 = new OTFIndexPager1(ctx.get());
        OTFIndexPager2 otfIndexPager2 = new OTFIndexPager2(ctx.get());
        OTFIndexPager3 otfIndexPager3 = new OTFIndexPager3(ctx.get());
        OTFIndexPager4 otfIndexPager4 = new OTFIndexPager4(ctx.get());
        OTFIndexPager5 otfIndexPager5 = new OTFIndexPager5(ctx.get());

        List<BaseOTFIndexPager> otfIndexList = new ArrayList<>();
        otfIndexList.add(otfIndexPager1);
        otfIndexList.add(otfIndexPager2);
        otfIndexList.add(otfIndexPager3);
        otfIndexList.add(otfIndexPager4);
        otfIndexList.add(otfIndexPager5);

        OtfIndexPagerAdapter otfIndexPagerAdapter = new OtfIndexPagerAdapter(otfIndexList);
        vpOtf.setAdapter(otfIndexPagerAdapter);
        vpOtf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset before the selected one is darkened. A position outside 0–4
                // leaves every dot grey, so a new page needs both a new dot and a new case.
                ivIndex1.setImageResource(R.drawable.shape_index_gray);
                ivIndex2.setImageResource(R.drawable.shape_index_gray);
                ivIndex3.setImageResource(R.drawable.shape_index_gray);
                ivIndex4.setImageResource(R.drawable.shape_index_gray);
                ivIndex5.setImageResource(R.drawable.shape_index_gray);
                switch (position) {
                    case 0:
                        ivIndex1.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 1:
                        ivIndex2.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 2:
                        ivIndex3.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 3:
                        ivIndex4.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 4:
                        ivIndex5.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选择题按序号选择
     */
    public static void showQuesIndexDialog(BaseActivity activity, final int cur, final QuesIndexSelectorListener mQuesIndexSelectorListener, List<String> list) {
        // A null list shows nothing. An empty list shows the dialog with no index buttons.
        if (list == null) {
            return;
        }

        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_otf_ans_index, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        //自定义的点击监听
        final IndexClickListener listener = new IndexClickListener(list);
        //控件
        bts[0] = (Button) v(view, R.id.bt_1);
        // The bts slots are refilled on every call because confirm nulls all of them.
        bts[1] = (Button) v(view, R.id.bt_2);
        bts[2] = (Button) v(view, R.id.bt_3);
        bts[3] = (Button) v(view, R.id.bt_4);
        bts[4] = (Button) v(view, R.id.bt_5);
        bts[5] = (Button) v(view, R.id.bt_6);
        bts[6] = (Button) v(view, R.id.bt_7);
        bts[7] = (Button) v(view, R.id.bt_8);
        bts[8] = (Button) v(view, R.id.bt_9);
        bts[9] = (Button) v(view, R.id.bt_10);
        bts[10] = (Button) v(view, R.id.bt_11);
        bts[11] = (Button) v(view, R.id.bt_12);
        bts[12] = (Button) v(view, R.id.bt_13);
        bts[13] = (Button) v(view, R.id.bt_14);
        bts[14] = (Button) v(view, R.id.bt_15);
        bts[15] = (Button) v(view, R.id.bt_16);
        bts[16] = (Button) v(view, R.id.bt_17);
        bts[17] = (Button) v(view, R.id.bt_18);
        bts[18] = (Button) v(view, R.id.bt_19);
        bts[19] = (Button) v(view, R.id.bt_20);
        bts[20] = (Button) v(view, R.id.bt_21);
        bts[21] = (Button) v(view, R.id.bt_22);
        bts[22] = (Button) v(view, R.id.bt_23);
        bts[23] = (Button) v(view, R.id.bt_24);
        bts[24] = (Button) v(view, R.id.bt_25);
        bts[25] = (Button) v(view, R.id.bt_26);
        bts[26] = (Button) v(view, R.id.bt_27);
        bts[27] = (Button) v(view, R.id.bt_28);
        bts[28] = (Button) v(view, R.id.bt_29);
        bts[29] = (Button) v(view, R.id.bt_30);

        Button btCancel = (Button) v(view, R.id.bt_cancel);
        Button btConfirm = (Button) v(view, R.id.bt_confirm);

        btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }

        );

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the selected number first, and indexNum is reset afterwards.
                // The bts slots are then cleared so the static array drops its references to this
                // dialog's views. Cancel and touch-outside do neither.
                dialog.dismiss();
                //跳转到该选择题
                mQuesIndexSelectorListener.selected(indexNum);
                indexNum = 0;

                for (int i = 0; i < bts.length; i++) {
                    bts[i] = null;
                }
            }
        });

        for (int i = 0; i < list.size(); i++) {
            // An index past the end of bts, or an empty slot, throws here and ends the whole loop.
            // Any later entries get no button.
            try {
                // The tag is the 1-based question number, the same numbering that cur uses.
                bts[i].setTag(i + 1);
            } catch (Exception e) {
                return;
            }
            bts[i].setOnClickListener(listener);
            bts[i].setVisibility(View.VISIBLE);

            //"1"为没做（灰色），"0b"为红色，其余为绿色
            if (TextUtils.equals("1", list.get(i))) {
                boolean nightMode4 = SharedPreUtils.getNightMode();
                if (nightMode4) {
                    bts[i].setTextColor(Color.parseColor("#888888"));
                } else {
                    bts[i].setTextColor(UIUtils.getColor(R.color.text_black_color_54));
                }
            } else if ("0b".equals(list.get(i))) {
                bts[i].setTextColor(Color.parseColor("#d9534f"));
            } else {
                bts[i].setTextColor(Color.parseColor("#5cb85c"));
            }
            // The current question gets the highlighted background. Its text turns white only when
            // the first entry contains no "b"; otherwise it keeps the colour set above.
            if (cur == i + 1) {
                if (list.get(0) != null) {
                    if (!list.get(0).contains("b")) {
                        bts[i].setTextColor(Color.WHITE);
                    }
                }
                bts[i].setBackgroundResource(R.drawable.bg_ranking_1);
            }
        }
    }

    //同findviewbyid
    private static View v(View v, int id) {
        return v.findViewById(id);
    }

    public interface AppraiseState {
        void like(String AppraiseNum);

        void unLike(String AppraiseNum);
    }

    /**
     * 评价显示框
     */
    public static void showAppraise(Context ctx, int like, final AppraiseState appraiseState) {
        // like == 1 shows the liked state as pressed and 2 the disliked state. Any other value
        // leaves both unpressed.
        SoftReference<Context> context = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
        View view = View.inflate(context.get(), R.layout.dialog_appraise, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        final ImageView ivLike = (ImageView) view.findViewById(R.id.iv_like);
        final ImageView ivUnLike = (ImageView) view.findViewById(R.id.iv_un_like);
        final TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
        final TextView tvUnLike = (TextView) view.findViewById(R.id.tv_un_like);


        boolean nightMode6 = SharedPreUtils.getBoolean("toggleViewNight", false);
        if (nightMode6)//夜间
        {
            ivLike.setImageResource(R.drawable.icon_like_b_dark);
            ivUnLike.setImageResource(R.drawable.icon_unlike_b_dark);
        } else {//日间
            ivLike.setImageResource(R.drawable.icon_like_b);
            ivUnLike.setImageResource(R.drawable.icon_unlike_b);
        }

        switch (like){
            case 1:
                ivLike.setImageResource(R.drawable.icon_like_b_press);
                tvLike.setTextColor(context.get().getResources().getColor(R.color.app_title));
                break;

            case 2:
                ivUnLike.setImageResource(R.drawable.icon_unlike_b_press);
                tvUnLike.setTextColor(context.get().getResources().getColor(R.color.app_title));
                break;
        }


        //好评点击事件
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLike.setImageResource(R.drawable.icon_like_b_press);
                tvLike.setTextColor(Color.parseColor("#17a7ff"));
                // Both callbacks always receive "1", and the previous like state is never passed
                // back.
                appraiseState.like("1");
                dialog.dismiss();
            }
        });
        //差评点击事件
        ivUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnLike.setImageResource(R.drawable.icon_unlike_b_press);
                tvUnLike.setTextColor(Color.parseColor("#17a7ff"));
                appraiseState.unLike("1");
                dialog.dismiss();
            }
        });
    }


    /**
     * 更新提示对话框
     * <p>
     * APPmum 版本号
     * <p>
     * APPupdataPath 下载地址
     * <p>
     * APPupdataInfo 描述
     */
    public static void showUpdata(Context ctx, String APPupdataInfo, final String APPmum, final String APPupdataPath) {
        // The skip choice is stored under the version string itself as a preference key. The check
        // is applied only when the dialog was opened from a MainActivity.
        SoftReference<Context> context = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
        final View view = View.inflate(context.get(), R.layout.dialog_updata, null);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取控件
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        Button btUpdata = (Button) view.findViewById(R.id.bt_updata);
        final CheckBox cbNotify = (CheckBox) view.findViewById(R.id.cb_notify);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvVersionNum = (TextView) view.findViewById(R.id.tv_version_num);

        final SoftReference<Context> finalCtx = context;

        tvVersionNum.setText("版本号：" + APPmum);//显示版本号
        tvInfo.setText(APPupdataInfo);//显示更新信息

        //取消按钮事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //勾选后不再提示此版本
                if (finalCtx.get() instanceof MainActivity) {
                    if (cbNotify.isChecked()) {
                        SharedPreUtils.putBoolean(APPmum, true);//保存跳过的版本
                    }
                }
                dialog.dismiss();
            }
        });

        //升级按钮事件
        btUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提示是否获取写SD卡的授权
                if (ContextCompat.checkSelfPermission(finalCtx.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The casts require the context to be an Activity here and a BaseActivity
                    // below. Any other Context throws ClassCastException.
                    ActivityCompat.requestPermissions(((Activity) finalCtx.get()),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, APPupdataPath},
                            GlobalVariable.APK_REQUEST_CODE);
                    GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) finalCtx.get(), UIUtils.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), UIUtils.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                    L.v("回掉成功 3");
                } else {
                    //有就开始下载
                    UpdateService.startUpdateService(finalCtx.get(), APPupdataPath, APPmum);//下载
                }

                //勾选后不再提示此版本
                if (ctx instanceof MainActivity) {
                    if (cbNotify.isChecked()) {//保存跳过的版本
                        SharedPreUtils.putBoolean(APPmum, true);
                    }
                }
                dialog.dismiss();
            }
        });
    }
}
