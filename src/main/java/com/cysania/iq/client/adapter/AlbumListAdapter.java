/*
 * Shows the questions of an album as list rows with text, an optional first picture, id, time,
 * praise and comment counts, and up to two category labels. When the owner flag is set, each row
 * shows a "more" button. A tap opens a popup with a delete item, which posts the removal to the
 * server. On a success reply the adapter removes the question from its list, which it shares with
 * the caller, sets the global refresh flag and redraws. The popup window is kept in a field, so
 * only one is open at a time and a second tap closes it.
 */
package com.cysania.iq.client.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.AlbumList;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressWarnings("deprecation")
public class AlbumListAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; the delete path removes entries from this same list
     * object.
     */
    private int noPosition;
    private List<AlbumList> list = null;
    private Context mContext;
    private boolean isOther;

    private boolean fromMe;
    private BitmapUtils utils;
    private ColorStateList mColorStateList = null;
    private Drawable drawable;
    /**
     * Holds the last popup created, so a tap can tell whether one is already showing and close it
     * instead of opening another.
     */
    private PopupWindow morePopupWindow;

    /**
     * The flag becomes fromMe, which decides whether rows show the "more" button and so whether
     * deletion can be reached.
     */
    public AlbumListAdapter(Context context, List<AlbumList> mList, boolean flag) {
        mContext = context;
        list = mList;
        utils = BitmapHelper.getBitmapUtilsPortrait();
        fromMe = flag;
    }

    public AlbumListAdapter(Context context, List<AlbumList> mList, boolean flag, boolean isOther) {
        mContext = context;
        list = mList;
        utils = BitmapHelper.getBitmapUtilsPortrait();
        fromMe = flag;
        this.isOther = isOther;
    }

    /**
     * Replaces the list reference and redraws; the delete path passes the same list back after
     * shrinking it.
     */
    public void updateListView(List<AlbumList> mList) {
        list = mList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a question is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlbumList entity = list.get(position);
        ViewHolder holder;
        // A new row view looks up its children once and keeps them in a holder in its tag;
        // recycled views reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_albumlist, null);
            holder.tvQContenet = (TextView) convertView.findViewById(R.id.tv_q_content);
            holder.tvQid = (TextView) convertView.findViewById(R.id.tv_q_iq);
            holder.rbQRank = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.imMoredeal = (ImageView) convertView.findViewById(R.id.im_moredeal);
            holder.llPic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
            holder.ivQPic1 = (ImageView) convertView.findViewById(R.id.iv_q_pic1);
            holder.ivQPic2 = (ImageView) convertView.findViewById(R.id.iv_q_pic2);
            holder.ivQPic3 = (ImageView) convertView.findViewById(R.id.iv_q_pic3);
            holder.tvMainCategory = (TextView)convertView.findViewById(R.id.tv_main_category);
            holder.tvSubCategory = (TextView)convertView.findViewById(R.id.tv_sub_category);
            holder.tvPraiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.tvCommentNum = (TextView)convertView.findViewById(R.id.tv_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertView = convertView;
        }

        // Every picture and its container are hidden first, because a recycled view still carries
        // the visibility left by the row it showed before.
        holder.ivQPic1.setVisibility(View.GONE);
        holder.ivQPic2.setVisibility(View.GONE);
        holder.ivQPic3.setVisibility(View.GONE);
        holder.llPic.setVisibility(View.GONE);

        String img_url = this.list.get(position).getFpic();
        // Only the first picture is shown, and only when its URL is non-empty and does not end in
        // ".gif"; otherwise the picture area stays hidden.
        if (img_url != null && !"".equals(img_url) && !img_url.endsWith(".gif")) {
            img_url = URLUtils.addHttps(img_url);//判断
            img_url = URLUtils.replaceImage2Big(img_url);//更换图片地址
            L.v("---imageurl-----777"+img_url);
            // The loading and failure images are set on the shared image loader on every bind,
            // just before this row's load starts.
            utils.configDefaultLoadingImage(R.drawable.img_loading);
            utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
            utils.display(holder.ivQPic1, img_url);
            holder.ivQPic1.setVisibility(View.VISIBLE);
            holder.llPic.setVisibility(View.VISIBLE);
        }

        // The question text is cleaned of tags for listing, then rendered as HTML so any markup
        // left in it shows as styled text.
        String strContent = HtmlUtils.filterHtmlTagForSearchQues(this.list.get(
                position).getQc_context());
        holder.tvQContenet.setText(Html.fromHtml(strContent));

        // The ratio must parse as an integer or this throws. The division is on doubles, so
        // "45" gives ceil(45/20.0) = 3 and a rank of 2, and "100" gives 0.
        int right_rattio =(int)(5-Math.ceil(Integer.parseInt(this.list
                .get(position).getRight_ratio())/20.0));
        holder.rbQRank.setProgress(right_rattio);
        // The rank is still computed and set even though the rating bar is hidden, so a value that
        // does not parse still throws here.
        holder.rbQRank.setVisibility(View.GONE);

        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(this.list
                .get(position).getUqrTime());//问题发布时间

        holder.tvQid.setText("#"+this.list
                .get(position).getQ_id());//问题id

        holder.tvPraiseNum.setText(this.list
                .get(position).getPraise()+"点赞");
        holder.tvCommentNum.setText(this.list
                .get(position).getTaolun()+"评论");

        List<String> cocats = this.list.get(position).getTag_micro();
        // The tag list must not be null; an empty list hides both labels, and a list of one shows
        // only the main label.
        if (cocats.size()>0){
            holder.tvMainCategory.setText(cocats.get(0));
            holder.tvMainCategory.setVisibility(View.VISIBLE);
        }else{
            holder.tvMainCategory.setVisibility(View.GONE);
        }

        if (cocats.size()>1){
            holder.tvSubCategory.setVisibility(View.VISIBLE);
            holder.tvSubCategory.setText(cocats.get(1));
            // Five known sub-category names are shown as localized string resources; any other
            // name keeps the raw text set just above.
            switch (cocats.get(1)){
                case "英语脑筋急转弯":
                    holder.tvSubCategory.setText(UIUtils.getString(R.string.str_804));
                    break;
                case "益智脑筋急转弯":
                    holder.tvSubCategory.setText(UIUtils.getString(R.string.str_802));
                    break;
                case "成人脑筋急转弯":
                    holder.tvSubCategory.setText(UIUtils.getString(R.string.str_803));
                    break;
                case "搞笑脑筋急转弯":
                    holder.tvSubCategory.setText(UIUtils.getString(R.string.str_801));
                    break;
                case "整人脑筋急转弯":
                    holder.tvSubCategory.setText(UIUtils.getString(R.string.str_805));
                    break;
            }
        }else {
            holder.tvSubCategory.setVisibility(View.GONE);
        }


        // Only owner lists show the "more" button; the click listener below is attached either way
        // but can only fire while the button is visible.
        if (fromMe) {
            holder.imMoredeal.setVisibility(View.VISIBLE);//更多入口
        } else {
            holder.imMoredeal.setVisibility(View.GONE);

        }

        // A new listener is set on each bind, so after a redraw it holds the row's current
        // position; with no network the tap does nothing.
        holder.imMoredeal
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 更多点击
                        L.v(list.get(position).getAl_a_id()+"imMoredeal.setOnClickList...."+list.get(position).getQ_id());
                        if(UIUtils.isNetAvailable()){
                            popupMoreMethod(v,list.get(position).getAl_a_id(),list.get(position).getQ_id(),position);
                        }
                    }
                });
        return convertView;
    }

    /**
     * 更多操作
     */
    protected void popupMoreMethod(View v, final String al_a_id, final String q_id, final int position) {
        // 判断是否已经弹出
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            // A tap while the popup is open closes it and stops, so the button toggles the popup.
            morePopupWindow.dismiss();
            return;
        }
        // 加载布局文件
        View contentView = View.inflate(mContext,
                R.layout.popup_albumlistquestion_more, null);

        // The popup background follows the stored night-mode setting.
        if (SharedPreUtils.getNightMode()) {
            contentView
                    .setBackgroundResource(R.drawable.bg_more_dark);
        } else {
            contentView
                    .setBackgroundResource(R.drawable.bg_more);
        }

        LinearLayout ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        ll_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts; the id, question id and position
                // come from the row that opened it.
                morePopupWindow.dismiss();
                albumQuestionDel(al_a_id,q_id,position);//删除函数
            }
        });



        // 创建弹出窗口
        morePopupWindow = new PopupWindow(contentView,  LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The window is focusable and gets a transparent, non-null background, so touches outside
        // it or the Back key can dismiss it.
        morePopupWindow.setFocusable(true);
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));

        // v代表点击点_view
        int[] location = new int[2];
        v.getLocationInWindow(location);// 代表view的坐标

        int x = location[0];
        int y = location[1];
        L.v("坐标x" + x + "坐标y" + y);


        // The popup's left edge is placed 128 dp to the left of the button, at the button's top.
        // For example, a button at x=600 px on a 2x-density screen puts the popup at 600 - 256 =
        // 344 px.
        morePopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x + 0
                - UIUtils.dip2px(128), y);

    }

    /**
     * 相册删除单条数据的接口
     * @param al_a_id
     * @param q_id
     */
    private void albumQuestionDel(String al_a_id, final String q_id,final int position) {
        // Sends a form POST with the question id as "delqid" and the album id. The reply is read
        // as a JSON object, and its "status" field picks the outcome. Only "success" changes local
        // state; each other status only shows a message.
        String url = GlobalConstants.SERVER_URL + "/member/albumlistdel?p=1";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("delqid", q_id);
        params.addBodyParameter("al_a_id", al_a_id);

        XUtilsHelper.sendPost(url, params, new SuccessResult() {

            @Override
            public void result(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String status = jsonObject.getString("status");
                switch (status) {
                    case "success":
                        // Signals elsewhere that list data changed; the flag stays set until other
                        // code clears it.
                        GlobalConstants.REFRESH = true;
                        // Removal is by question id, since earlier removals may have shifted
                        // positions. It shrinks the caller's shared list, then redraws.
                        for (int i = 0; i < list.size(); i++) {
                            if (q_id.equals(list.get(i).getQ_id())) {
                                list.remove(i);
                                break;
                            }
                        }
                        // The list object is unchanged but now shorter, so this call only redraws;
                        // the position passed in from the popup is not used for removal.
                        updateListView(list);
                        break;
                    // "guest", "forbid" and "notexist" each map to their own message; any other
                    // status, and any failed request, shows the generic unknown-error message.
                    case "guest":
                        UIUtils.showToast(UIUtils.getString(R.string.error_guest));
                        break;
                    case "forbid":
                        UIUtils.showToast(UIUtils.getString(R.string.error_forbid));
                        break;
                    case "notexist":
                        UIUtils.showToast(UIUtils.getString(R.string.error_param));
                        break;
                    default:
                        UIUtils.showToast(UIUtils.getString(R.string.error_unkonw));
                        break;
                }
            }

        }, new ErrorResult() {

            @Override
            public void result(String e) {
                UIUtils.showToast(UIUtils.getString(R.string.error_unkonw));
            }
        });
    }


    /**
     * Cached child views of one row, stored in the row's tag so a recycled row skips the lookups.
     */
    static final class ViewHolder {
        TextView tvQContenet;//问题内容
        TextView tvQid;
        RatingBar rbQRank;//等级
        TextView tvTime;//发布时间
        ImageView ivQPic1;//问题图片1
        /**
         * Container for the pictures; it is shown only when the first picture is.
         */
        LinearLayout llPic;
        ImageView ivQPic2;//问题图片2
        ImageView ivQPic3;//问题图片3
        /**
         * The first two micro tags of the question; each is hidden when the list has no entry for
         * it.
         */
        TextView tvMainCategory;
        TextView tvSubCategory;
        TextView tvPraiseNum;
        TextView tvCommentNum;
        /**
         * The "more" button that opens the delete popup; it is visible only in owner lists.
         */
        ImageView imMoredeal;//相册操作

    }
}
