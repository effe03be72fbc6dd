/*
 * Routes a view click to one of several actions chosen by the int kind. The object each action
 * works on is held in target and cast inside the branch for that kind. Kind 0 does nothing, 1
 * builds a ranking share dialog, 2 restarts loading on a pager, 3 reveals an input box, 4 restyles
 * a row of option buttons and marks the clicked one, 5 makes a group of radio buttons exclusive,
 * and any other kind removes a highlight overlay. Each constructor call must pair a kind with the
 * matching target type, or the cast in onClick throws ClassCastException.
 */
package app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.activities.TopRankActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.LoadingPager;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ClientHolder;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.tracker.TrackerBuilder;
import zhy.com.highlight.HighLight;

public final class ClickActionListener implements View.OnClickListener {

	public final int kind;
	/**
	 * Must match kind: ActivityContext for 1, LoadingPager for 2, EditText for 3, a List of status
	 * strings for 4, an ArrayList of RadioButtons for 5, and HighLight for any other kind except
	 * 0, which never reads it.
	 */
	public Object target;

	public ClickActionListener(int i){
		kind = i;
	}
	
	public ClickActionListener(int kind,Object target){
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Ignores i and fixes kind at 0, so a listener built this way stores the adapter but does
	 * nothing on click.
	 */
	public ClickActionListener(CommentAdapter adapter, int i){
		kind = 0;
		target = adapter;
	}

	@Override
	public void onClick(View view){
		switch(kind){
		case 0:
			break;
		case 1:
			ActivityContext task = (ActivityContext)target;
			// Sharing happens only once a percentile string is present; with percentText null the
			// click is ignored.
			if(task.percentText!=null){
				TopRankActivity toprank = (TopRankActivity)task.context;
				String type = task.getTypeKey();
				String num = task.rankText.getText().toString().trim();
				String percent = task.percentText;
				String url = toprank.shareUrl;
				int shareTextTemp = -1;
				String shareText = toprank.shareTitle;
				// Maps the rank key to an index and then to the label that replaces [rankType]; an
				// unknown key leaves shareTextTemp at -1, so the raw key itself is inserted.
				switch(type){
				case "day":
					shareTextTemp = 1;
					break;
				case "friend":
					shareTextTemp = 0;
					break;
				case "week":
					shareTextTemp = 2;
					break;
				case "month":
					shareTextTemp = 4;
					break;
				case "level":
					shareTextTemp = 3;
					break;
				default:
					break;
				}
				switch(shareTextTemp){
				case 0:
					type = "好友";
					break;
				case 1:
					type = "日";
					break;
				case 2:
					type = "周";
					break;
				case 3:
					type = "总";
					break;
				case 4:
					type = "月";
					break;
				default:
					break;
				}
				shareText = toprank.getString(R.string.picture_share_copywriting).replace("[rankType]",type).replace("[rankNum]", num);
				// Clamps percent to 1..99, e.g. "150" becomes "99" and "0" becomes "1"; a
				// non-numeric value fails the parse, is logged, and is inserted unchanged.
				try {
					if (Integer.valueOf(percent) > 99) {
						percent = "99";
					}
					if (Integer.valueOf(percent) < 1) {
						percent = "1";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				shareText = shareText.replace("[percent]",percent);
				String title = toprank.shareTitle;
				
				
				// One ShareAction per channel: the web channels carry a link card titled with the
				// filled text and described with shareTitle, while the SMS action sends the image
				// plus the text and URL in its body.
				ShareAction action_wxfriend = new ShareAction(toprank);
                ShareAction action_wxfriends = new ShareAction(toprank);
                ShareAction action_qqfriend = new ShareAction(toprank);
                ShareAction action_weibo = new ShareAction(toprank);
                ShareAction action_sms = new ShareAction(toprank);

				
				UMWeb web_sms = new UMWeb(url);
				UMWeb web_weibo = new UMWeb(url);
                UMWeb web_qqfriend = new UMWeb(url);
                UMWeb web_wxcircle = new UMWeb(url);
				UMWeb web_wxfriend = new UMWeb(url);

				web_wxfriend.setDescription(title);
                web_qqfriend.setDescription(title);
                web_wxcircle.setDescription(title);
				web_sms.setDescription(shareText);
                web_weibo.setDescription(title);

                web_wxfriend.setTitle(shareText);
                web_qqfriend.setTitle(shareText);
                web_wxcircle.setTitle(shareText);
                web_sms.setTitle(" ");
                web_weibo.setTitle(shareText);
				UMImage image = new UMImage(toprank, R.drawable.ico_fenxiangtubiao);//资源文件

				web_weibo.setThumb(new UMImage(toprank, R.drawable.ico_fenxiangtubiao));
				web_wxfriend.setThumb(new UMImage(toprank, R.drawable.ico_fenxiangtubiao));
				web_wxcircle.setThumb(new UMImage(toprank, R.drawable.ico_fenxiangtubiao));
				web_qqfriend.setThumb(new UMImage(toprank, R.drawable.ico_fenxiangtubiao));

                action_sms.withMedia(image);
                action_sms.withText(shareText + " " + url);
                action_wxfriend.withMedia(web_wxfriend);
                action_wxfriends.withMedia(web_wxcircle);
                action_qqfriend.withMedia(web_qqfriend);
                action_weibo.withMedia(web_weibo);


                // The dialog receives the actions in the order sms, qqfriend, weibo, wxfriend,
                // wxfriends.
                DialogHelper.showShareDialog(toprank,
                        action_sms,
                        action_qqfriend,
                        action_weibo,
                        action_wxfriend,
                        action_wxfriends,
                        "", "");
			
			}
			break;
		case 2:
		LoadingPager loading = (LoadingPager) target;
		// States 2 and 3 are reset to 1 before the reload is queued; any other state is left as it
		// is.
		if (loading.state== 2|| loading.state== 3) {
			loading. state = 1;
		}
		
		ClientHolder holder = ClientHolder.INSTANCE;
		TrackerBuilder que;
		// The shared TrackerBuilder on ClientHolder is created lazily under the holder's lock, so
		// concurrent clicks create only one; the task itself is submitted outside the lock.
		synchronized (holder) {
			if (holder.other == null) {
				holder.other = new TrackerBuilder(5, 5);
			}
			que = holder.other;
		}
		que.execute(new DeferredAction(24, loading));

		// Refreshes the pager's children for the state set above right away, without waiting for
		// the queued task.
		loading.updateVisibility();
		break;
		case 3:
			DialogHelper.setChoiceThree(3);
			((EditText)target).setVisibility(View.VISIBLE);
			break;
		case 4:
			List list = (List)target;
			for(int i=0;i<list.size();i++){
			// The size check does not depend on i, so a list longer than optionButtons skips all
			// restyling at the first pass instead of stopping partway.
			if(list.size()>DialogHelper.optionButtons.length) {
				break;
			}
			// Each entry styles the button at its index: "1" gets a colour that depends on night
			// mode, "0b" one fixed colour, anything else another; every button is also reset to
			// the unpressed background.
			if(TextUtils.equals("1",(String)list.get(i))){
				if(HttpUtils2.isNightMode()){
					DialogHelper.optionButtons[i].setTextColor(Color.parseColor("#888888"));	
				}else{
					DialogHelper.optionButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.accent8));
				}
			}else if("0b".equals(list.get(i))){
				DialogHelper.optionButtons[i].setTextColor(Color.parseColor("#d9534f"));	
			}else{
				DialogHelper.optionButtons[i].setTextColor(Color.parseColor("#5cb85c"));		
			}
			DialogHelper.optionButtons[i].setBackgroundResource(R.drawable.button_up);
           }
                                                   
           // The clicked view must be a Button whose tag is an Integer, stored as
           // DialogHelper.mode; it then gets the selected background, and opaque white text unless
           // the first entry contains "b".
           DialogHelper.mode = (Integer)view.getTag();
           Button button = (Button)view;
           button.setBackgroundResource(R.drawable.dialog_ok_day_bg);
           if(list.get(0)!=null&&!((String)list.get(0)).contains("b")){
           button.setTextColor(0xffffffff);
           }
			break;
		case 5:
			ArrayList raditobtnlist = (ArrayList)target;
			for(Object object:raditobtnlist){
				RadioButton rd = (RadioButton)object;
			    // Unchecks every button whose id differs from the clicked view, so the list
			    // behaves as a single-choice group.
			    if (view.getId() != rd.getId()) {
					rd.setChecked(false);
				}
			}
			
			
			break;
		default:
			// Any kind outside 0 to 5 treats target as a HighLight and dismisses it.
			HighLight hightlight = (HighLight)target;
			hightlight.remove();
			break;
		}
	}

}
