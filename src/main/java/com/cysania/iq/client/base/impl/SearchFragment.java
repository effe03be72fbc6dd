/*
 * Search results view. update records the query and either shows the header panel for a keyword
 * made of "#" and digits, or requests page 1 of a search. requestSearch GBK-encodes the keyword,
 * logs an analytics event with the raw keyword and calls ApiClient.search with two
 * GroupTopicsCallback instances, one bound to the requested page.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;
import app.base.BaseView;
import compat.ColorUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class SearchFragment extends BaseView
{
  /**
   * GBK form of the last keyword that encoded, sent as the search key.
   */
  public String encodedKey;
  public ActivityListAdapter adapter;
  public List results;
  public int page;
  public String keyword;
  public String type;
  public View rootView;
  /**
   * Panel hidden at the start of every update and shown only for a "#" and digits keyword.
   */
  public LinearLayout header;
  public RelativeLayout footerView;
  public ListView listView;
  public boolean pending = false;
  public boolean searching = false;

  public SearchFragment(Activity activity)
  {
    super(activity);
  }

  @Override
  public final void update(String keyword, String type)
  {
    this.keyword = keyword;
    this.type = type;
    // Both flags are set on every update, whichever branch follows.
    this.searching = true;
    this.pending = true;
    this.header.setVisibility(View.INVISIBLE);
    // A query like "#123" is not sent as a search
    if (Pattern.compile("^#[0-9]+").matcher(keyword).matches())
    {
      this.header.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
      // Clearing results and notifying the adapter empties any list from an earlier search.
      if (this.adapter != null)
      {
        this.results = null;
        this.adapter.notifyDataSetChanged();
      }
    }
    else
    {
      this.listView.setVisibility(View.VISIBLE);
      requestSearch(1, keyword, type);
    }
  }

  @Override
  public final View createView()
  {
    this.rootView = View.inflate(BaseApplication.instance, R.layout.search_list_layout, null);
    this.header = ((LinearLayout)this.rootView.findViewById(R.id.no_fav_layout));
    this.listView = ((ListView)this.rootView.findViewById(R.id.pull_refresh_list));
    this.footerView = ((RelativeLayout)View.inflate(this.activity, R.layout.load_more_list_view_footer, null));
    ((CircularProgressView)this.footerView.findViewById(R.id.more_pb)).setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
    ((TextView)this.footerView.findViewById(R.id.more_tv)).setVisibility(View.GONE);
    this.listView.setOnItemClickListener(new ListItemClickHandler(3, this));
    this.listView.setOnScrollListener(new PagingScrollListener(2, this));
    return this.rootView;
  }

  public final void requestSearch(int page, String keyword, String type)
  {
    // The page is stored before the request, so callbacks can read which page was asked for.
    this.page = page;
    try
    {
      // A space becomes '+', so "a b" is sent as "a+b". If encoding fails, the earlier encodedKey
      // is reused.
      this.encodedKey = URLEncoder.encode(keyword, "gbk");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    // Copying the singleton map gives the event call a mutable HashMap holding the raw, unencoded
    // keyword.
    HashMap map = new HashMap(java.util.Collections.singletonMap("key", keyword));
    MobclickAgent.onEvent(this.activity, "33iq_search", map);
    ApiClient.search(type, this.encodedKey, String.valueOf(page), new GroupTopicsCallback(this, page), new GroupTopicsCallback(this));
  }
}
