package app.base;

import android.util.Log;
import android.view.View;

import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import refresh.RefreshCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.impl.ActivityContext;
import toast.ToastUtil;

/**
 * Handles pull-to-refresh and the rank list response for an ActivityContext page.
 */
public final class ChoiceRefreshCallback
    implements RefreshCallback, OnSuccess, OnFailure
{

    public ChoiceRefreshCallback(ActivityContext contextin)
    {
        pager = contextin;
    }

    @Override
    public void onRefresh()
    {
        Log.v("BaseChoicePager", "\u91CD\u65B0\u5237\u65B0\u9875\u9762");
        ActivityContext pager1 = pager;
        pager1.footerProgress.setVisibility(View.GONE);
        pager1.footerText.setVisibility(View.GONE);
        // The "friend" and "level" types keep their rows in friendList. Every other type uses
        // otherList.
        if ("friend".equals(pager1.getTypeKey()) || "level".equals(pager1.getTypeKey()))
        {
            if (pager1.friendList != null)
                pager1.friendList.clear();
            // The adapter is notified right after clearing, so the old rows disappear before the
            // reload finishes.
            if (pager1.adapter != null)
                pager1.adapter.notifyDataSetChanged();
        } else
        {
            if (pager1.otherList != null)
                pager1.otherList.clear();
            if (pager1.adapter != null)
                pager1.adapter.notifyDataSetChanged();
        }
        // forceReload is set so that loadData() fetches the data again instead of stopping early.
        pager1.forceReload = true;
        pager1.loadData();
    }

    @Override
    public void result(JSONObject jsonobject, String s)
    {
        ActivityContext pager1 = pager;
        pager1.loadingProgress.setVisibility(View.GONE);
        pager1.footerProgress.setVisibility(View.VISIBLE);
        pager1.refreshLayout.setRefreshing(false);
        pager1.noMoreData = false;
        JSONObject jsonobject1;
        try
        {
            jsonobject1 = JSON.parseObject(s);
        }
        catch (Exception exception)
        {
            // Each parse failure lowers threshold by one and retries the same page while threshold
            // stays above 0. For example, with threshold 3 the page is fetched at most three
            // times. forceReload lets the retry past the same-page check.
            pager1.threshold--;
            exception.printStackTrace();
            if (pager1.threshold > 0)
            {
                pager1.forceReload = true;
                pager1.requestPage(pager1.currentPage);
            }
            return;
        }
        String s1 = jsonobject1.getString("status");
        // tops "false" means the last page was reached. This is checked before status, so the data
        // is neither cached nor parsed.
        if("false".equals(jsonobject1.getString("tops")))
        {
            pager1.noMoreData = true;
            pager1.footerProgress.setVisibility(View.GONE);
            pager1.footerText.setVisibility(View.VISIBLE);
            return;
        }
        if ("success".equals(s1))
        {
            // The raw response is cached under the key "topRank_" plus the type key, and only when
            // status is "success".
            CacheUtils.save(s, BitmapHelper.cacheDir, "topRank_".concat(pager1.getTypeKey()));
            // Page 1 takes the place of the rows shown from the cache instead of following them.
            if (page == pager1.firstPage)
            {
                if (pager1.friendList != null)
                    pager1.friendList.clear();
                if (pager1.otherList != null)
                    pager1.otherList.clear();
            }
            pager1.parseRankResponse(jsonobject1, s);
        }
    }

    @Override
    public void error(int i, String s)
    {
        // The spinner stops and the failed page is asked for again by the next pull or scroll to
        // the footer.
        ActivityContext pager1 = pager;
        pager1.loadingProgress.setVisibility(View.GONE);
        pager1.refreshLayout.setRefreshing(false);
        pager1.noMoreData = false;
        pager1.currentPage = page - 1;
        ToastUtil.show(s);
    }

    /**
     * tag is accepted but not stored; index is the page asked for.
     */
    public ChoiceRefreshCallback(ActivityContext contextin, String tag, int index)
    {
        pager = contextin;
        page = index;
    }

    public final ActivityContext pager;
    public int page;
}
