/*
 * Shows a screen of eleven reward tasks. initView inflates the layout, binds the header,
 * description, reward and state views, then starts a GET to the task-info URL. updateTaskViews
 * turns the shared taskInfo field into a reward label and a state-button label for each task. Taps
 * arrive in onClick, which either folds a section open or shut, or posts the tapped task's type
 * string through submitTask. Task numbers 1 to 11 link the view ids, the taskInfo getter groups
 * read in updateTaskViews and the type strings sent from onClick.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.domain.TaskInfo;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.net.HttpClient;
import com.cysania.iq.client.utils.ToastUtils;

/**
 * The activity is the click listener for the three section headers and all eleven state buttons,
 * so every tap on them arrives in onClick.
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout everydayTaskLayout;//每日任务
	private RelativeLayout rookieTaskLayout;//新手任务
	private RelativeLayout advancedTaskLayout;//进阶任务
	/**
	 * Each content layout is the foldable body under the header layout of the same name; onClick
	 * switches it between GONE and VISIBLE.
	 */
	private LinearLayout everydayTaskContent;
	private LinearLayout rookieTaskContent;
	private LinearLayout advancedTaskContent;
	/**
	 * Arrow icons beside each header: onClick sets the up drawable when a section opens and the
	 * down drawable when it closes.
	 */
	private ImageView everydayTaskIcon;
	private ImageView rookieTaskIcon;
	private ImageView advancedTaskIcon;
	
	//任务 Textview
	private TextView task1Value;
	/**
	 * Reward labels, one per task; task N here matches the view id tv_taskN_value and the Nth
	 * block in updateTaskViews.
	 */
	private TextView task2Value;
	private TextView task3Value;
	private TextView task4Value;
	private TextView task5Value;
	private TextView task6Value;
	private TextView task7Value;
	private TextView task8Value;
	private TextView task9Value;
	private TextView task10Value;
	private TextView task11Value;
	/**
	 * Description labels; initViews gives them fixed strings, not server data.
	 */
	private TextView task1Desc;
	private TextView task2Desc;
	private TextView task3Desc;
	private TextView task4Desc;
	private TextView task5Desc;
	private TextView task6Desc;
	private TextView task7Desc;
	private TextView task8Desc;
	private TextView task9Desc;
	private TextView task10Desc;
	private TextView task11Desc;
	
	int count = 10;
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void init() {
		
	}
	
	@Override
	public void initView() {
		// The layout must be inflated before initViews runs, because findViewById finds nothing
		// until then. The request is sent last, after every field has been bound.
		setContentView(R.layout.activity_task);
		initViews(TaskActivity.this);
		loadTaskData();
	}
	
	//请求服务器获取当前任务信息
	private void loadTaskData(){
		AppLog.log(ApiUrls.taskInfoUrl);
		HttpClient.get(this, ApiUrls.taskInfoUrl, new TaskListCallback(this));
	}
	
	/**
	 * Precondition: taskInfo and every status getter's value must be non-null, since equals is
	 * called on each status. Each block maps a status string to its state button. "-1" shows
	 * progress as num/max, so num 2 and max 3 give "2/3". "1" shows 完成. "0" shows 领取 and switches
	 * the text to the app_title color. Any other status leaves the button as it was.
	 */
	protected void updateTaskViews(){
		// 设置各任务的学识值和状态
		String status1 = taskInfo.getRankday();
		// The reward label is a plus sign, the score and 学识; a score of 5 gives "+5学识".
		task1Value.setText("+"+taskInfo.getRankdayScore()+"学识");
		if(status1.equals("-1")){
			task1State.setText(""+taskInfo.getRankdayNum()+"/"+ taskInfo.getRankdayMax()+"");
		}else if(status1.equals("1")){
			task1State.setText("完成");
		}else if(status1.equals("0")){
			task1State.setText("领取");
			task1State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status2 = taskInfo.getAnsright1();
		task2Value.setText("+"+taskInfo.getAnsright1Score()+"学识");
		if(status2.equals("-1")){
			task2State.setText(""+taskInfo.getAnsright1Num()+"/"+ taskInfo.getAnsright1Max()+"");
		}else if(status2.equals("1")){
			task2State.setText("完成");
		}else if(status2.equals("0")){
			task2State.setText("领取");
			task2State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status3 = taskInfo.getAnsright2();
		task3Value.setText("+"+taskInfo.getAnsright2Score()+"学识");
		if(status3.equals("-1")){
			task3State.setText(""+taskInfo.getAnsright2Num()+"/"+ taskInfo.getAnsright2Max()+"");
		}else if(status3.equals("1")){
			task3State.setText("完成");
		}else if(status3.equals("0")){
			task3State.setText("领取");
			task3State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status4 = taskInfo.getAnsright3();
		task4Value.setText("+"+taskInfo.getAnsright3Score()+"学识");
		if(status4.equals("-1")){
			task4State.setText(""+taskInfo.getAnsright3Num()+"/"+ taskInfo.getAnsright3Max()+"");
		}else if(status4.equals("1")){
			task4State.setText("完成");
		}else if(status4.equals("0")){
			task4State.setText("领取");
			task4State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status5 = taskInfo.getAnsright4();
		task5Value.setText("+"+taskInfo.getAnsright4Score()+"学识");
		if(status5.equals("-1")){
			task5State.setText(""+taskInfo.getAnsright4Num()+"/"+ taskInfo.getAnsright4Max()+"");
		}else if(status5.equals("1")){
			task5State.setText("完成");
		}else if(status5.equals("0")){
			task5State.setText("领取");
			task5State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status6 = taskInfo.getPraise();
		task6Value.setText("+"+taskInfo.getPraiseScore()+"学识");
		if(status6.equals("-1")){
			task6State.setText(""+taskInfo.getPraiseNum()+"/"+ taskInfo.getPraiseMax()+"");
		}else if(status6.equals("1")){
			task6State.setText("完成");
		}else if(status6.equals("0")){
			task6State.setText("领取");
			task6State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status7 = taskInfo.getMonthSign();
		task7Value.setText("+"+taskInfo.getMonthSignScore()+"学识");
		if(status7.equals("-1")){
			task7State.setText(""+taskInfo.getMonthSignNum()+"/"+ taskInfo.getMonthSignMax()+"");
		}else if(status7.equals("1")){
			task7State.setText("完成");
		}else if(status7.equals("0")){
			task7State.setText("领取");
			task7State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status8 = taskInfo.getLottery();
		// This block sets no reward label, unlike the other ten. For "-1" the second setText
		// replaces the first, so the button shows "?".
		if(status8.equals("-1")){
			task8State.setText("未完成");
			task8State.setText("?");
		}else if(status8.equals("1")){
			task8State.setText("完成");
		}else if(status8.equals("0")){
			task8State.setText("领取");
			task8State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status9 = taskInfo.getTopicreply();
		task9Value.setText("+"+taskInfo.getTopicreplyScore()+"学识");
		if(status9.equals("-1")){
			task9State.setText(""+taskInfo.getTopicreplyNum()+"/"+ taskInfo.getTopicreplyMax()+"");
		}else if(status9.equals("1")){
			task9State.setText("完成");
		}else if(status9.equals("0")){
			task9State.setText("领取");
			task9State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status10 = taskInfo.getInvitetoday();
		task10Value.setText("+"+taskInfo.getInvitetodayScore()+"学识");
		if(status10.equals("-1")){
			task10State.setText(""+taskInfo.getInvitetodayNum()+"/"+ taskInfo.getInvitetodayMax()+"");
		}else if(status10.equals("1")){
			task10State.setText("完成");
		}else if(status10.equals("0")){
			task10State.setText("领取");
			task10State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
		String status11 = taskInfo.getZhuanti();
		task11Value.setText("+"+taskInfo.getZhuantiScore()+"学识");
		if(status11.equals("-1")){
			task11State.setText(""+taskInfo.getZhuantiNum()+"/"+ taskInfo.getZhuantiMax()+"");
		}else if(status11.equals("1")){
			task11State.setText("完成");
		}else if(status11.equals("0")){
			task11State.setText("领取");
			task11State.setTextColor(getResources().getColor(R.color.app_title));
		}
		
	}
	
	/**
	 * State buttons: updateTaskViews sets their labels, and a tap submits the matching task type.
	 */
	Button task1State;
	Button task2State;
	Button task3State;
	Button task4State;
	Button task5State;
	Button task6State;
	Button task7State;
	Button task8State;
	Button task9State;
	Button task10State;
	Button task11State;
	TextView spareText;
	/**
	 * Task data read by updateTaskViews; it must be assigned before that method runs.
	 */
	TaskInfo taskInfo;
	
	private void initViews(Activity context){
		
		// A toast reading 任务 appears each time the views are bound.
		ToastUtils.show(context, "任务");
	
		everydayTaskLayout = (RelativeLayout) findViewById(R.id.rl_everyday_task);
		everydayTaskContent = (LinearLayout) findViewById(R.id.ll_everyday_task_content);
		rookieTaskLayout = (RelativeLayout) findViewById(R.id.rl_rookie_task);
		rookieTaskContent = (LinearLayout) findViewById(R.id.ll_rookie_task_content);
		advancedTaskLayout = (RelativeLayout) findViewById(R.id.rl_advanced_task);
		advancedTaskContent = (LinearLayout) findViewById(R.id.ll_advanced_task_content);
		
		everydayTaskIcon = (ImageView) findViewById(R.id.iv_everyday_task);
		rookieTaskIcon = (ImageView) findViewById(R.id.iv_rookie_task);
		advancedTaskIcon = (ImageView) findViewById(R.id.iv_advanced_task);
		
		// Only the three headers and the eleven state buttons get listeners; description and
		// reward labels do not react to taps.
		everydayTaskLayout.setOnClickListener(this);
		rookieTaskLayout.setOnClickListener(this);
		advancedTaskLayout.setOnClickListener(this);
		
		//Descriptions
		task1Desc = (TextView) findViewById(R.id.tv_task1_desc);
		task2Desc = (TextView) findViewById(R.id.tv_task2_desc);
		task3Desc = (TextView) findViewById(R.id.tv_task3_desc);
		task4Desc = (TextView) findViewById(R.id.tv_task4_desc);
		task5Desc = (TextView) findViewById(R.id.tv_task5_desc);
		task6Desc = (TextView) findViewById(R.id.tv_task6_desc);
		task7Desc = (TextView) findViewById(R.id.tv_task7_desc);
		task8Desc = (TextView) findViewById(R.id.tv_task8_desc);
		task9Desc = (TextView) findViewById(R.id.tv_task9_desc);
		task10Desc = (TextView) findViewById(R.id.tv_task10_desc);
		task11Desc = (TextView) findViewById(R.id.tv_task11_desc);
		// These fixed descriptions follow the same task order as updateTaskViews and the type
		// strings in onClick.
		task1Desc.setText("评分3题");
		task2Desc.setText("答对2题");
		task3Desc.setText("答对4题");
		task4Desc.setText("答对8题");
		task5Desc.setText("答对16题");
		task6Desc.setText("点赞3次");
		task7Desc.setText("本月总计签到26天");
		task8Desc.setText("每日幸运抽奖");
		task9Desc.setText("回复 3个小组话题");
		task10Desc.setText("邀请 3个好友访问");
		task11Desc.setText("每周完成 1个专题");
				
		//Num&Honors
		task1Value = (TextView) findViewById(R.id.tv_task1_value);
		// The reward views stay empty until updateTaskViews fills them.
		task2Value = (TextView) findViewById(R.id.tv_task2_value);
		task3Value = (TextView) findViewById(R.id.tv_task3_value);
		task4Value = (TextView) findViewById(R.id.tv_task4_value);
		task5Value = (TextView) findViewById(R.id.tv_task5_value);
		task6Value = (TextView) findViewById(R.id.tv_task6_value);
		task7Value = (TextView) findViewById(R.id.tv_task7_value);
		task8Value = (TextView) findViewById(R.id.tv_task8_value);
		task9Value = (TextView) findViewById(R.id.tv_task9_value);
		task10Value = (TextView) findViewById(R.id.tv_task10_value);
		task11Value = (TextView) findViewById(R.id.tv_task11_value);
				
		task1State = (Button) findViewById(R.id.task1_state);
		task2State = (Button) findViewById(R.id.task2_state);
		task3State = (Button) findViewById(R.id.task3_state);
		task4State = (Button) findViewById(R.id.task4_state);
		task5State = (Button) findViewById(R.id.task5_state);
		task6State = (Button) findViewById(R.id.task6_state);
		task7State = (Button) findViewById(R.id.task7_state);
		task8State = (Button) findViewById(R.id.task8_state);
		task9State = (Button) findViewById(R.id.task9_state);
		task10State = (Button) findViewById(R.id.task10_state);
		task11State = (Button) findViewById(R.id.task11_state);
		
		// All eleven buttons share this activity as listener, so onClick tells them apart only by
		// view id.
		task1State.setOnClickListener(this);
		task2State.setOnClickListener(this);
		task3State.setOnClickListener(this);
		task4State.setOnClickListener(this);
		task5State.setOnClickListener(this);
		task6State.setOnClickListener(this);
		task7State.setOnClickListener(this);
		task8State.setOnClickListener(this);
		task9State.setOnClickListener(this);
		task10State.setOnClickListener(this);
		task11State.setOnClickListener(this);
		
	}
	
	/**
	 * Built when the activity object is constructed, with a reference to this activity.
	 */
	Handler handler = new TaskButtonsHandler(this);
	
	@Override
	public void onClick(View v) {
		// Header cases toggle a section; state-button cases each send one task type string. Only a
		// section that is GONE opens on tap. A section that is VISIBLE or INVISIBLE is hidden. A
		// state button submits whatever label it shows at the time.
		switch(v.getId()){
		case R.id.rl_everyday_task:
			if(everydayTaskContent.getVisibility() == View.GONE){
				everydayTaskContent.setVisibility(View.VISIBLE);
				everydayTaskIcon.setImageResource(R.drawable.up);
			}else{
				everydayTaskContent.setVisibility(View.GONE);
				everydayTaskIcon.setImageResource(R.drawable.down);
			}
			break;
		// Cases task1_state to task11_state send rankday, ansright1 to ansright4, praise,
		// monthSign, lottery, topicreply, invitetoday and zhuanti, in the same order as the getter
		// groups read in updateTaskViews.
		case R.id.task1_state:
			submitTask("rankday");
			break;
		case R.id.task2_state:
			submitTask("ansright1");
			break;
		case R.id.task3_state:
			submitTask("ansright2");
			break;
		case R.id.task4_state:
			submitTask("ansright3");
			break;
		case R.id.task5_state:
			submitTask("ansright4");
			break;
		case R.id.task6_state:
			submitTask("praise");
			break;
		case R.id.task7_state:
			submitTask("monthSign");
			break;
		case R.id.task8_state:
			// Tasks 8 to 11 also log their description text before submitting.
			AppLog.log("幸运抽奖");
			submitTask("lottery");
			break;
		case R.id.task9_state:
			AppLog.log("回复 3 个小组话题");
			submitTask("topicreply");
			break;
		case R.id.task10_state:
			AppLog.log("邀请 3 个好友访问");
			submitTask("invitetoday");
			break;
		case R.id.task11_state:
			AppLog.log("每周完成 1 个专题");
			submitTask("zhuanti");
			break;
		// The rookie and advanced headers toggle their sections the same way as the everyday
		// header.
		case R.id.rl_rookie_task:
			if(rookieTaskContent.getVisibility() == View.GONE){
				rookieTaskContent.setVisibility(View.VISIBLE);
				rookieTaskIcon.setImageResource(R.drawable.up);
			}else{
				rookieTaskContent.setVisibility(View.GONE);
				rookieTaskIcon.setImageResource(R.drawable.down);
			}
			break;
		case R.id.rl_advanced_task:
			if(advancedTaskContent.getVisibility() == View.GONE){
				advancedTaskContent.setVisibility(View.VISIBLE);
				advancedTaskIcon.setImageResource(R.drawable.up);
			}else{
				advancedTaskContent.setVisibility(View.GONE);
				advancedTaskIcon.setImageResource(R.drawable.down);
			}
			break;
			
		}
	}
	
	private void submitTask(String taskType){
		AppLog.log(taskType);
		// Builds a UTF-8 form body with two fields, reason and tasktype. The POST goes to the
		// submit URL, and its callback is given this activity and the same taskType string.
		RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("reason", "");
        params.addBodyParameter("tasktype", taskType);
        HttpClient.post(this, ApiUrls.taskSubmitUrl, params, new TaskSubmitCallback(this,taskType));
	}
	
}
