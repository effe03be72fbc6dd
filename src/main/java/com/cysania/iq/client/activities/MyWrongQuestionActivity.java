/*
 * Lists the user's questions page by page from the server and lets a popup of twelve tag buttons
 * narrow the list by category. initView builds the list with a spinner footer and an empty view,
 * and wires the click, scroll and item listeners. It then calls loadPage for page 1 with the
 * all-questions tag. A tag button's onClick dismisses the popup, retitles the screen with the
 * button text, empties the shown list and reloads page 1 for that tag. loadPage posts a GBK form
 * with page, page size, type and an optional tag, and hands the reply to a ResponseHandler.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import layout.LayoutUtil;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ResponseHandler;

public class MyWrongQuestionActivity extends BaseActivity implements
		View.OnClickListener, ScrollToTopListener {
	public RelativeLayout footerLayout;
	public ActivityListAdapter adapter;
	public List questions;
	public ListView listView;
	public CircularProgressView progressView;
	/**
	 * Text colour for the tag button matching selectedOptionId each time the popup is rebuilt; the
	 * other buttons keep their layout colour.
	 */
	public final int selectedColor = Color.parseColor("#17a7ff");
	/**
	 * Starts at the first button so it is highlighted before any choice; onClick overwrites it
	 * with the clicked view's id before checking which view it was.
	 */
	public int selectedOptionId = R.id.option_button1;
	public Button refreshButton;
	public RelativeLayout emptyView;
	public String questionType;
	/**
	 * Static, so one popup reference is shared by every instance of this activity and outlives any
	 * one of them.
	 */
	public static PopupWindow filterPopup;
	public ImageView filterImageView;
	public TextView titleView;
	public CircularProgressView loadingView;
	public TextView footerText;
	public final int firstPage = 1;
	public int pageCount;
	public boolean loading;
	public Button optionButton1;
	public Button optionButton2;
	public Button optionButton3;
	public Button optionButton4;
	public Button optionButton5;
	public Button optionButton6;
	public Button optionButton7;
	public Button optionButton8;
	public Button optionButton9;
	public Button optionButton10;
	public Button optionButton11;
	public Button optionButton12;
	/**
	 * Holds the selected button's raw text, not the converted tag; loadPage leaves out the tag
	 * parameter only when it receives exactly this all-questions string.
	 */
	public String currentTag = "全部题目";

	public MyWrongQuestionActivity() {
		Color.parseColor("#757575");
	}

	@Override
	public final void scrollToTop() {
		if (listView != null) {
			listView.smoothScrollToPosition(0);
		}
	}

	@Override
	public final void readIntent() {
		// Decides the title and is sent as the "type" body parameter. Only "0" (recently
		// viewed) gives the recent title; any other value, null included, the wrong-question book's.
		questionType = getIntent().getStringExtra("type");
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initView() {
		// The title depends on questionType, so readIntent must have stored it before this runs;
		// when it is null the else branch's title is shown.
		setContentView(R.layout.activity_myquestion);
		if ("0".equals(questionType)) {
			AppUtils.setupTitleBar(this, getString(R.string.mywrong_question));
		} else {
			AppUtils.setupTitleBar(this, getString(R.string.mycollect_question));

		}

		filterImageView = (ImageView) findViewById(R.id.title_filter_imageview);
		listView = (ListView) findViewById(R.id.my_question_listview);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		emptyView = (RelativeLayout) findViewById(R.id.empty_view_layout);
		refreshButton = (Button) findViewById(R.id.refresh_button);

		// Inflated with no parent and added as the list footer; its spinner shows while a page
		// loads, and its text starts hidden.
		footerLayout = (RelativeLayout) View.inflate(
				MyWrongQuestionActivity.this, R.layout.list_footer,
				null);
		loadingView = (CircularProgressView) footerLayout
				.findViewById(R.id.loadingview);
		int appColor = ColorUtils.getColor(BaseApplication.instance, R.color.app_title);
		loadingView.setColor(appColor);
		footerText = (TextView) footerLayout
				.findViewById(R.id.load_more);
		footerText.setVisibility(View.GONE);
		// On older platform versions a footer has to be added before an adapter is set, so this
		// must stay ahead of any setAdapter call.
		listView.addFooterView(footerLayout);

		listView.setEmptyView(emptyView);
		// setEmptyView shows the empty view at once because no adapter is set yet; hiding it again
		// keeps it from appearing while the first page is still loading.
		emptyView.setVisibility(View.INVISIBLE);
		progressView = (CircularProgressView) findViewById(R.id.myquestion_progressview);
		appColor = ColorUtils.getColor(BaseApplication.instance, R.color.app_title);
		progressView.setColor(appColor);
		// The three listeners share one class and are told apart by codes 0, 1 and 2, for the
		// refresh button, filter icon and title in that order.
		refreshButton.setOnClickListener(new ViewClickListener(MyWrongQuestionActivity.this,0));
		filterImageView.setVisibility(View.VISIBLE);
		filterImageView.setOnClickListener(new ViewClickListener(MyWrongQuestionActivity.this,1));
		titleView.setOnClickListener(new ViewClickListener(MyWrongQuestionActivity.this,2));

		// currentTag is still the all-questions string here, so the first request carries no tag.
		loadPage(firstPage, currentTag);

		listView.setOnScrollListener(new ScrollDispatcher(9,
				MyWrongQuestionActivity.this));

		listView.setOnItemClickListener(new ActivityItemClickListener(
				MyWrongQuestionActivity.this,13));
	}

	@Override
	public void onClick(View view) {
		// Shown before the id check, so the spinner appears for any view this listener receives.
		progressView.setVisibility(View.VISIBLE);
		selectedOptionId = view.getId();
		switch (view.getId()) {

		case R.id.option_button1:
		case R.id.option_button2:
		case R.id.option_button5:
		case R.id.option_button6:
		case R.id.option_button8:
		case R.id.option_button7:
		case R.id.option_button9:
		case R.id.option_button10:
		case R.id.option_button3:
		case R.id.option_button4:
		case R.id.option_button12:
		case R.id.option_button11:
			// Example: tapping a button labelled 侦探谜语 sets the title and currentTag to that text,
			// while loadPage receives the convertTag result for it.
			String buttonText = ((Button) view).getText().toString();
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			AppUtils.setupTitleBar(MyWrongQuestionActivity.this,
					buttonText);
			currentTag = buttonText;
			// Clears the old category's rows before the reload so they are not shown under the new
			// title; skipped while the adapter or the list does not exist.
			if (adapter != null) {
				if (questions != null) {
					questions.clear();
					adapter.notifyDataSetChanged();
				}
			}
			String tag = LayoutUtil.convertTag(buttonText);
			loadPage(firstPage, tag);
			break;

		}
	}

	/**
	 * Resets the footer to its spinner and hides the empty view before posting. page is 1-based,
	 * and tag must be non-null because equals is called on it.
	 */
	public final void loadPage(int page, String tag) {
		emptyView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.GONE);
		// The charset argument makes the form body go out in GBK.
		RequestParams params = new RequestParams("gbk");
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("pagesize", "10");
		params.addBodyParameter("type", questionType);
		if (!tag.equals("全部题目")) {
			try {
				String hehe = null;
				// Two display names map to server tags: 侦探谜语 becomes 侦探推理 and 猜谜大全 becomes 谜语大全,
				// and any other tag passes through. For 猜谜大全 the else branch first copies the tag,
				// then the second check replaces it.
				if (TextUtils.equals("侦探谜语", tag)) {
					hehe = "侦探推理";
				} else {
					hehe = tag;
				}
				if (TextUtils.equals("猜谜大全", tag)) {
					hehe = "谜语大全";
				}
				// URLDecoder turns each '+' into a space and decodes %xx sequences, so text
				// without them is sent unchanged.
				params.addBodyParameter("tag",
						URLDecoder.decode(hehe, "gbk"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		// The reply goes to a ResponseHandler built with this activity, the requested page and the
		// code 6.
		NetworkHelper.postAsync(this, AppConstants.wrongQuestionsUrl,
				params, new ResponseHandler(MyWrongQuestionActivity.this,
						page, 6));
	}

	/**
	 * Acts as a toggle: a visible popup is dismissed and nothing else happens. Otherwise a new
	 * popup view is inflated each time, so colours from an earlier popup do not carry over.
	 */
	public final void showFilterPopup() {
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
			return;
		}
		View layout = View.inflate(MyWrongQuestionActivity.this,
						R.layout.popup_windows_tag_filter, null);
		layout.setBackgroundResource(HttpUtils2.isNightMode()?R.drawable.menu_bg_night:R.drawable.menu_bg);
		optionButton1 = (Button) layout.findViewById(R.id.option_button1);
		optionButton2 = (Button) layout.findViewById(R.id.option_button2);
		optionButton5 = (Button) layout.findViewById(R.id.option_button5);
		optionButton6 = (Button) layout.findViewById(R.id.option_button6);
		optionButton7 = (Button) layout.findViewById(R.id.option_button7);
		optionButton8 = (Button) layout.findViewById(R.id.option_button8);
		optionButton9 = (Button) layout.findViewById(R.id.option_button9);
		optionButton10 = (Button) layout.findViewById(R.id.option_button10);
		optionButton3 = (Button) layout.findViewById(R.id.option_button3);
		optionButton4 = (Button) layout.findViewById(R.id.option_button4);
		optionButton11 = (Button) layout.findViewById(R.id.option_button11);
		optionButton12 = (Button) layout.findViewById(R.id.option_button12);

		optionButton1.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton2.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton5.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton6.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton7.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton8.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton9.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton10.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton3.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton4.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton11.setOnClickListener(MyWrongQuestionActivity.this);
		optionButton12.setOnClickListener(MyWrongQuestionActivity.this);

		// Recolours only the button whose id matches the last choice; an id matching none of the
		// twelve leaves every button uncoloured.
		switch (selectedOptionId) {
		case R.id.option_button1:
			optionButton1.setTextColor(selectedColor);
			break;
		case R.id.option_button2:
			optionButton2.setTextColor(selectedColor);
			break;
		case R.id.option_button5:
			optionButton5.setTextColor(selectedColor);
			break;
		case R.id.option_button6:
			optionButton6.setTextColor(selectedColor);
			break;
		case R.id.option_button7:
			optionButton7.setTextColor(selectedColor);
			break;
		case R.id.option_button8:
			optionButton8.setTextColor(selectedColor);
			break;
		case R.id.option_button9:
			optionButton9.setTextColor(selectedColor);
			break;
		case R.id.option_button10:
			optionButton10.setTextColor(selectedColor);
			break;
		case R.id.option_button3:
			optionButton3.setTextColor(selectedColor);
			break;
		case R.id.option_button4:
			optionButton4.setTextColor(selectedColor);
			break;
		case R.id.option_button11:
			optionButton11.setTextColor(selectedColor);
			break;
		case R.id.option_button12:
			optionButton12.setTextColor(selectedColor);
			break;
		}

		filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus a non-null background lets a touch outside the popup, or the back key,
		// dismiss it.
		filterPopup.setFocusable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(android.R.color.transparent)));

		getWindowManager().getDefaultDisplay().getWidth();

		filterPopup.showAsDropDown(filterImageView);
		// The dismiss listener is set after the popup is shown and receives the code 1 and this
		// activity.
		filterPopup.setOnDismissListener(new DismissListener(1, MyWrongQuestionActivity.this));
		app.common.util.AppUtils.rotateArrow(filterImageView, false);

	}

	@Override
	public void onDestroy() {
		// The popup is static and may belong to another instance, so it is dismissed and cleared
		// only when its content view was inflated with this activity; super.onDestroy runs last.
		if (filterPopup != null && filterPopup.getContentView() != null
				&& filterPopup.getContentView().getContext() == this) {
			filterPopup.dismiss();
			filterPopup = null;
		}
		super.onDestroy();
	}
}
