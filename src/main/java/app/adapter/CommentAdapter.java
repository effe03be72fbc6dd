/*
 * Binds a list of comment records to list rows, reusing inflated rows through a holder kept in
 * each row's tag. For each row, getView first hides the thumbnails, then shows up to three picture
 * thumbnails. It splits quoted reply HTML from the commenter's own text and cleans that text
 * through normalizeParagraphs, stripTrailingBreaks and replaceEmoticons in that order. It renders
 * the result with Html.fromHtml, adding an image getter when the markup holds image sources. It
 * also styles praise, name color, badges, floor label and avatar, and attaches per-row listeners
 * that read this adapter's comments and activity fields when they fire.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.util.AppUtils;
import app.common.util.BitmapHelper;
import app.config.AppConstants;
import vip.FreeDateChecker;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import toast.ToastUtil;

import com.cysania.iq.client.activities.MessageHandler;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CommentLongClickListener;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommentAdapter extends BaseAdapter {
    /**
     * Loads comment picture thumbnails; avatars go through the separate avatarLoader.
     */
    public final BitmapUtils pictureLoader;
    public final BaseActivity activity;
    public final List<Comments> comments;
    /**
     * Handed to every HtmlImageGetter built in getView, so inline images of all rows share this
     * one handler, which is built with this adapter.
     */
    public final MessageHandler thumbnailLoader;
    /**
     * Position of the row that shows the reply-me icon; -1 matches no row because list positions
     * start at 0.
     */
    public int selectedPosition=-1;
    public final BitmapUtils avatarLoader;
    /**
     * Display width in pixels, read once at construction; getView derives the thumbnail size and
     * the inline image width from it, and it is not read again afterwards.
     */
    public final int screenWidth;
    /**
     * Matches an opening tag that starts with "<p", with or without attributes, such as <p> or <p
     * style="x">; compiled once and shared by every normalizeParagraphs call.
     */
    public static final Pattern PARAGRAPH_TAG = Pattern.compile("<p[^>]*>");
    /**
     * Used only as the inflation parent for new rows; it stays null in the two constructors that
     * do not take it.
     */
    public ListView listView;

    public CommentAdapter(List<Comments> comments, BaseActivity activity,
            ListView listView) {
        this.pictureLoader = BitmapHelper.getBitmapUtils();
        this.selectedPosition = -1;
        this.avatarLoader = BitmapHelper.getAvatarBitmapUtils();
        this.thumbnailLoader = new MessageHandler(5, this);
        this.comments = comments;
        this.activity = activity;
        this.listView = listView;
        Window window = activity.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
    }
    /**
     * The -1 assigned first is replaced by the argument, so the row at selectedPosition gets the
     * reply-me icon.
     */
    public CommentAdapter(List<Comments> comments, BaseActivity activity, int selectedPosition) {
        super();
        this.pictureLoader = BitmapHelper.getBitmapUtils();
        this.selectedPosition = -1;
        this.avatarLoader = BitmapHelper.getAvatarBitmapUtils();
        this.thumbnailLoader = new MessageHandler(5, this);
        this.comments = comments;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
        Window window = activity.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
    }

    public CommentAdapter(List<Comments> comments, BaseActivity activity) {
        super();
        this.pictureLoader = BitmapHelper.getBitmapUtils();
        this.selectedPosition = -1;
        this.avatarLoader = BitmapHelper.getAvatarBitmapUtils();
        this.thumbnailLoader = new MessageHandler(5, this);
        this.comments = comments;
        this.activity = activity;
        Window window = activity.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
    }

    @Override
	public final int getCount() {
        int size;
        if (this.comments == null) {
            size = 0;
        }
        else {
            size = this.comments.size();
        }
        return size;
    }

    @Override
	public final Object getItem(int position) {
        return null;
    }

    @Override
	public final long getItemId(int position) {
        return 0;
    }

    @Override
	public final View getView(int position, final View convertView,
            ViewGroup parent) {

        final CommentItemHolder item_holder;
        Context ctx = this.activity;
        View lastView;
        // A new row is inflated only when no recycled view is offered; caching the holder in the
        // row's tag lets later binds skip the findViewById lookups.
        if (convertView == null) {
            item_holder = new CommentItemHolder();

            // Inflating against the list view with attachToRoot false resolves the row root's
            // layout params from that parent without adding the row to it; with no list view the
            // row is inflated with no parent.
            if (this.listView != null) {
                lastView = LayoutInflater.from(ctx).inflate(
                        R.layout.item_topic_comment, this.listView, false);
            }
            else {
                lastView = View.inflate(ctx, R.layout.item_topic_comment, null);
            }

            item_holder.avatarImage = (CircularImage) lastView
                    .findViewById(R.id.iv_portrait);
            item_holder.praiseIcon = (ImageView) lastView.findViewById(R.id.iv_parise);
            item_holder.answerFreeIcon = (ImageView) lastView
                    .findViewById(R.id.iv_vip);
            item_holder.selectedIcon = (ImageView) lastView
                    .findViewById(R.id.iv_replyme);
            item_holder.contentText = (TextView) lastView.findViewById(R.id.tv_comment_content);
            item_holder.timeText = (TextView) lastView.findViewById(R.id.tv_time);
            item_holder.nameText = (TextView) lastView.findViewById(R.id.tv_name);
            item_holder.voteText = (TextView) lastView.findViewById(R.id.tv_parise_num);
            item_holder.replyText = (TextView) lastView.findViewById(R.id.tv_reply_content);
            item_holder.floorText = (TextView) lastView.findViewById(R.id.tv_layer);
            ImageView unusedImage = (ImageView) lastView.findViewById(R.id.iv_more);
            item_holder.thumbImage1 = (ImageView) lastView
                    .findViewById(R.id.iv_pic1);
            item_holder.thumbImage2 = (ImageView) lastView
                    .findViewById(R.id.iv_pic2);
            item_holder.thumbImage3 = (ImageView) lastView
                    .findViewById(R.id.iv_pic3);
            item_holder.picContainer = (LinearLayout) lastView
                    .findViewById(R.id.ll_show_img);
            item_holder.picCountText = (TextView) lastView
                    .findViewById(R.id.tv_num);
            item_holder.thumbFrame3 = (FrameLayout) lastView
                    .findViewById(R.id.fl_pic3);
            item_holder.itemRoot = (FrameLayout) lastView
                    .findViewById(R.id.fl_more);

            lastView.setTag(item_holder);
            AppUtils.fadeIn(lastView);
        }
        else {
            lastView = convertView;
            item_holder = (CommentItemHolder) lastView.getTag();
        }

        // The three thumbnails split the width left after 96dp of margins. Example: on a 1080px
        // display where dip2px(96) returns 288, (1080 - 288) / 3 gives 264px squares.
        int sidesWidth = this.screenWidth - ToastUtil.dip2px(96.0F);
        int imageSize = sidesWidth / 3;

        // One params object, taken from the first thumbnail, is set on the first two thumbnails
        // and on the frame holding the third, so all three get the same square size.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) item_holder.thumbImage1
                .getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        item_holder.thumbImage1.setLayoutParams(layoutParams);
        item_holder.thumbImage2.setLayoutParams(layoutParams);
        item_holder.thumbFrame3.setLayoutParams(layoutParams);

        // The icon is set for the selected row in its night or day variant and hidden on every
        // other row, so a recycled row does not keep it.
        if (position == this.selectedPosition) {
            if (HttpUtils2.isNightMode()) {
                item_holder.selectedIcon.setImageResource(R.drawable.icon_replyme_dark);
            }
            else {
                item_holder.selectedIcon.setImageResource(R.drawable.icon_replyme_light);
            }
            item_holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else {
            item_holder.selectedIcon.setVisibility(View.GONE);
        }
        Comments comment = this.comments.get(position);

        ArrayList<String> tempImages = null;

        List<String> garbage = comment.getPic();
        // Everything is hidden first so a recycled row shows none of the previous comment's
        // pictures; the switch below turns back on only the slots that have a URL.
        item_holder.thumbImage3.setVisibility(View.GONE);
        item_holder.thumbImage2.setVisibility(View.GONE);
        item_holder.thumbImage1.setVisibility(View.GONE);
        item_holder.picCountText.setVisibility(View.GONE);
        item_holder.thumbFrame3.setVisibility(View.GONE);

        if (garbage != null && garbage.size() > 0) {
            // This copy is also what the picture click listener receives; it stays null when the
            // comment has no pictures.
            tempImages = new ArrayList<String>(comment.getPic());
            item_holder.picContainer.setVisibility(View.VISIBLE);

            String thumb = tempImages.get(0);
            BitmapUtils loader = this.pictureLoader;
            String imageUrl;
            int count = tempImages.size();
            // 从多到少依次显示缩略图，case 之间有意贯穿
            switch (count) {
                // With more than three pictures, a label with the total count appears on a
                // half-transparent background (alpha 126 of 255) before the first three slots are
                // filled. Example: five pictures show the count 5 and thumbnails for indexes 2, 1
                // and 0.
                default :
                    item_holder.picCountText.setText("\u5171"
                            + count
                            + "\u5f20");
                    item_holder.picCountText.setVisibility(View.VISIBLE);
                    item_holder.picCountText.getBackground().setAlpha(126);
                // The third thumbnail and its frame appear only for a non-empty third URL; an
                // empty entry leaves that slot hidden while the earlier slots can still show.
                case 3 :
                    if (!TextUtils.isEmpty(tempImages.get(2))) {
                        String image_url1 = (String) item_holder.thumbImage3
                                .getTag();
                        // The thumbnail URL is the full image URL with every "images" in it
                        // replaced by "_thumbs/big".
                        imageUrl = ImageUrlHelper.getImageUrl(tempImages
                                .get(2)).replace("images", "_thumbs/big");

                        // The tag holds the URL last requested for this view, so a recycled row
                        // showing the same picture does not load it again.
                        if (!TextUtils.equals(image_url1, imageUrl)) {
                            loader.display(item_holder.thumbImage3, imageUrl);
                            item_holder.thumbImage3.setTag(imageUrl);
                        }
                        item_holder.thumbImage3.setVisibility(View.VISIBLE);
                        item_holder.thumbFrame3.setVisibility(View.VISIBLE);
                    }
                case 2 :
                    if (!TextUtils.isEmpty(tempImages.get(1))) {
                        String image_url1 = (String) item_holder.thumbImage2
                                .getTag();
                        imageUrl = ImageUrlHelper.getImageUrl(tempImages
                                .get(1)).replace("images", "_thumbs/big");
                        if (!TextUtils.equals(image_url1, imageUrl)) {
                            loader.display(item_holder.thumbImage2, imageUrl);
                            item_holder.thumbImage2.setTag(imageUrl);
                        }
                        item_holder.thumbImage2.setVisibility(View.VISIBLE);
                    }
                case 1 :
                    if (!TextUtils.isEmpty(tempImages.get(0))) {
                        item_holder.thumbImage1.setVisibility(View.VISIBLE);
                        String image_url1 = (String) item_holder.thumbImage1
                                .getTag();
                        imageUrl = ImageUrlHelper.getImageUrl(tempImages
                                .get(0)).replace("images", "_thumbs/big");

                        if (!TextUtils.equals(image_url1, imageUrl)) {
                            loader.display(item_holder.thumbImage1, imageUrl);
                            item_holder.thumbImage1.setTag(imageUrl);
                        }
                    }
            }

        }
        else {
            item_holder.picContainer.setVisibility(View.GONE);
        }

        // One listener with type argument 3 serves all three thumbnails and receives tempImages,
        // which is null when the comment has no pictures.
        PictureClickListener listener = new PictureClickListener(3, this, tempImages);

        item_holder.thumbImage1.setOnClickListener(listener);
        item_holder.thumbImage2.setOnClickListener(listener);

        item_holder.thumbImage3.setOnClickListener(listener);
        item_holder.itemRoot.setOnClickListener(new ActivityClickListener(this,
                position));
        item_holder.itemRoot.setOnLongClickListener(new CommentLongClickListener(this,
                position, 6));

        // A comment is treated as a reply only when reply_content is not the empty string and
        // status is "0"; a null reply_content does not equal "" and so also goes on to the status
        // check.
        boolean isReply;

        if ("".equals(comment.getReply_content())) {
            isReply = false;
        }
        else if ("0".equals(comment.getStatus())) {
            isReply = true;
        } else {
            isReply = false;
        }

        if (isReply) {

            item_holder.replyText.setVisibility(View.VISIBLE);
            // While a quote is shown, the content sits below the reply view; the rule is moved
            // back below the time view further down if the quote turns out empty.
            String context = comment.getContext();

            ((RelativeLayout.LayoutParams) item_holder.contentText
                    .getLayoutParams()).addRule(RelativeLayout.BELOW,
                            R.id.tv_reply_content);
            // The quote is everything before the last "<p>", or before the last "</div>" when
            // there is no "<p>". Example: "<div>quoted</div><p>mine</p>" splits at 17 into
            // "<div>quoted</div>" and "<p>mine</p>". With neither marker, end is 0, so the quote
            // is empty and the whole string is the commenter's text.
            int end = context.lastIndexOf("<p>");
            if (end == -1) {
                end = context.lastIndexOf("</div>");
            }
            if (end == -1) {
                end = 0;
            }

            String userContent = context.substring(end).toString();
            String replyContent = context.substring(0, end);
            // Paragraph tags are dropped from the quote only when both the opening and the closing
            // tag occur in it.
            if (replyContent.contains("<p>") && replyContent.contains("</p>")) {
                replyContent = replyContent.replace("<p>", "").replace(
                        "</p>", "");
            }

            // Order matters: normalizeParagraphs turns the final </p> into a trailing <br> that
            // stripTrailingBreaks then removes. replaceEmoticons runs last so the class="emotion"
            // it writes is not deleted by stripTrailingBreaks.
            userContent = normalizeParagraphs(userContent);

            userContent = stripTrailingBreaks(userContent);

            userContent = replaceEmoticons(userContent);

            // Any "src" in the commenter's text, not only one inside an img tag, sends it through
            // the image getter.
            if (!userContent.contains("img src")
                    && !userContent.contains("img  src")
                    && !userContent.contains("src")) {
                item_holder.contentText.setText(Html.fromHtml(userContent));
            }
            else {
                // The getter receives this view, half the display width (540 on a 1080px display),
                // the source HTML and the shared thumbnailLoader.
                item_holder.contentText.setTag("1");

                item_holder.contentText
                        .setText(Html.fromHtml(userContent, new HtmlImageGetter(
                                item_holder.contentText,
                                this.screenWidth / 2, userContent,
                                this.thumbnailLoader), null));
            }

            // The quote uses the image getter only for "img src" or "img  src"; unlike the
            // commenter's text, a bare "src" is not enough.
            if (!replyContent.contains("img src")
                    && !replyContent.contains("img  src")) {
                item_holder.replyText.setText(Html.fromHtml(replyContent));
            }
            else {
                item_holder.replyText.setTag("2");
                item_holder.replyText
                        .setText(Html.fromHtml(replyContent, new HtmlImageGetter(
                                item_holder.replyText,
                                this.screenWidth / 2, replyContent,
                                this.thumbnailLoader), null));

            }

            // An empty quote, as when no split marker was found, hides the reply view and places
            // the content directly below the time.
            if (TextUtils.isEmpty(replyContent)) {
                item_holder.replyText.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) item_holder.contentText
                        .getLayoutParams()).addRule(RelativeLayout.BELOW,
                                R.id.tv_time);
            }
        }
        else {
            String context = comment.getContext();

            context = normalizeParagraphs(context);

            context = stripTrailingBreaks(context);

            context = replaceEmoticons(context);

            if (!context.contains("img src") && !context.contains("img  src")) {
                item_holder.contentText.setText(Html.fromHtml(context));

                item_holder.contentText.setVisibility(View.VISIBLE);
            }
            else {
                item_holder.contentText.setTag("1");
                item_holder.contentText.setText(Html.fromHtml(context,
                        new HtmlImageGetter(item_holder.contentText,
                                this.screenWidth / 2, context,
                                this.thumbnailLoader), null));
            }
            // The reply view is hidden and the BELOW rule reset to the time view because a
            // recycled row may have last shown a reply comment.
            item_holder.replyText.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) item_holder.contentText.getLayoutParams())
                    .addRule(RelativeLayout.BELOW, R.id.tv_time);

            // For any status other than "0", the rendered HTML is replaced by a fixed text. This
            // only happens in this branch, since reply comments already require status "0".
            if (!"0".equals(comment.getStatus())) {
                item_holder.contentText.setText("\u5df2\u88ab\u7981\u8a00");
            }
        }

        // A praised comment uses the pressed icon and title color in both themes; otherwise the
        // night or day pair is picked.
        if ("1".equals(comment.getIsPraise())) {
            item_holder.praiseIcon.setImageResource(R.drawable.icon_like_press);
            item_holder.voteText.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                    R.color.app_title));
        }
        else {
            if (HttpUtils2.isNightMode()) {
                item_holder.praiseIcon.setImageResource(R.drawable.icon_like_dark);

                item_holder.voteText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p3_done_text_night));

            }
            else {
                item_holder.praiseIcon.setImageResource(R.drawable.icon_answer_like);

                item_holder.voteText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_state_gray));

            }

        }
        item_holder.timeText.setText(comment.getCtime());

        // A null, empty or non-numeric ua_sign_in_days counts as 0 days. Thresholds: 21 or more,
        // 7 to 20, and under 7 each get their own name color.
        int daysSigned;
        try {
            daysSigned = Integer.parseInt(comment.getUa_sign_in_days());
        } catch (NumberFormatException e) {
            daysSigned = 0;
        }

        if (daysSigned >= 21) {

            item_holder.nameText.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                    R.color.p7_vote_zero));
        }
        else if (daysSigned >= 7) {
            item_holder.nameText.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                    R.color.p7_vote_text));
        }
        else {

            item_holder.nameText.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                    R.color.p5_answer_done));

        }
        // The name is set before the VIP icon is appended, so the icon follows it.
        item_holder.nameText.setText(comment.getUsername());
        item_holder.nameText
                .setOnClickListener(new CommentUserClickListener(this, position, 0));

        int vipStatus = FreeDateChecker.getFreeStatus(comment.getSee_answer_free_date());

        if ("vip".equals(comment.getType())) {

            // ImageSpan draws the drawable within its bounds, which are empty until set; here they
            // are set to the drawable's intrinsic size.
            Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.icon_otf_s);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            SpannableString spannableString = androidx.fragment.app.a.e("icon", span, 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            item_holder.nameText.append(spannableString);
        }

        item_holder.voteText.setText(comment.getVote());
        item_holder.floorText.setText("\u7b2c"
                + comment.getLayer()
                + this.activity.getString(R.string.str_1642));

        // The avatar tag stores the image id rather than the URL, so the avatar is reloaded only
        // when the id differs from the last bind.
        if (!TextUtils.equals((String) item_holder.avatarImage.getTag(),
                comment.getImage_id())) {
            ImageUrlHelper.getAvatarUrl(comment.getImage_id());
            avatarLoader.display(item_holder.avatarImage,
                    ImageUrlHelper.getAvatarUrl(comment.getImage_id()));

            item_holder.avatarImage.setTag(comment.getImage_id());
        }

        if (vipStatus == 0) {
            item_holder.answerFreeIcon.setVisibility(View.GONE);
        }
        else if (vipStatus == 1) {
            item_holder.answerFreeIcon.setVisibility(View.VISIBLE);
            item_holder.answerFreeIcon.setImageResource(R.drawable.icon_silvercrown_s);
        }
        else if (vipStatus == 2) {
            item_holder.answerFreeIcon.setVisibility(View.VISIBLE);
            item_holder.answerFreeIcon.setImageResource(R.drawable.icon_goldcrown_s);
        }

        // Icon and count share one listener, which receives the comment, the position (passed
        // twice) and this row's holder.
        VoteClickListener clickListener = new VoteClickListener(this, comment, position,
                item_holder, position);
        item_holder.praiseIcon.setOnClickListener(clickListener);
        item_holder.voteText.setOnClickListener(clickListener);

        item_holder.avatarImage
                .setOnClickListener(new CommentUserClickListener(this, position, 1));
        return lastView;
    }

    /**
     * Removes every trailing "<br />", then every trailing "<br>"; for example "hi<br><br>"
     * becomes "hi". Because of that order, "a<br /><br>" ends as "a<br />". It also deletes each
     * class="emotion" attribute anywhere in the string, not only at the end.
     */
    public static String stripTrailingBreaks(String html) {
        while (html.endsWith("<br />")) {
            html = html.substring(0, html.lastIndexOf("<br />"));
        }
        while (html.endsWith("<br>")) {
            html = html.substring(0, html.lastIndexOf("<br>"));
        }
        html = html.replace("class=\"emotion\"", "");
        return html;
    }

    /**
     * Drops opening paragraph tags, turns each </p> into <br>, removes leading breaks and then
     * trims. Example: "<p>hi</p><p>yo</p>" becomes "hi<br>yo<br>", and the trailing break is left
     * for stripTrailingBreaks. Leading breaks are removed before trimming, so a break preceded by
     * whitespace survives.
     */
    public static String normalizeParagraphs(String str) {
        str = PARAGRAPH_TAG.matcher(str).replaceAll("");
        str = str.replace("</p>", "<br>");
        while (str.startsWith("<br />")) {
            str = str.substring("<br />".length());
        }
        while (str.startsWith("<br>")) {
            str = str.substring("<br>".length());
        }
        // 去除首尾空白
        str = str.trim();
        return str;
    }

    /**
     * Each bracketed token such as "[abc]" with a non-empty URL in AppConstants.emojiCache becomes
     * an img tag with class "emotion"; tokens with no entry stay as text. Every occurrence of a
     * token is replaced at once, and the matcher keeps scanning the original string, so repeats
     * found later change nothing further.
     */
    public static String replaceEmoticons(String html) {
        Pattern p = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(html);

        while (matcher.find()) {
            int start = matcher.start();
            String str = matcher.group();
            if (start < 0) {
                continue;
            }
            String url = (String) AppConstants.emojiCache.get(str);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            html = html.replace(str,
                    "<img src=\"" + url + "\" class=\"emotion\">");
        }
        return html;
    }
}
