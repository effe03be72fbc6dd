/*
 * Sends a vote for a discussion comment or a group comment when clicked. The first constructor
 * serves DiscussAdapter rows with flag 0 or 1. The second fixes flag 2 and swaps the field roles,
 * storing the Comments object in holder and the view holder in data. Flag 2 posts the vote itself,
 * for the comment at position in the adapter's comments list.
 */
package app.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.QuestionDisCussInfo;

import net.ellazo.ApiClient;
import app.client.net.TaggedHolder;
import app.config.AppConstants;
import app.transport.ClientHelper;

/** 点赞点击监听器 */
public final class VoteClickListener implements View.OnClickListener {

	/** 数据下标 */
	public final int index;

	/** flag 为 0/1 时为讨论数据，否则为评论的视图持有者 */
	public final Object data;

	/** 所属适配器 */
	public final BaseAdapter adapter;

	/** flag 为 0/1 时为列表项视图持有者，否则为评论数据 */
	public final Object holder;

	/** 列表项位置 */
	public final int position;

	/** 标识符 */
	public final int flag;

	public VoteClickListener(DiscussAdapter adapter, int position, int index, DiscussViewHolder holder,
			QuestionDisCussInfo data, int flag) {
		this.flag = flag;
		this.adapter = adapter;
		this.position = position;
		this.index = index;
		this.holder = holder;
		this.data = data;
	}

	public VoteClickListener(CommentAdapter adapter, Comments comment, int position,
			CommentItemHolder viewHolder, int index) {
		this.flag = 2;
		this.adapter = adapter;
		this.holder = comment;
		this.position = position;
		this.data = viewHolder;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Flags 0 and 1 come from the count text and the icon of a DiscussAdapter row, and both
		// take the same path.
		switch (flag) {
		case 0: {
			/** 投票评论 */
			DiscussAdapter adapter = (DiscussAdapter) this.adapter;
			DiscussViewHolder holder = (DiscussViewHolder) this.holder;
			QuestionDisCussInfo item = (QuestionDisCussInfo) this.data;
			DiscussAdapter.voteComment(adapter, position, index, holder, item);
			break;
		}
		case 1: {
			/** 投票评论 */
			DiscussAdapter adapter = (DiscussAdapter) this.adapter;
			DiscussViewHolder holder = (DiscussViewHolder) this.holder;
			QuestionDisCussInfo item = (QuestionDisCussInfo) this.data;
			DiscussAdapter.voteComment(adapter, position, index, holder, item);
			break;
		}
		default:
			// Sends the vote only while isGuest is false and the comment status is "0".
			// Otherwise the click does nothing.
			if (!AppConstants.isGuest
					&& "0".equals(((Comments) holder).getStatus())) {
				/** 投票评论 */
				String id = ((CommentAdapter) adapter).comments
						.get(position).getC_id();
				TaggedHolder handler = new TaggedHolder(13, this);
				ClientHelper errorListener = new ClientHelper(8);
				// charset is a static field, so it is set just before each send.
				ApiClient.charset = "utf-8";
				ApiClient.requestTwoPairs("/group/commentdeal?p=1", "id", id,
						"action", "vote", handler, errorListener);
			}
			break;
		}
	}
}
