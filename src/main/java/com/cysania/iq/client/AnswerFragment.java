/*
 * Shows one puzzle problem and lets the user answer it, either by tapping a lettered choice or by
 * filling answer slots with letter tiles. A problem arrives through setProblem or a background
 * poll of CollectionFragment.getProblem(0), and both post BIND_PROBLEM to the handler, which
 * rebuilds the answer area on the handler's thread and renders the topic text on
 * NetworkTools.executorService before sending it back as BIND_TEXT. Tapping a tile moves its text
 * into the first empty slot and records the tile in linkednum, and tapping a filled slot sends the
 * text back to that tile. Submissions post to the server off the main thread and return as message
 * 14, which shows a Toast.
 */
package com.cysania.iq.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.bean.CommentDealResult;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.ProblemInfo;
import com.cysania.iq.client.problempool.Problem;
import com.cysania.iq.client.problempool.ProblemAPIs;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AnswerFragment extends Fragment {
	
	/**
	 * Static, so every instance shares it: setProblem and the polling thread write it, and
	 * bindData and commitAnswer read it.
	 */
	private static ProblemInfo current_problem;
	/**
	 * answerbt holds the answer slots in display order and questionbt the tiles in
	 * getSelect_answer order, and linkednum relies on both orders.
	 */
	private ArrayList<Button> answerbt, questionbt;
	
	private final int BIND_PROBLEM = 1000;
	private final int BIND_TEXT = 1001;
	private LinearLayout answer_area;
	private View.OnClickListener textlistener, itemlistener;
	private TextView topic_frame;

	private RatingBar ratingBar;
	private int current_item;
	private int answernum = 0;
	
	/**
	 * An entry of -1 marks a slot that was never filled in this problem, and onCreateView
	 * allocates room for 20 slots.
	 */
	private int linkednum[];//答案栏指向对应问题栏的下标
	
	/**
	 * This may be called from any thread, since it only posts BIND_PROBLEM, and the binding itself
	 * runs on the handler's thread.
	 */
	public void setProblem(ProblemInfo p) {
		current_problem = p;
		Message msg = handler.obtainMessage();
		msg.what = BIND_PROBLEM;
		msg.obj = p;
		
		handler.sendMessage(msg);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BIND_PROBLEM:
				final Problem p = (Problem) msg.obj;
				bindData();
				// The text conversion runs on the executor and comes back as BIND_TEXT, so
				// topic_frame is only set on the handler's thread.
				NetworkTools.executorService.submit(new Runnable() {

					@Override
					public void run() {
						Spanned text = NetworkTools.stringToSpanned(getActivity(),p.getQc_context().replace("http://a.puzzlehub.example","//a.puzzlehub.example").replace("//a.puzzlehub.example","http://a.puzzlehub.example"));
						Message msg = handler.obtainMessage();
						msg.what = BIND_TEXT;
						msg.obj = text;
						handler.sendMessage(msg);
					}
				});
				break;
			case BIND_TEXT:
				topic_frame.setText((Spanned)msg.obj);
				break;
			case 14:
				// 作答结果，null 表示提交出错
				CommentDealResult result = (CommentDealResult) msg.obj;
				// A null result from commitAnswer and any status not listed below both fall
				// through to str_617.
				String status = result == null ? null : result.getStatus();
				Toast.makeText(getActivity(), "success".equals(status) ? R.string.legacy2_answer_true
						: "wrong".equals(status) ? R.string.legacy2_answer_error
						: "repeat".equals(status) ? R.string.legacy2_answered
						: "scoreover".equals(status) ? R.string.legacy2_money_less : R.string.str_617,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
		
		View layout = inflater.inflate(R.layout.answer_frame, container, false);
		topic_frame = (TextView)layout.findViewById(R.id.topica_frame);
		answer_area = (LinearLayout)layout.findViewById(R.id.answerarea_fram);
		answerbt = new ArrayList<Button>();
		questionbt = new ArrayList<Button>();
		// Fixed at 20 entries, so the fill-in layout works with at most 20 answer slots.
		linkednum = new int[20];

		ratingBar = (RatingBar)layout.findViewById(R.id.coitem_star_fram);
		// Tapping a filled slot puts its text back on the tile it came from and empties the slot.
		textlistener = new View.OnClickListener() {

			public void onClick(View v) {
				Button tempbt = (Button) v;
				tempbt.setClickable(false);
				try{
					// If the slot was never filled, linkednum[index] is -1, so questionbt.get
					// throws and the catch below only logs it.
					int index = answerbt.indexOf(tempbt);
					// This loop only updates current_item to the first empty slot and does not
					// change which slot gets emptied.
					for (int i = 0; i < answernum; i++) {
						if (answerbt.get(i).getText().toString().equals("")
								|| answerbt.get(i).getText().toString() == null) {
							current_item = i;
							tempbt.setClickable(false);
							break;
						}
					}
					Log.d("initView@MainActivity", "Listener:textlistener  index and value is :"+index+","+linkednum[index]);
					Button qbt = questionbt.get(linkednum[index]);
					qbt.setClickable(true);
					Log.d("initView@MainActivity","tempbt.text is:"+tempbt.getText());
					
					if (!(tempbt.getText().toString().equals("")&&tempbt
							.getText().toString() == null)) {
						qbt.setText(tempbt.getText());
					}
					// Emptying the slot keeps it out of getAnswer and lets itemlistener fill it
					// again.
					tempbt.setText("");
					
				}catch(Exception e){
					e.printStackTrace();
					Log.e("initView@MainActivity", "Listener:textlistener  index out of bounds!");
				}
			}
		};
		// The first empty slot receives the tile's text, linkednum records which tile it came
		// from, and the tile is blanked and disabled. For example, with slots "A", "", "" and a
		// tap on tile 5 showing "C", slot 1 becomes "C" and linkednum[1] becomes 5. When no slot
		// is empty, nothing changes.
		itemlistener = new View.OnClickListener() {
			public void onClick(View v) {
				Button tempbt = (Button) v;
				for (int i = 0; i < answerbt.size(); i++) {
					String bttext = answerbt.get(i).getText().toString();
					if (bttext.equals("")|| bttext==null) {
						current_item = i;
						changeText(current_item, tempbt.getText().toString());
						linkednum[current_item] = questionbt.indexOf(tempbt); 
						tempbt.setText("");
						tempbt.setClickable(false);
						break;
					}
				}
				
			}
		};
		// Poll for the first problem once a second, giving up after about ten tries
		NetworkTools.executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				boolean hasdata = false;
				// trytimes goes up after each attempt, and the loop breaks once it passes 10, so
				// there are at most 11 attempts about a second apart.
				int trytimes = 0;
				while (!hasdata) {
					current_problem = CollectionFragment.getProblem(0);
					if (current_problem!=null) {
						hasdata = true;
						Message msg = handler.obtainMessage();
						msg.what = BIND_PROBLEM;
						msg.obj = current_problem;
						handler.sendMessage(msg);
					}
					trytimes++;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (trytimes>10) {
						Log.d("onCreateview@AnswerFragment", "尝试获取题目超时");
						break;
					}
				}
			}
		});
		return layout;
	}

	/**
	 * Rebuilds answer_area from current_problem. An exception at any step is only printed, which
	 * can leave a partly built area.
	 */
	private void bindData() {
		try{
			answer_area.removeAllViews();
			// 设置答案区域布局
			if (current_problem.getIschoose().equals("1")) {
				//处理选择题
				String[] abcd = {"A: ","B: ","C: ","D: ","E: ","F: "};
				// abcd has six labels, so a choice needs an index below six to get a button.
				List<String> items = ProblemAPIs.getItemNum(current_problem);
				for (int i = 0; i < items.size(); i++) {
					Button choose = new Button(getActivity());
					choose.setGravity(Gravity.LEFT);
					choose.setText(abcd[i]+"    "+items.get(i));
					choose.setBackgroundResource(R.drawable.main_answer);
					// Returning true consumes every event, so this touch handler does the pressed
					// colours and the submission and no click listener is used.
					choose.setOnTouchListener(new View.OnTouchListener() {

						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()){
							
							case MotionEvent.ACTION_DOWN:
								v.setBackgroundResource(R.drawable.main_answer2);
								break;
							case MotionEvent.ACTION_UP:
								// change choose button color
								v.setBackgroundResource(R.drawable.main_answer);
								// The first character of the label is the choice letter, so "B:
								// text" sends "B".
								final String current_click_item = ((Button)v).getText().subSequence(0, 1).toString();
								Log.d("in func bindData@MainActivity$OnClickListener", "button Text:"+current_click_item);
								
								NetworkTools.executorService.submit(new Runnable() {
									
									@Override
									public void run() {
										CommentDealResult result = commitAnswer(current_click_item);
										Message rmsg = handler.obtainMessage();
										rmsg.what = 14;
										rmsg.obj = result;
										handler.sendMessage(rmsg);
										//更新用户信息
										
										try {
											ProblemAPIs.getCurrentUserInfo();
											Message msg = handler.obtainMessage();
											msg.arg1 = 5;
											handler.sendMessage(msg);
										} catch (IOException e) {
											e.printStackTrace();
										}
										
									}
								});
								
								break;
							case MotionEvent.ACTION_CANCEL:
								v.setBackgroundResource(R.drawable.main_answer);
								break;
							}
							return true;
						}
					});
					answer_area.addView(choose);
				}
			
			}else{
				// Clears the lists so that slot and tile indexes start again from 0 for the new
				// problem.
				clearState();
				// A value that isn't numeric throws NumberFormatException here, and the outer
				// catch stops the build.
				answernum = Integer.parseInt(current_problem.getAnswerStrNum());
				List<String> textlist = current_problem.getSelect_answer();
				
				LinearLayout firstlayout = new LinearLayout(getActivity());
				LinearLayout secondlayout = new LinearLayout(getActivity());
				LinearLayout lastlayout = new LinearLayout(getActivity());
				
				LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				param.setMargins(10, 10, 0, 0);
				LinearLayout showlayout = new LinearLayout(getActivity());
				showlayout.setGravity(Gravity.CENTER);
				showlayout.setOrientation(LinearLayout.HORIZONTAL);
				showlayout.setLayoutParams(param);
				showlayout.setPadding(0, 30, 0, 30);
				LinearLayout showsecondlayout = new LinearLayout(getActivity());
				showsecondlayout.setGravity(Gravity.CENTER);
				showsecondlayout.setOrientation(LinearLayout.HORIZONTAL);
				showsecondlayout.setLayoutParams(param);
				showsecondlayout.setPadding(0, 30, 0, 30);
				DisplayMetrics dm = new DisplayMetrics();
		        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		        int width = dm.widthPixels;
		       
				for (int i = 0; i < answernum; i++) {
					Button bt = new Button(getActivity());
					linkednum[i] = -1;
					// Each slot is a ninth of the screen width, so a 1080-pixel-wide screen gives
					// 120-pixel slots.
					bt.setWidth(width/9);
					bt.setTextSize(16);
					
					bt.setBackgroundResource(R.drawable.main_answerbox4);
					bt.setClickable(false);
					answerbt.add(bt);
					bt.setOnClickListener(textlistener);
					// Slots 0 to 5 go in the first row and the rest in the second, and the second
					// row is only added when answernum is at least 6.
					if (i<6) showlayout.addView(bt);
					else showsecondlayout.addView(bt);
					
				}
				answer_area.addView(showlayout);
				if (answernum>=6) {
					answer_area.addView(showsecondlayout);
				}
				
				
				// 设置问题区域布局

				firstlayout.setOrientation(LinearLayout.HORIZONTAL);
				secondlayout.setOrientation(LinearLayout.HORIZONTAL);
				lastlayout.setOrientation(LinearLayout.HORIZONTAL);
				int size = textlist.size();
				// Tiles are laid out in rows of eight. The first two rows read entries 0 to 15,
				// and the third row is built only when there are exactly 24 entries.
				if(size>8){
					for (int i = 0; i < 8; i++) {
						Button bt = new Button(getActivity());
						bt.setText(textlist.get(i));
						bt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,1));
						firstlayout.addView(bt);						
						bt.setBackgroundResource(R.drawable.main_answerbox1);
						bt.setTextSize(16);
						bt.setOnClickListener(itemlistener);
						questionbt.add(bt);
					}
					answer_area.addView(firstlayout);
					for (int i = 8; i < 16; i++) {
						Button bt = new Button(getActivity());
						bt.setText(textlist.get(i));
						Log.d("answerfragment", "button text is:"+textlist.get(i));
						bt.setBackgroundResource(R.drawable.main_answerbox1);
						bt.setTextSize(16);
						bt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,1));
						secondlayout.addView(bt);
						bt.setOnClickListener(itemlistener);
						questionbt.add(bt);
					}
					answer_area.addView(secondlayout);
					if (size==24) {
						for (int i = 16; i < 24; i++) {
							Button bt = new Button(getActivity());
							bt.setText(textlist.get(i));
							bt.setTextSize(16);
							bt.setBackgroundResource(R.drawable.main_answerbox1);
							bt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,1));
							lastlayout.addView(bt);
							bt.setOnClickListener(itemlistener);
							questionbt.add(bt);
						}
						answer_area.addView(lastlayout);
					}
				}
				LinearLayout controllayout = new LinearLayout(getActivity());
				controllayout.setOrientation(LinearLayout.HORIZONTAL);
				Button bt_commit = new Button(getActivity());
				bt_commit.setText("  提交答案  ");
				bt_commit.setBackgroundResource(R.drawable.bt_commit);
				// On release, the answer is read from the slot buttons on the main thread and
				// passed to the executor, which only does the network calls.
				bt_commit.setOnTouchListener(new View.OnTouchListener() {
					
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction()){
						case MotionEvent.ACTION_DOWN:
							v.setBackgroundResource(R.drawable.bt_commit2);
							break;
						case MotionEvent.ACTION_UP:
							CheckNetwork.CheckNetworkState(getActivity());
							final String useranswer = getAnswer();
							
							NetworkTools.executorService.execute(new Runnable() {
								
								@Override
								public void run() {
									CommentDealResult result = commitAnswer(useranswer);
									Message rmsg = handler.obtainMessage();
									rmsg.what = 14;
									rmsg.obj = result;
									handler.sendMessage(rmsg);
									
									Message msg = handler.obtainMessage();
									try {
										ProblemAPIs.getCurrentUserInfo();
									} catch (IOException e) {
										e.printStackTrace();
									}
									msg.what = 1;
									handler.sendMessage(msg);
								}
							});
							v.setBackgroundResource(R.drawable.bt_commit);
							break;
						case MotionEvent.ACTION_CANCEL:
							v.setBackgroundResource(R.drawable.bt_commit);
							break;
						}
						return true;
					}
				});
				controllayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				controllayout.addView(bt_commit);
				answer_area.addView(controllayout);

			}
			// The problem's interest value, parsed as a float, sets the star rating in both
			// layouts.
			ratingBar.setRating(Float.parseFloat(current_problem.getInterestvalue()));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Concatenates the slot texts in order, and empty slots add nothing, so "A", "", "C" gives
	 * "AC".
	 */
	private String getAnswer() {
		String result = "";
		for (int i = 0; i < answernum; i++) {
			String text = answerbt.get(i).getText().toString();
			Log.d("getAnswer@MainActivity", "text is :" + text);
			result += text;
		}
		Log.d("getAnswer@MainActivity", "result in answer area is:" + result);
		return result;
	}

	/**
	 * Runs a blocking POST, so callers run it on the executor. It returns null if the request
	 * throws IOException.
	 */
	private CommentDealResult commitAnswer(String answer) {
		String url = "https://www.puzzlehub.example/" + "index/commentdeal?p=1";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "comment"));
		params.add(new BasicNameValuePair("isanswer", "1"));
		params.add(new BasicNameValuePair("id", current_problem.getQ_id()));
		try {
			params.add(new BasicNameValuePair("context", new String(answer
					.getBytes(), "UTF-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.add(new BasicNameValuePair("type", "comment"));
		params.add(new BasicNameValuePair("sina_post", "0"));
		params.add(new BasicNameValuePair("qq_post", "0"));
		String json;
		CommentDealResult result = null;
		// The anonymous subclass keeps the generic type information that
		// NetworkTools.parseJsonToClass needs to build a CommentDealResult.
		TypeToken<CommentDealResult> token = new TypeToken<CommentDealResult>() {
		};
		try {
			json = NetworkTools.utfpost(url, params);
			Log.d("in func:commitAnswer@MainActivity", "json is:" + json);
			result = NetworkTools.parseJsonToClass(json, token);
			Log.d("in func:commitAnswer@MainActivity", "result is :"
					+ result.getStatus());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * linkednum is not reset here, because bindData sets the entry for each new slot to -1 as it
	 * creates it.
	 */
	private void clearState() {
		answerbt.clear();
		questionbt.clear();
		current_item = 0;
		answernum = 0;

	}

	/**
	 * Making the slot clickable lets textlistener send its text back to its tile later.
	 */
	private void changeText(int index, String text) {
		Button answer = answerbt.get(index);
		answer.setText(text);
		answer.setClickable(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so that the analytics SDK times each visit to this
		// page.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
