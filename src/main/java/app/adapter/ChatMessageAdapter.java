/*
 * Backs a chat list in which each row shows one message, read from the list back to front, so row
 * 0 shows the last element. getView splits each row into a local half, used when the logged-in
 * user sent the message, and a remote half for everyone else. Inflated rows are reused through a
 * ChatMessageViewHolder kept in the view tag. Remote messages are parsed from HTML, and their link
 * and image spans are rebuilt when rich text is on. Local messages show a send-state indicator
 * driven by sendStatus. Both activity and bitmapUtils must be set before any row is drawn.
 */
package app.adapter;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConstants;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ChatActivity;
import com.cysania.iq.client.activities.LinkSpan;
import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.ChatMessages;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import html.ClickableImageSpan;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import toast.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatMessageAdapter extends BaseAdapter {
	public ChatActivity activity;
	/**
	 * Raw list holding ChatMessages. getCount treats null as empty, but getItem and getView index
	 * into it without a null check.
	 */
	public List messages;
	public ClipData clipData;
	/**
	 * Loads avatars into each row's CircularImage, and must be non-null before getView runs.
	 */
	public BitmapUtils bitmapUtils;
	public String currentMessageId;
	/**
	 * When true, remote messages get the 20dp margin and span rebuilding. When false, they are
	 * shown as parsed HTML with a long-press listener.
	 */
	public boolean richTextEnabled;
	/**
	 * Read only when a row is first inflated, so changing it later leaves rows that already exist
	 * with their old bubble style.
	 */
	public boolean cardStyleEnabled;
	public String title;

	public void setMessages(List paramList)
	{
	  // Keeps the list by reference and asks the list view to redraw every row.
	  this.messages = paramList;
	  notifyDataSetChanged();
	}
	
	
	public int getCount()
	{
	  if (this.messages == null)
	  {
	    return 0;
	  }
	  return this.messages.size();
	}

	// Messages are shown in reverse order of the list.
	public Object getItem(int position) {
		int i = messages.size();
		
		// With 5 messages, position 0 maps to index 4 and position 4 maps to index 0.
		return (ChatMessages) this.messages.get(i - position - 1);
	}

	public long getItemId(int position) {
		// Ids are display positions, so a given message's id shifts when messages are added.
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		int i = this.messages.size();
		// Uses the same reversed mapping as getItem, and messageIndex is the list index that the
		// long-press listeners receive.
		int messageIndex = i - position - 1;
		ChatMessages chatMessages = (ChatMessages) this.messages.get(messageIndex);
		boolean isLocal;
		// Any exception while comparing the ids, such as missing login info, yields an empty,
		// untagged TextView instead of a message row.
		try {
			isLocal = AppConstants.loginUserInfo.getUser_id().equals(chatMessages.getFrom_user_id()); // 是否来自本地
		} catch (Exception e) {
			TextView textView = new TextView(activity);
			textView.setText("");
			return textView;
		}


		ChatMessageViewHolder commentViewHolder;
		// The instanceof check skips the empty TextView from the failure path, which carries no
		// holder tag, so it is never reused as a message row.
		if (convertView != null && convertView.getTag() instanceof ChatMessageViewHolder) {
			commentViewHolder = (ChatMessageViewHolder) convertView.getTag();
		}else {
			convertView = View.inflate(activity, R.layout.item_chat_message, null);
			commentViewHolder = new ChatMessageViewHolder();
			commentViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_main_mer);
			commentViewHolder.replyContainer = (LinearLayout) convertView.findViewById(R.id.ll_mer_time);
			commentViewHolder.floorText = (TextView) convertView.findViewById(R.id.tv_sendtime_mer);
			commentViewHolder.replyText = (TextView) convertView.findViewById(R.id.tv_username_mer);
			commentViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_chatcontent_mer);
			commentViewHolder.thumbImage = (CircularImage) convertView.findViewById(R.id.civ_userhead_mer);
			commentViewHolder.loadingBar = (ProgressBar) convertView.findViewById(R.id.pb_send_msg);
			commentViewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_send_fail);
			commentViewHolder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.rl_main_sender);
			commentViewHolder.bottomBar = (LinearLayout) convertView.findViewById(R.id.ll_sender_time);
			commentViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_sendtime_sender);
			commentViewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_username_sender);
			commentViewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_chatcontent_sender);
			commentViewHolder.avatarImage = (CircularImage) convertView.findViewById(R.id.civ_userhead_sender);
			if (this.cardStyleEnabled)
			{
				commentViewHolder.levelText.setBackgroundResource(R.drawable.dialogbox_receive_dark);
				commentViewHolder.levelText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.white));
			}

			convertView.setTag(commentViewHolder);

		}
		
		// Exactly one half of the row is visible: a local message shows the _mer views and hides
		// the _sender views, and every other message does the reverse.
		commentViewHolder.contentLayout.setVisibility(isLocal ? View.VISIBLE : View.GONE);
		commentViewHolder.replyContainer.setVisibility(isLocal ? View.VISIBLE : View.GONE);
		commentViewHolder.itemRoot.setVisibility(isLocal ? View.GONE : View.VISIBLE);
		commentViewHolder.bottomBar.setVisibility(isLocal ? View.GONE : View.VISIBLE);
		
		if (!isLocal) {
			String thumbUrl = ImageUrlHelper.getImageUrl(chatMessages.getImage_id());
			bitmapUtils.display(commentViewHolder.avatarImage,thumbUrl);

			commentViewHolder.timeText.setText(chatMessages.getCtime());
			commentViewHolder.contentText.setText(chatMessages.getUsername());

			
			if(richTextEnabled){
				// The cast assumes itemRoot sits in a LinearLayout, and the 20dp right margin is
				// reapplied on every bind in rich mode.
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) commentViewHolder.itemRoot.getLayoutParams();
				param.rightMargin = ToastUtil.dip2px(20 * 1.0f);
				commentViewHolder.itemRoot.setLayoutParams(param);
				String context = chatMessages.getContext();
				// LinkMovementMethod lets the TextView pass taps to the clickable spans that are
				// added below.
				commentViewHolder.levelText.setMovementMethod(LinkMovementMethod.getInstance());
				// Only content containing the literal text img src takes the image path.
				// Everything else goes through the span and card rewriting in the else branch.
				if(context.contains("img src")){

					HtmlImageGetter p = new HtmlImageGetter(commentViewHolder.levelText, ToastUtil.dip2px(250 * 1.0f));

					Spanned htmlSpan = Html.fromHtml(context, p, null);
					commentViewHolder.levelText.setText(htmlSpan);

					CharSequence text = commentViewHolder.levelText.getText();    
					if (text instanceof Spannable) {
						int end = text.length();    
						Spannable sp = (Spannable) commentViewHolder.levelText.getText();    
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);    
						ImageSpan[] imgs = sp.getSpans(0, end, ImageSpan.class);    
						SpannableStringBuilder style = new SpannableStringBuilder(text);   
						// The copy keeps the characters, but clearSpans drops every span, bold and
						// other styling included, so only the links and images re-added below
						// survive.
						style.clearSpans();
						for(URLSpan url : urls){
							// Each link becomes a LinkSpan over the same range, built with this
							// adapter, the URL and the value 6.
							style.setSpan(new LinkSpan(this, url.getURL(),6), sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
						}
						for (ImageSpan of : imgs) {
							int start = sp.getSpanStart(of);
							int end1 = sp.getSpanEnd(of);
							Drawable drawable = of.getDrawable();
							String currentContent = of.getSource();
							// An image whose drawable is null is not re-added and loses its span.
							// Every other image is forced to 250 by 250 dp and aligned to the
							// bottom.
							if(drawable!=null){
								drawable.setBounds(0, 0, ToastUtil.dip2px(250 * 1.0f), ToastUtil.dip2px(250 * 1.0f));
								style.setSpan(new ImageSpan(drawable,currentContent,DynamicDrawableSpan.ALIGN_BOTTOM), start, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
							}
						}      
						commentViewHolder.levelText.setText(style);    
					} 
				}else{
					String content2 = context;
					// The leading greedy .* makes the pattern capture the class of the last empty
					// span, and replace then swaps every identical tag for that class name. For
					// example, hi<span class='ok'></span> becomes hiok. Because DOTALL is not set,
					// content containing a newline never matches.
					Pattern rgb= Pattern.compile(".*<span class='(.*?)'></span>.*"); 
					Matcher m;
					m = rgb.matcher(content2);
					if(m.matches()){
						content2 = content2.replace("<span class='"+m.group(1)+"'></span>", m.group(1));
					}
					// The same last-match rule applies to an empty i tag. A known card class
					// becomes a bold label linked to card, and any other class leaves the tag
					// unchanged.
					Pattern rgb2 = Pattern.compile(".*<i class='(.*?)'></i>.*");
					Matcher m2= rgb2.matcher(content2); 
					if(m2.matches()){
						String card_type = m2.group(1);
						switch (card_type) {
							case "card-answer":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>答案卡</b> </a>");
								break;
							case "card-buqian":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>补签卡</b> </a>");
								break;
							case "card-help":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>求助卡</b> </a>");
								break;
							case "card-tips":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>提示卡</b> </a>");
								break;
							case "card-add":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>免审卡</b> </a>");
								break;
							case "card-otf":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>挑战卡</b> </a>");
								break;
							case "card-paymember":
								content2 = content2.replace("<i class='"+card_type+"'></i>", "<a href=\"card\"><b>会员卡</b> </a>");
								break;	
							default:
								break;
						}
					}


					// On this path only the URL spans are carried into the rebuilt text, again as
					// LinkSpan with 6.
					Spanned htmlSpan = Html.fromHtml(content2);
					commentViewHolder.levelText.setText(htmlSpan);

					CharSequence text = commentViewHolder.levelText.getText();    
					if (text instanceof Spannable) {
						int end = text.length();    
						Spannable sp = (Spannable) commentViewHolder.levelText.getText();    
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);    
						SpannableStringBuilder style = new SpannableStringBuilder(text);   
						style.clearSpans();
						for(URLSpan url : urls)
						{
							style.setSpan(new LinkSpan(this, url.getURL(),6), sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
						}
						commentViewHolder.levelText.setText(style);    
					} 
				}
      			
			}else{
				// Without rich text, the parsed HTML is shown as is. The long-press listener gets
				// the plain-text form of the message together with its list index.
				String content = chatMessages.getContext();
				Spanned htmlSpan = Html.fromHtml(content);
				CharSequence from_html = htmlSpan.toString();
				commentViewHolder.levelText.setText(htmlSpan);
				commentViewHolder.levelText.setOnLongClickListener(new MessageLongClickListener(this,messageIndex,from_html.toString(),chatMessages));
			}
			
			// Make images in the message clickable instead of any link spans covering them.
			{
			      // This pass runs after every remote branch but only acts when the text is
			      // Spannable and holds ImageSpans. Each image span is replaced in place by a
			      // ClickableImageSpan, after any ClickableSpan over the same range is removed so
			      // a link no longer takes the tap.
			      TextView mTextView = commentViewHolder.levelText;
			      final CharSequence text3 = mTextView.getText();
			      if ((text3 instanceof Spannable))
			      {
			        Spannable sp = (Spannable)text3;
			        ImageSpan[] spans = sp.getSpans(0, text3.length(), ImageSpan.class);
			        for (ImageSpan span : spans)
			        {
			          // This uses break rather than continue, so the first null span or null
			          // drawable stops the pass and leaves every later image unchanged.
			          if (span == null) {
			        	  break;
			          }
			          Drawable drawable = span.getDrawable();
			          if (drawable == null) {
			        	  break;
			          }
			          String source = span.getSource();
			          int start = sp.getSpanStart(span);
			          int end2 = sp.getSpanEnd(span);
			          ClickableImageSpan input = new ClickableImageSpan(drawable,activity,source);
			          ClickableSpan[] old = sp.getSpans(start, end2, ClickableSpan.class);
			          if (old.length != 0)
			          {
			            for (ClickableSpan cls : old)
			            {
			              sp.removeSpan(cls);
			            }
			          }
			          sp.setSpan(input, start, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			        }
			      }
			    }

		
			
			// Avatar taps go to a MultiClickListener built with code 29, this adapter and the
			// message.
			commentViewHolder.avatarImage.setOnClickListener(new MultiClickListener(29, this, chatMessages));
		}else{
			
			String imageUrl = ImageUrlHelper.getImageUrl(chatMessages.getImage_id());
			bitmapUtils.display(commentViewHolder.thumbImage, imageUrl);

			commentViewHolder.floorText.setText(chatMessages.getCtime());
			commentViewHolder.replyText.setText(chatMessages.getUsername());

			String context = chatMessages.getContext();

			Spanned htmlSpan = Html.fromHtml(context);
			commentViewHolder.nameText.setText(htmlSpan);
			// Unlike the remote branch, this long-press listener gets the raw HTML string rather
			// than the parsed plain text.
			commentViewHolder.nameText.setOnLongClickListener(new MessageLongClickListener(this,messageIndex,context,chatMessages));

			// A sendStatus of 2 shows the icon and hides the spinner, 0 shows only the spinner,
			// and 1 hides both. Any other value keeps whatever the reused row last showed.
			if (chatMessages.sendStatus == 2) {
				commentViewHolder.loadingBar.setVisibility(View.GONE);
				commentViewHolder.vipIcon.setVisibility(View.VISIBLE);
			} else if (chatMessages.sendStatus == 0) {
				commentViewHolder.loadingBar.setVisibility(View.VISIBLE);
				commentViewHolder.vipIcon.setVisibility(View.GONE);
			} else if (chatMessages.sendStatus == 1) {
				commentViewHolder.loadingBar.setVisibility(View.GONE);
				commentViewHolder.vipIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
