/*
 * Handles the string reply to a follow request made from a contact row. The reply is parsed as
 * JSON. On a successmutual status it marks the contact's model as state 2 and restyles that row's
 * follow button. On overlimit it shows the limit taken from maxfollow. It reaches the
 * ContactAdapter, list index and ContactViewHolder through the owning listener's target, index and
 * payload.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.MultiActionClickListener;
import com.cysania.iq.client.domain.SortModel;
import app.config.AppConstants;
import callback.StringResultListener;
import toast.ToastUtil;

/**
 * 关注联系人结果的动作类
 */
public final class FollowResultCallback
  implements StringResultListener
{
  /**
   * A value of 0 takes the first branch and any other value takes the default branch, which
   * differs only in setting the notifications flag first.
   */
  public final int callbackType;
  public final MultiActionClickListener owner;

  public FollowResultCallback(MultiActionClickListener owner, int aType)
  {
    this.callbackType = aType;
    this.owner = owner;
  }

  @Override
  public void result(String str)
  {
    JSONObject json;
    String status;
    switch (callbackType)
    {
      case 0:
      {
        MultiActionClickListener owner = this.owner;
        try
        {
          json = new JSONObject();
          json = JSON.parseObject(str);
          // A reply that parses to null is treated like unparseable text: str_1616 is shown and
          // nothing else changes.
          if (json == null) throw new IllegalStateException("empty reply");
        }
        catch (Exception e)
        {
          ToastUtil.showToast(((ContactAdapter)owner.target).context.getString(R.string.str_1616));
          return;
        }
        status = json.getString("status");
        // Setting the model to 2 keeps the mutual state when getView rebinds this row. The button
        // is also restyled at once, using the same resources getView uses for state 2.
        if ("successmutual".equals(status))
        {
          ((SortModel)((ContactAdapter)owner.target).contacts.get(owner.index)).setFollow_state("2");
          ((ContactViewHolder)owner.payload).followButton.setText(((ContactAdapter)owner.target).context.getString(R.string.str_1612));
          Drawable background = ((ContactAdapter)owner.target).context.getDrawable(R.drawable.selector_bt_follow_each);
          ColorStateList textColor = ((ContactAdapter)owner.target).context.getResources().getColorStateList(R.drawable.selector_text_follow_each);
          if (background != null) {
        	  ((ContactViewHolder)owner.payload).followButton.setBackground(background);
          }
          if (textColor != null) {
        	  ((ContactViewHolder)owner.payload).followButton.setTextColor(textColor);
          }
          ToastUtil.showToast("关注成功");
        }
        // This is checked separately from successmutual, and the reply must carry maxfollow, which
        // is appended to the str_665 text. Any other status changes nothing.
        if ("overlimit".equals(status)) {
        	ToastUtil.showToast(((ContactAdapter)owner.target).context.getString(R.string.str_665) + json.get("maxfollow").toString());
        }

        return;
      }
      default:
      {
        MultiActionClickListener owner2 = this.owner;
    	// The flag is set before parsing, so it is true even when the reply fails to parse.
    	AppConstants.notificationsEnabled = true;

        try
        {
          json = new JSONObject();
          json = JSON.parseObject(str);
          if (json == null) throw new IllegalStateException("empty reply");
        }
        catch (Exception e)
        {
          ToastUtil.showToast(((ContactAdapter)owner2.target).context.getString(R.string.str_1616));
          return;
        }
        status = json.getString("status");
        if ("successmutual".equals(status))
        {
          ((SortModel)((ContactAdapter)owner2.target).contacts.get(owner2.index)).setFollow_state("2");
          ((ContactViewHolder)owner2.payload).followButton.setText(((ContactAdapter)owner2.target).context.getString(R.string.str_1612));
          Drawable background = ((ContactAdapter)owner2.target).context.getDrawable(R.drawable.selector_bt_follow_each);
          ColorStateList colorStateList = ((ContactAdapter)owner2.target).context.getResources().getColorStateList(R.drawable.selector_text_follow_each);
          if (background != null) {
        	  ((ContactViewHolder)owner2.payload).followButton.setBackground(background);
          }
          if (colorStateList != null) {
        	  ((ContactViewHolder)owner2.payload).followButton.setTextColor(colorStateList);
          }
          ToastUtil.showToast("关注成功");
        }
        if ("overlimit".equals(status)) {
        	ToastUtil.showToast(((ContactAdapter)owner2.target).context.getString(R.string.str_665) + json.get("maxfollow").toString());
        }
        return;
      }
    }
  }
}
