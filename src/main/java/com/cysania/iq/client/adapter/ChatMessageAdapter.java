/*
 * Binds a list of private chat messages to a two-sided row layout. It shows the list in reverse
 * order and picks the left (other user) or right (own) side by comparing the sender id with the
 * logged-in user. Own messages show a sending spinner or a failure icon according to their
 * sendStatus. A long press opens a dialog to delete, copy, resend or forward. sendMessages and
 * deleteWeChat post to the server, and their callbacks change the shared message list and then
 * call updateListView or notifyDataSetChanged so the rows redraw. In admin conversations, the
 * other side's HTML is rewritten so links and card tags become MyURLSpan clicks.
 */
package com.cysania.iq.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.domain.ChatMessages;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.JumpUtils;
import com.cysania.iq.client.utils.MyImageGetter;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.ZoomInImgUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 私信详情页
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Values of ChatMessages.sendStatus. getView picks the spinner or failure icon from them, the
	 * long-press dialog offers resend only for STATUS_FAIL, and sendMessages moves a message from
	 * SENDING to SUCCESS or FAIL.
	 */
	private final int STATUS_SENDING = 0;
	private final int STATUS_SUCCESS = 1;
	private final int STATUS_FAIL = 2;

	private Activity mContext = null;
	private List<ChatMessages> mChatMessages;

	/**
	 * Message id from the latest successful send, starting at "0". getView copies it into
	 * successful own messages that have no id yet.
	 */
	private String m_id;
	private String to_user_id;
	private String to_username;
	private boolean isAdmin;
	private int status = -1;

	private boolean isNeedSend;
	private BitmapUtils utils;

	/**
	 * The list is kept by reference, so sendMessages and deleteWeChat change the caller's list in
	 * place. isAdmin selects rich HTML rendering for the other side, and to_username is the
	 * recipient used by sendMessages.
	 */
	public ChatMessageAdapter(Activity context,
			List<ChatMessages> chatMessages, BitmapUtils utils2,
			boolean isAdmin, String to_user_id, String to_username) {
		m_id = "0";
		this.mContext = context;
		this.mChatMessages = chatMessages;
		this.utils = utils2;
		this.isAdmin = isAdmin;
		this.to_user_id = to_user_id;
		this.to_username = to_username;
	}

	/**
	 * Swaps in the list and redraws. The list may be the instance already held, since sendMessages
	 * passes mChatMessages back in.
	 */
	public void updateListView(List<ChatMessages> list, int status) {
		this.status = status;
		mChatMessages = list;
		notifyDataSetChanged();
	}

	/**
	 * Stores message_id before refreshing, so rows rebound by the refresh can hand it to
	 * successful messages that lack an id.
	 */
	public void updateListView(List<ChatMessages> list, int status,
			String message_id) {
		this.m_id = message_id;
		updateListView(list, status);
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		if (mChatMessages == null) {
			return 0;
		} else {
			return mChatMessages.size();
		}
	}

	@Override
	public ChatMessages getItem(int position) {
		// Reverses the order. With 5 messages, position 0 maps to index 4 and position 4 maps to
		// index 0, the same mapping getView uses.
		return mChatMessages.get(mChatMessages.size() - position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		boolean isFromMe=false;
		// From here on, position holds the list index rather than the row position, so the
		// long-click handler and deleteWeChat index mChatMessages directly.
		position = mChatMessages.size() - position - 1;
		final ChatMessages chatMessage = mChatMessages.get(position);

		// If the login info is missing or its id can't be read, an empty TextView stands in for
		// the row. Its tag is not a ViewHolder, so the recycling check below won't reuse it.
		try {
			isFromMe=GlobalConstants.mLoginUserInfo.getUser_id().equals(chatMessage.getFrom_user_id());
		} catch (Exception e1) {
			TextView tv = new TextView(mContext);// 异常处理 防止挂掉
			tv.setText("");
			return tv;
		}

		boolean isFromOther = !isFromMe;

		// A recycled row is reused only when it carries a ViewHolder. Otherwise a new row is
		// inflated that holds both the own side and the other side.
		if (convertView != null && convertView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext,
					R.layout.item_chat_message, null);
			holder = new ViewHolder();
			holder.rlMainMer = (RelativeLayout) convertView.findViewById(R.id.rl_main_mer);
			holder.llMerTime = (LinearLayout) convertView.findViewById(R.id.ll_mer_time);
			holder.tvSendTimeMer = (TextView) convertView.findViewById(R.id.tv_sendtime_mer);
			holder.tvUserNameMer = (TextView) convertView.findViewById(R.id.tv_username_mer);
			holder.tvContentMer = (TextView) convertView.findViewById(R.id.tv_chatcontent_mer);
			holder.civUserHeadMer = (CircularImage) convertView.findViewById(R.id.civ_userhead_mer);
			holder.proBarMe = (ProgressBar) convertView.findViewById(R.id.pb_send_msg);
			holder.ivSendFailMe = (ImageView) convertView.findViewById(R.id.iv_send_fail);

			holder.rlMainSender = (RelativeLayout) convertView.findViewById(R.id.rl_main_sender);
			holder.llSenderTime  = (LinearLayout) convertView.findViewById(R.id.ll_sender_time);
			holder.tvSendTimeSender = (TextView) convertView.findViewById(R.id.tv_sendtime_sender);
			holder.tvUserNameSender = (TextView) convertView.findViewById(R.id.tv_username_sender);
			holder.tvContentSender = (TextView) convertView.findViewById(R.id.tv_chatcontent_sender);
			holder.civUserHeadSender = (CircularImage) convertView.findViewById(R.id.civ_userhead_sender);
			// Night-mode colours are applied only at inflation, so a recycled row keeps the mode
			// it was created in.
			if (SharedPreUtils.getNightMode()) {
				holder.tvContentSender.setBackgroundResource(R.drawable.dialogbox_receive_dark);
				holder.tvContentSender.setTextColor(UIUtils.getColor(R.color.white));
			}
			convertView.setTag(holder);
		}

		// Both sides live in one row. Visibility must be set on every bind, because a recycled row
		// may have shown the other side.
		if (isFromOther) {
			// 对方消息显示
			holder.rlMainMer.setVisibility(View.GONE);
			holder.llMerTime.setVisibility(View.GONE);
			holder.rlMainSender.setVisibility(View.VISIBLE);
			holder.llSenderTime.setVisibility(View.VISIBLE);
			String url = URLUtils.getImageUrl(chatMessage.getImage_id());
			utils.display(holder.civUserHeadSender, url);
			holder.tvSendTimeSender.setText(chatMessage.getCtime());
			holder.tvUserNameSender.setText(chatMessage.getUsername());
			
			// Admin conversations get a 20dp right margin and clickable links through
			// LinkMovementMethod.
			if (isAdmin) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlMainSender
						.getLayoutParams();
				layoutParams.rightMargin = UIUtils.dip2px(20);
				holder.rlMainSender.setLayoutParams(layoutParams);
				final String content = chatMessage.getContext();
				L.v("isAdmin " + content);
				holder.tvContentSender.setMovementMethod(LinkMovementMethod
						.getInstance());
				// Content with an image tag is parsed with MyImageGetter at 250dp, and its spans
				// are then rebuilt.
				if (content.contains("img src")) {
					Html.ImageGetter imgGetter = new MyImageGetter(
							holder.tvContentSender, UIUtils.dip2px(250));
					Spanned span = Html.fromHtml(content, imgGetter, null);
					holder.tvContentSender.setText(span);
					// 处理点击效果
					CharSequence text = holder.tvContentSender.getText();
					if (text instanceof Spannable) {
						int end = text.length();
						Spannable sp = (Spannable) holder.tvContentSender
								.getText();
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
						ImageSpan[] imgSpans = sp.getSpans(0, end,
								ImageSpan.class);
						// Copies the text and drops all its spans, styling included, so only the
						// links and images re-added below survive. Each URLSpan becomes a
						// MyURLSpan over the same range.
						SpannableStringBuilder ss = new SpannableStringBuilder(
								text);
						ss.clearSpans();
						for (URLSpan urlSpan : urls) {
							L.v("-----myUrl--"+urlSpan.getURL());
							MyURLSpan myURLSpan = new MyURLSpan(
									urlSpan.getURL());
							ss.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
									sp.getSpanEnd(urlSpan),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						for (ImageSpan imgSpan : imgSpans) {
							int start = sp.getSpanStart(imgSpan);
							int end2 = sp.getSpanEnd(imgSpan);

							L.v("-----ImageSpan--src-" + imgSpan.getSource());
							L.v("-----ImageSpan--draw-" + imgSpan.getDrawable());

							Drawable draw = imgSpan.getDrawable();
							String source = imgSpan.getSource();
							
							// Images are fixed at 250dp by 250dp and bottom-aligned. An ImageSpan
							// with no drawable is not re-added, so its range shows as plain text.
							if (draw != null) {
								draw.setBounds(0, 0, UIUtils.dip2px(250),
										UIUtils.dip2px(250));
								ImageSpan newImg = new ImageSpan(draw,
										imgSpan.getSource(),
										ImageSpan.ALIGN_BOTTOM);
								ss.setSpan(newImg,
										start, end2,
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
						holder.tvContentSender.setText(ss);
					}
				} else {// 不包括图片
					// replaceSpan turns known span and card tags into text or "card" links before
					// parsing. The links are then rebuilt the same way as above, without images.
					String linkedContent = replaceSpan(content);
					holder.tvContentSender.setText(Html.fromHtml(linkedContent));
					L.v("----str-----" + linkedContent);
					// 处理点击效果
					CharSequence text = holder.tvContentSender.getText();
					if (text instanceof Spannable) {
						int end = text.length();
						Spannable sp = (Spannable) holder.tvContentSender
								.getText();
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
						SpannableStringBuilder ss = new SpannableStringBuilder(
								text);
						ss.clearSpans();// should clear old spans
						for (URLSpan urlSpan : urls) {
							MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
							ss.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
									sp.getSpanEnd(urlSpan),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						holder.tvContentSender.setText(ss);
					}
				}
			} else {
				// Non-admin content is shown as parsed HTML, and the copy text is its plain-text
				// form with the tags removed.
				Spanned spanned = Html
						.fromHtml(chatMessage.getContext());
				String contentForCopy = spanned.toString();
				holder.tvContentSender.setText(spanned);
				holder.tvContentSender.setOnLongClickListener(new MyItemLongClick(position,
						contentForCopy, chatMessage));
			}
			
			ZoomInImgUtils.zoomInDrawable(mContext, holder.tvContentSender);
			holder.civUserHeadSender.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A sender id of "1" opens no profile page.
					if (TextUtils.equals("1", chatMessage.getFrom_user_id())) {
						return;
					}
					Intent intent = new Intent(mContext,OtherUserInfoActivity.class);
					intent.putExtra("to_user_id", chatMessage.getFrom_user_id());
					mContext.startActivity(intent);
				}
			});
			
		} else {
			// 自己消息显示
			holder.rlMainMer.setVisibility(View.VISIBLE);
			holder.llMerTime.setVisibility(View.VISIBLE);
			holder.rlMainSender.setVisibility(View.GONE);
			holder.llSenderTime.setVisibility(View.GONE);
			String url = URLUtils.getImageUrl(chatMessage.getImage_id());
			utils.display(holder.civUserHeadMer, url);
			holder.tvSendTimeMer.setText(chatMessage.getCtime());
			holder.tvUserNameMer.setText(chatMessage.getUsername());
			
			// Unlike the other side, copy, resend and forward all receive the raw HTML string
			// here, not its plain text.
			String string = chatMessage.getContext();
			Spanned spanned = Html.fromHtml(string);
			holder.tvContentMer.setText(spanned);
			holder.tvContentMer.setOnLongClickListener(new MyItemLongClick(
					position, string, chatMessage));

			// 增加重新发送消息
			if (chatMessage.sendStatus == STATUS_FAIL) {
				isNeedSend = true;
				holder.proBarMe.setVisibility(View.GONE);
				holder.ivSendFailMe.setVisibility(View.VISIBLE);
			} else if (chatMessage.sendStatus == STATUS_SENDING) {
				holder.proBarMe.setVisibility(View.VISIBLE);
				holder.ivSendFailMe.setVisibility(View.GONE);

			} else if (chatMessage.sendStatus == STATUS_SUCCESS) {
				holder.proBarMe.setVisibility(View.GONE);
				holder.ivSendFailMe.setVisibility(View.GONE);
				// A successful own message without an id takes the adapter's current m_id. That is the
				// id from the latest successful send, or "0". deleteWeChat later sends this id.
				if (TextUtils.isEmpty(chatMessage.getM_id())) {
					chatMessage.setM_id(m_id);
				}
			}

		}

		return convertView;
	}

	/**
	 * position is an index into mChatMessages, not a row position. target is captured now, so the
	 * callback removes that object even if the list has changed meanwhile.
	 */
	protected void deleteWeChat(final int position) {
		L.v("deleteWeChat...删除和某人的对话");
		final ChatMessages target = mChatMessages.get(position);
		String  m_id = target.getM_id();
		L.v("m_id:" + m_id);
		//1或2，1表示把对方的私信删除了，2表示把自己的私信删除了
		// 如果和某人的对话，删除其中一条
		boolean isFromOther = !GlobalConstants.mCurrentUserId.equals(mChatMessages.get(position).getFrom_user_id());
		String url=GlobalConstants.DELETE_WECHAT_URL;
		RequestParams params=new RequestParams();
		params.addBodyParameter("id", m_id);
		if (isFromOther) {
			params.addBodyParameter("action", "1");
		} else {
			params.addBodyParameter("action", "2");
		}
		XUtilsHelper.post(mContext, url, params, new SuccessResult() {
			
			@Override
			public void result(String response) {
				L.v(response);
				// Both checks are substring tests. A response containing "success" removes the
				// message and redraws, one containing only "status" shows a different toast, and
				// any other response changes nothing.
				if (response.contains("success")) {
					UIUtils.showToast(mContext.getString(R.string.str_1609));
					mChatMessages.remove(target);
					notifyDataSetChanged();
				}
				else if (response.contains("status")) {
					UIUtils.showToast(mContext.getString(R.string.str_1610));
				}
			}
		});
	}


	static class ViewHolder {
		LinearLayout llMerTime;
		RelativeLayout rlMainMer;
		TextView tvSendTimeMer;
		TextView tvUserNameMer;
		TextView tvContentMer;
		CircularImage civUserHeadMer;
		ProgressBar proBarMe;
		ImageView ivSendFailMe;

		RelativeLayout rlMainSender;
		LinearLayout llSenderTime;
		TextView tvSendTimeSender;
		TextView tvUserNameSender;
		TextView tvContentSender;
		CircularImage civUserHeadSender;

		 public boolean isComMsg;

	}

	protected ClipboardManager myClipboard;
	protected ClipData myClip;

	/**
	 * Created for each bound row with its list index, the text to copy and the message. Every
	 * dialog action works on these captured values.
	 */
	class MyItemLongClick implements View.OnLongClickListener {
		private int index;
		private String contentForCopy;
		private ChatMessages chatMessage;

		public MyItemLongClick(int position, String contentForCopy, ChatMessages chatMessage) {
			super();
			this.index = position;
			this.contentForCopy = contentForCopy;
			this.chatMessage = chatMessage;
		}

		@Override
		public boolean onLongClick(View v) {
			L.v("OnLongClickListener...4");
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			View inflate = View.inflate(mContext,
					R.layout.dialog_message_setting, null);
			TextView tv_delete_message = (TextView) inflate
					.findViewById(R.id.tv_delete_message);
			TextView tv_copy_message = (TextView) inflate
					.findViewById(R.id.tv_copy_message);
			TextView tv_repeat_send_msg = (TextView) inflate
					.findViewById(R.id.tv_repeat_send_msg);
			TextView tv_transmit_message = (TextView) inflate
					.findViewById(R.id.tv_transmit_message);
			
			// Resend is offered only for failed messages.
			if (chatMessage.sendStatus == STATUS_FAIL) {
				tv_repeat_send_msg.setVisibility(View.VISIBLE);
			} else {
				tv_repeat_send_msg.setVisibility(View.GONE);
			}

			// The custom layout is set on the window after show(), replacing the builder's default
			// dialog content.
			final AlertDialog dialog = builder.create();
			dialog.show();
			dialog.getWindow().setContentView(inflate);
			dialog.setCanceledOnTouchOutside(true);// 点击外部可隐藏

			/**
			 * 删除当前消息
			 */
			tv_delete_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					L.v("deleteMessage..." + index);
					deleteWeChat(index);
					dialog.dismiss();
				}
			});
			/**
			 * 复制内容到剪切版
			 */
			tv_copy_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtils.showToast(mContext.getString(R.string.str_1611));
					// Gets a handle to the clipboard service.
					ClipboardManager clipboard = (ClipboardManager) mContext
							.getSystemService(mContext.CLIPBOARD_SERVICE);
					// Creates a new text clip to put on the clipboard
					myClip = ClipData.newPlainText("text", contentForCopy);
					// Set the clipboard's primary clip.
					clipboard.setPrimaryClip(myClip);
					dialog.dismiss();
				}
			});

			/**
			 * 重发消息
			 */
			tv_repeat_send_msg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Resends the same ChatMessages object, so its row switches back to sending in
					// place instead of a new row being added.
					sendMessages(contentForCopy, chatMessage);
				}
			});

			// 转发内容到某人
			tv_transmit_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent intent = new Intent(mContext, ContactsActivity.class);
					intent.putExtra("isTransmit", true);
					intent.putExtra("contentForCopy", contentForCopy);
					mContext.startActivity(intent);
				}
			});

			// Returning true consumes the long press.
			return true;
		}

	}

	/**
	 * 发送私信
	 * 
	 * @param message
	 * @param chatMessage
	 */
	public void sendMessages(final String message, final ChatMessages chatMessage) {
		L.v("发送私信");
		LoginUserInfo loginUserInfo = GlobalConstants.mLoginUserInfo;
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The message is stamped with the current local time and marked sending before the
		// request, so its row shows the spinner at once. The 0 passed here equals STATUS_SENDING.
		String date = sDateFormat.format(new java.util.Date());// ctime
		chatMessage.setCtime(date);
		chatMessage.sendStatus = STATUS_SENDING;
		updateListView(mChatMessages, 0);

		// The body is GBK-encoded. The subject is "私信主题" plus a random digit from 0 to 9, for
		// example 私信主题7.
		RequestParams params=new RequestParams("gbk");
		String url = GlobalConstants.WRITE_MESSAGE_URL;

		params.addBodyParameter("to_username", to_username);
		params.addBodyParameter("subject",  "私信主题"+new Random().nextInt(10));
		params.addBodyParameter("context", message);

		XUtilsHelper.post(null, url, params,
				new SuccessResult() {
					
					@Override
					public void result(String response) {
						JSONObject object = JSONObject.parseObject(response);
						// Success needs a JSON status of "success" and a logged-in user. The
						// returned m_id goes to the message and, through updateListView, to the
						// adapter. Any other response, like a network error, marks the message
						// failed.
						if ("success".equals((String) object.get("status"))) {
							String message_id = (String) object.get("m_id");
							if (GlobalConstants.mLoginUserInfo != null) {
								L.v("mLoginUserInfo!=null");
								chatMessage.sendStatus = STATUS_SUCCESS;
								chatMessage.setM_id(message_id);
								updateListView(mChatMessages, STATUS_SUCCESS,
										message_id);
								return;
							} else {
								L.v("--mLoginUserInfo==null");
							}
						}
						chatMessage.sendStatus = STATUS_FAIL;
						updateListView(mChatMessages, STATUS_FAIL);
					}
				},
				new ErrorResult() {
					@Override
					public void result(String errorMsg) {
						chatMessage.sendStatus = STATUS_FAIL;
						updateListView(mChatMessages, STATUS_FAIL);
					}
				});
	}

	/**
	 * matches() must cover the whole string, and . does not match line breaks, so multi-line
	 * content is left unchanged. The greedy leading .* makes group 1 the class of the last empty
	 * span, and every copy of that exact tag is replaced by its class name: "a<span
	 * class='x'></span>b" becomes "axb".
	 */
	private String replaceSpan(String content) {
		Pattern p_ccs = Pattern
				.compile(".*<span class='(.*?)'></span>.*");
		
		Matcher m_ss = p_ccs.matcher(content);
		if (m_ss.matches()) {
			String ss = m_ss.group(1);
			L.v("-----ss-----" + ss);
			content = content.replace("<span class='" + ss + "'></span>", ss);
		}
		content = replacei(content);
		return content;
	}

	/**
	 * Matches empty <i> tags the same way replaceSpan matches spans. A known card class becomes a
	 * bold link to the href "card", so <i class='card-help'></i> becomes a 求助卡 link. An unknown
	 * class leaves the content unchanged.
	 */
	private String replacei(String content) {
		Pattern p_ccs = Pattern.compile(".*<i class='(.*?)'></i>.*");
		Matcher m_ss = p_ccs.matcher(content);
		if (m_ss.matches()) {
			String ss = m_ss.group(1);
			L.v("-----ss2-----" + ss);
			switch (ss) {
			case "card-answer":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>答案卡</b> </a>");
				break;
			case "card-buqian":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>补签卡</b> </a>");
				break;
			case "card-help":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>求助卡</b> </a>");
				break;
			case "card-tips":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>提示卡</b> </a>");
				break;
			case "card-add":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>免审卡</b> </a>");
				break;
			case "card-otf":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>挑战卡</b> </a>");
				break;
			case "card-paymember":
				content = content.replace("<i class='" + ss + "'></i>",
						"<a href=\"card\"><b>会员卡</b> </a>");
				break;
			default:
				break;
			}
		}
		return content;
	}


	/**
	 * Stands in for URLSpan in admin rows. "card" links are orange, not underlined and do nothing
	 * on click. Other links are blue, underlined and opened through JumpUtils.
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			if (TextUtils.equals(mUrl, "card")) {
				ds.setColor(Color.parseColor("#FF9D17"));
				ds.setUnderlineText(false);
			} else {
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(true);
			}
		}

		@Override
		public void onClick(View widget) {
			L.v("----MyURLSpan---" + mUrl);
			if (mContext != null) {
				if (!TextUtils.equals(mUrl, "card")) {
					// The rewritten URL is stored back in mUrl, so later clicks use it as well.
					if (mUrl.contains("33iq")) {
						mUrl=URLUtils.allAddHttps(mUrl);
					}
					
					L.v("----mUrl1221---" + mUrl);
					JumpUtils.jumpActivity(mContext, mUrl);
				}
			}

		}
	}

	@SuppressWarnings("unused")
	private class MyImageSpan extends ClickableSpan {
		private Drawable drawable;

		MyImageSpan(Drawable drawable) {
			this.drawable = drawable;
		}

		@Override
		public void onClick(View widget) {
			L.v("--MyImageSpan--" + drawable);
		}
	}

}
