/*
 * Paged list of one category's questions, loaded cache first and then from the network. loadData
 * shows any cached copy of the start page at once and always requests that page too. loadPage
 * posts the page, a page size of 10 and a tag, and hands the reply to showQuestions. showQuestions
 * replaces the list on the first result or on page 1, and appends later pages. It clears loading,
 * then sets it again and shows the end-of-list footer text once a page brings fewer than 10
 * questions.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.CollectQuesInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;
import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.listener.ScrollToTopListener;
import app.ui.ResponseHandler;
import app.net.NetworkHelper;
import app.util3.NetworkUtil;
import compat.ColorUtils;
import toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public final class QuestionListFragment
  extends BasePager
  implements ScrollToTopListener
{
  /**
   * Category name, used both in the cache key and as the tag sent to the server.
   */
  public String category;
  public ListView listView;
  public String requestUrl;
  public int currentPage;
  /**
   * Page that loadData reads from cache and requests first.
   */
  public int startPage;
  public List questionList;
  public MultiViewAdapter adapter;
  public boolean loading;
  public LinearLayout emptyLayout;
  public boolean checkMediaEnable;
  public RelativeLayout footerView;
  public CircularProgressView footerProgress;
  public TextView footerText;
  public View indicatorView;
  public CircularProgressView loadingProgress;
  public String tag;

  public QuestionListFragment(BaseActivity context)
  {
    super(context);
  }

  /**
   * Takes the JSON for one page and chooses among three cases: no adapter yet (first result,
   * whatever the page), a page above 1 (append), or page 1 again (refresh).
   */
  public final void showQuestions(int page, String json)
  {
    this.footerProgress.setVisibility(View.GONE);
    this.checkMediaEnable = true;
    this.loading = false;
    this.currentPage = page;
    try
    {
      // The first result builds the adapter, so a cached page shown by loadData makes the network
      // reply for page 1 take the refresh branch.
      if (this.adapter == null)
      {
        this.questionList = JSON.parseObject(json, CollectQuesInfo.class).getQuestions();
        this.adapter = new MultiViewAdapter(0, this);
        this.listView.setAdapter(this.adapter);
        // Fewer than a full page means there is nothing more to load
        if (this.questionList.size() < 10)
        {
          this.footerProgress.setVisibility(View.GONE);
          this.footerText.setVisibility(View.VISIBLE);
          this.loading = true;
        }
      }
      else if (page != 1)
      {
        // For example, 20 questions held plus a page 3 of 7 gives 27, and since 7 < 10 the
        // end-of-list text appears.
        List<Questions> questions = JSON.parseObject(json, CollectQuesInfo.class).getQuestions();
        this.questionList.size();
        this.questionList.addAll(questions);
        this.questionList.size();
        this.adapter.notifyDataSetChanged();
        if (questions.size() < 10)
        {
          this.footerProgress.setVisibility(View.GONE);
          this.footerText.setVisibility(View.VISIBLE);
          this.loading = true;
        }
      }
      else
      {
        // A page-1 reply replaces the whole list rather than appending, so any later pages already
        // loaded are dropped.
        this.questionList = JSON.parseObject(json, CollectQuesInfo.class).getQuestions();
        this.adapter.notifyDataSetChanged();
        if (this.questionList.size() < 10)
        {
          this.footerProgress.setVisibility(View.GONE);
          this.footerText.setVisibility(View.VISIBLE);
          this.loading = true;
        }
      }
      this.adapter.getCount();
    }
    catch (Exception e)
    {
      ToastUtil.show("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
      e.printStackTrace();
    }
    // Hides the footer spinner on the error path too.
    this.footerProgress.setVisibility(View.GONE);
  }

  @Override
  public final void scrollToTop()
  {
    if (this.listView != null)
      this.listView.smoothScrollToPosition(0);
  }

  @Override
  public final void loadData()
  {
    String cacheDir = BitmapHelper.cacheDir;
    int page = this.startPage;
    // The key has the form "quesColl_<page>_<category>", for example "quesColl_1_abc" for start
    // page 1 and category "abc".
    StringBuilder key = new StringBuilder("quesColl_");
    key.append(page);
    key.append("_");
    key.append(this.category);
    String cached = CacheUtils.getCache(cacheDir, key.toString(), false);
    if (cached != null)
      showQuestions(page, cached);
    // The request runs even on a cache hit, so the cached page is only shown until the reply
    // replaces it.
    loadPage(page, this.category);
  }

  @Override
  public final View createView()
  {
    BaseActivity activity = this.context;
    View view = View.inflate(activity, R.layout.pull_to_refresh_list, null);
    this.listView = ((ListView)view.findViewById(R.id.pull_to_refresh_listview));
    this.emptyLayout = ((LinearLayout)view.findViewById(R.id.no_fav_layout));
    this.indicatorView = view.findViewById(R.id.iv);
    this.indicatorView.setVisibility(View.VISIBLE);
    // Footer holding the load-more spinner and the end-of-list text.
    this.footerView = ((RelativeLayout)View.inflate(activity, R.layout.load_more_list_view_footer, null));
    this.footerProgress = ((CircularProgressView)this.footerView.findViewById(R.id.more_pb));
    this.footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
    // Looks up more_pb in the main layout, while footerProgress takes the view with the same id
    // from the footer.
    this.loadingProgress = ((CircularProgressView)view.findViewById(R.id.more_pb));
    this.loadingProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
    this.loadingProgress.setVisibility(View.VISIBLE);
    this.footerText = ((TextView)this.footerView.findViewById(R.id.more_tv));
    this.footerText.setVisibility(View.GONE);
    // The footer is added before any adapter is set, which older Android versions require for list
    // footers.
    this.listView.addFooterView(this.footerView);
    this.listView.setOnScrollListener(new PagingScrollListener(6, this));
    this.listView.setOnItemClickListener(new ListItemClickHandler(8, this));
    return view;
  }

  public final void loadPage(int page, String name)
  {
    // The footer spinner shows only when a network is available, and the end-of-list text is
    // cleared for the new request.
    if (!NetworkUtil.isNetworkAvailable())
      this.footerProgress.setVisibility(View.GONE);
    else
      this.footerProgress.setVisibility(View.VISIBLE);
    this.footerText.setVisibility(View.GONE);
    RequestParams params = new RequestParams("gbk");
    params.addBodyParameter("page", page + "");
    // The page size of 10 matches the fewer-than-10 checks in showQuestions that mark the end of
    // the list.
    params.addBodyParameter("pagesize", "10");
    // This name sends no tag parameter at all, so the server is asked for every question; tag only
    // records it.
    if (name.equals("\u5168\u90e8\u9898\u76ee"))
    {
      this.tag = "\u5168\u90e8\u9898\u76ee";
    }
    else
    {
      try
      {
        // Some category names are sent to the server under another tag
        if (TextUtils.equals("\u4fa6\u63a2\u8c1c\u8bed", name))
          name = "\u4fa6\u63a2\u63a8\u7406";
        String tagName = name;
        if (TextUtils.equals("\u731c\u8c1c\u5927\u5168", name))
          tagName = "\u8c1c\u8bed\u5927\u5168";
        // Decodes any %XX sequences in the name as GBK, and turns '+' into a space. If the charset
        // is unsupported, no tag is sent and tag keeps its old value.
        this.tag = URLDecoder.decode(tagName, "gbk");
        params.addBodyParameter("tag", this.tag);
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    // The page number goes with this fragment into the response handler, and showQuestions stores
    // it as currentPage.
    NetworkHelper.sendPost(this.context, this.requestUrl, params, new ResponseHandler(this, page, 15), new ResultDispatcher(6, this));
  }
}
