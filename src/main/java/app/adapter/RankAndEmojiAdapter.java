/*
 * Backs two unrelated lists with one BaseAdapter, chosen by the final kind field. Kind 0 shows
 * emoji tiles: each file name in items picks an asset folder, the decoded bitmap is cached in the
 * shared AppConstants.memoryCache under that name, and the text view records the asset path. Kind
 * 1 shows a ranking, reading RankInFriendsBean from items when mode is 0 and RankInOthersBean from
 * otherItems otherwise, with medals or numbered badges by position and avatars from the shared
 * BitmapUtils. The mutable field mode is the ranking source switch, and in kind 0 it is scratch
 * state rewritten on each bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.adapter.FaceGVAdapter;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.cysania.iq.client.domain.RankInFriendsBean;
import com.cysania.iq.client.domain.RankInOthersBean;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import app.base.ItemHolder;
import app.common.util.BitmapHelper;
import app.config.AppConstants;
import cache.LruMemoryCache;
import image.ImageUrlHelper;
import vip.FreeDateChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RankAndEmojiAdapter extends BaseAdapter {

	/**
	 * Fixed per instance: 0 for emoji tiles, 1 for rankings; every adapter method branches on it.
	 */
	public final int kind;

	/**
	 * Friends ranking: mode keeps its default of 0, so rows come from items.
	 */
	public RankAndEmojiAdapter(ActivityContext fragment, List<RankInFriendsBean> items)
	{
		kind = 1;
		context = fragment;
		this.items = items;
	}

	/**
	 * Holds an ActivityContext in ranking mode and a Context in emoji mode; getView casts it to
	 * match.
	 */
	public Object context;
	/**
	 * In ranking mode, 0 reads items and any other value reads otherItems; in emoji mode, getView
	 * overwrites it with the folder code of the name being bound.
	 */
	public int mode;
	public List items;
	public List otherItems;

	/**
	 * Other-users ranking: rows come from otherItems whenever i is non-zero.
	 */
	public RankAndEmojiAdapter(ActivityContext fragment, List<RankInOthersBean> itemList, int i)
	{
		kind = 1;
		context = fragment;
		mode = i;
		otherItems = itemList;
	}

	/**
	 * Emoji mode: the caller must set context to a Context and items to an ArrayList of String
	 * file names before the grid asks for a count or a view.
	 */
	public RankAndEmojiAdapter()
	{
		kind = 0;
	}

	@Override
	public int getCount()
	{
		switch (kind) {
		case 0:
			// Emoji mode needs items to be an ArrayList, since the cast fails for other List
			// types.
			return ((ArrayList) items).size();
		default:
			return mode == 0 ? items.size() : otherItems.size();
		}
	}

	@Override
	public Object getItem(int position)
	{
		switch (kind) {
		case 0:
			return ((ArrayList) items).get(position);
		default:
			// Ranking rows expose only their position, boxed as an Integer, not the bean.
			return position;
		}
	}

	@Override
	public long getItemId(int position)
	{
		switch (kind) {
		case 0:
			return position;
		default:
			return position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		switch (kind) {
		case 0:
			final Context mContext = (Context)context;
			List<String> data = (ArrayList<String>)items;
			IconTextHolder holder;
			
			if (convertView == null) {
				holder = new IconTextHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.face_img);
				holder.textView = (TextView) convertView.findViewById(R.id.face_text);
				convertView.setTag(holder);
			} else {
				holder = (IconTextHolder) convertView.getTag();
			}
			// Names are matched by substring in this order, and each match overwrites mode and the
			// text, so the last matching marker wins; a name that matches none keeps the mode left
			// by the previous bind. E.g. "b_01.png" sets mode 1 and the text
			// "imagespng/bobo/b_01.png".
			try {
				String name = data.get(position);
				if(name.contains("C_0")){
					mode=2;
					holder.textView.setText("imagespng/babycat/"+(String) items.get(position));
				}
				if(name.contains("b_0")){
					mode=1;
					holder.textView.setText("imagespng/bobo/"+(String) items.get(position));
				}
				if(name.contains("i_f")){
					mode=3;
					holder.textView.setText("imagespng/face/"+(String) items.get(position));
				}
				if(name.contains("j_0")){
					mode=4;
					holder.textView.setText("imagespng/jx2/"+(String) items.get(position));
				}
				if(name.contains("w_0")){
					mode=7;
					holder.textView.setText("imagespng/ldw/"+(String) items.get(position));
				}
				if(name.contains("t_0")){
					mode=5;
					holder.textView.setText("imagespng/tsj/"+(String) items.get(position));
				}
				if(name.contains("y_0")){
					mode=6;
					holder.textView.setText("imagespng/youa/"+(String) items.get(position));
				}
				if(name.contains("blank")){
					mode=8;
					holder.textView.setText("blank");
				}
				// The cache key is the bare file name from items, without the folder prefix.
				LruMemoryCache memoryCache=AppConstants.memoryCache;
				String key=(String) items.get(position);
				// takes the cache lock once before reading
				synchronized (memoryCache) {
				}
				Bitmap b=memoryCache.get(key);
				// On a miss, the bitmap is decoded from the asset folder chosen by mode; mode 8
				// uses a fixed transparent image for blank tiles, and a mode outside 1 to 8 leaves
				// b null.
				if(null==b){
				    switch(mode){
				    case 1:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/bobo/"+(String) items.get(position));
						holder.textView.setText("imagespng/bobo/"+(String) items.get(position));
						break;
				    case 2:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/babycat/"+(String) items.get(position));
						holder.textView.setText("imagespng/babycat/"+(String) items.get(position));
						break;
				    case 3:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/face/"+(String) items.get(position));
						holder.textView.setText("imagespng/face/"+(String) items.get(position));
						break;
				    case 4:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/jx2/"+(String) items.get(position));
						holder.textView.setText("imagespng/jx2/"+(String) items.get(position));
						break;
				    case 5:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/tsj/"+(String) items.get(position));
						holder.textView.setText("imagespng/tsj/"+(String) items.get(position));
						break;
				    case 6:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/youa/"+(String) items.get(position));
						holder.textView.setText("imagespng/youa/"+(String) items.get(position));
						break;
				    case 7:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/ldw/"+(String) items.get(position));
						holder.textView.setText("imagespng/ldw/"+(String) items.get(position));
						break;
				    case 8:
						b = FaceGVAdapter.decodeAsset(mContext, "imagespng/50_transparent.png");
						holder.textView.setText("blank");
				    }
				    // Null bitmaps and empty keys are not cached.
				    if (!TextUtils.isEmpty(key) && b != null) {
				        memoryCache.put(key, b);
				    }
				}
				holder.iconView.setImageBitmap(b);
			} catch (IOException e) {
				// An IOException in the block is printed, and the row is returned without a new
				// bitmap on its icon.
				e.printStackTrace();
			}

			return convertView;
		default:
			ItemHolder viewHolder;
			ActivityContext rankInFriends = (ActivityContext)context;
			if (convertView == null) {
				convertView = View.inflate(rankInFriends.context, R.layout.item_viptop_rank, null);
				viewHolder = new ItemHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_exp);
				viewHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_rank_num);
				viewHolder.avatar = (CircularImage) convertView.findViewById(R.id.civ_touxiang);
				viewHolder.iconView1 = (ImageView) convertView.findViewById(R.id.iv_is_me);
				viewHolder.iconView2 = (ImageView) convertView.findViewById(R.id.iv_otf);
				viewHolder.iconView3 = (ImageView) convertView.findViewById(R.id.iv_vip);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemHolder) convertView.getTag();
			}
	
			String urlId = "";
			
			if (mode == 0) {
				RankInFriendsBean rankInFriendsBean = (RankInFriendsBean) items.get(position);
	
				viewHolder.nameView.setText(rankInFriendsBean.getUsername());
				viewHolder.levelView.setText("经验值:" + rankInFriendsBean.getExp());
	
				urlId = rankInFriendsBean.getImage_id();
	
				if (TextUtils.equals("vip", rankInFriendsBean.getType())) {
					viewHolder.iconView2.setVisibility(View.VISIBLE);
				} else {
					viewHolder.iconView2.setVisibility(View.GONE);
				}
				
				int freeState = FreeDateChecker.getFreeState(rankInFriendsBean.getSee_answer_free_date());
	
				if (freeState == 0) {
					viewHolder.iconView3.setVisibility(View.GONE);
				} else if (freeState == 1) {
					viewHolder.iconView3.setVisibility(View.VISIBLE);
					viewHolder.iconView3.setImageResource(R.drawable.icon_silvercrown_s);
				} else if (freeState == 2) {
					viewHolder.iconView3.setVisibility(View.VISIBLE);
					viewHolder.iconView3.setImageResource(R.drawable.icon_goldcrown_s);
				}
				// The is-me marker is touched only for the "friend" type key, and it shows when
				// the row's user_id equals AppConstants.stateFlag.
				if ("friend".equals(rankInFriends.getTypeKey())) {
					if (TextUtils.equals(rankInFriendsBean.getUser_id(), AppConstants.stateFlag)) {
						viewHolder.iconView1.setVisibility(View.VISIBLE);
					} else {
						viewHolder.iconView1.setVisibility(View.GONE);
					}
				}
			} else {
				RankInOthersBean rankInOthersBean = (RankInOthersBean) otherItems.get(position);
	
				viewHolder.nameView.setText(rankInOthersBean.getUsername());
	
				String rtExp = rankInOthersBean.getRt_exp();
	
				// Other rankings put a plus sign before the experience value, unlike the friends
				// list.
				viewHolder.levelView.setText("经验值:+" + rtExp);
				urlId = rankInOthersBean.getImage_id();
	
				if (TextUtils.equals("vip", rankInOthersBean.getType())) {
					viewHolder.iconView2.setVisibility(View.VISIBLE);
				} else {
					viewHolder.iconView2.setVisibility(View.GONE);
				}
				
				int freeState = FreeDateChecker.getFreeState(rankInOthersBean.getSee_answer_free_date());
				
				if (freeState == 0) {
					viewHolder.iconView3.setVisibility(View.GONE);
				} else if (freeState == 1) {
					viewHolder.iconView3.setVisibility(View.VISIBLE);
					viewHolder.iconView3.setImageResource(R.drawable.icon_silvercrown_s);
				} else if (freeState == 2) {
					viewHolder.iconView3.setVisibility(View.VISIBLE);
					viewHolder.iconView3.setImageResource(R.drawable.icon_goldcrown_s);
				}
			}
			
			// Positions 0 to 2 get medal images with no text; later rows show position + 1 on a
			// background chosen by the rank's digit count: positions 3 to 8 (ranks 4 to 9) use
			// bg_ranking_1, 9 to 98 (ranks 10 to 99) use bg_ranking_2, and 99 upward use
			// bg_ranking_3. E.g. position 9 shows "10" on bg_ranking_2.
			if (position == 0) {
				viewHolder.scoreView.setBackgroundResource(R.drawable.icon_ranking_1);
				viewHolder.scoreView.setText("");
			} else if (position == 1) {
				viewHolder.scoreView.setBackgroundResource(R.drawable.icon_ranking_2);
				viewHolder.scoreView.setText("");
			} else if (position == 2) {
				viewHolder.scoreView.setBackgroundResource(R.drawable.icon_ranking_3);
				viewHolder.scoreView.setText("");
			} else {
				if (position < 9) {
					viewHolder.scoreView.setBackgroundResource(R.drawable.bg_ranking_1);
				} else if (position < 99) {
					viewHolder.scoreView.setBackgroundResource(R.drawable.bg_ranking_2);
				} else {
					viewHolder.scoreView.setBackgroundResource(R.drawable.bg_ranking_3);
				}
				viewHolder.scoreView.setText(position + 1 + "");
			}
			// The shared BitmapUtils is fetched on every bind and loads the avatar URL built from
			// the row's image id.
			BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
			String s = ImageUrlHelper.getAvatarUrl(urlId);
			bitmapUtils.display( viewHolder.avatar, s );
	
			return convertView;
		}
	}
}
