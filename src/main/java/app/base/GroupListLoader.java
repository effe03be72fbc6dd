/*
 * Refresh and response handler for a ChoicePager: a pull-to-refresh reloads topics from page 1,
 * and a group-list response is parsed into the pager's groupRoot, fills the four header slots and
 * is cached. Every piece of state it touches lives on the pager, including the parsed root, paging
 * fields, header views and the pager's BitmapUtils.
 */
package app.base;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.domain.GetGroupRoot;

import java.util.List;

import app.common.util.CacheUtils;
import image.ImageUrlHelper;
import refresh.RefreshCallback;

public final class GroupListLoader implements RefreshCallback, OnSuccess {

    public final ChoicePager pager;

    public GroupListLoader(ChoicePager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        Log.v("BaseChoicePager", "重新刷新页面");
        // Refresh reloads topics, not groups, starting at page 1 with the pager's current type.
        pager.loadTopics(1, pager.getType());
    }

    @Override
    public void result(JSONObject result, String jString) {

        // Hidden on every response, before parsing, even when the data is rejected later.
        pager.emptyView.setVisibility(View.GONE);

        try {
            // groupRoot is replaced before any check, so a response that fails the count or size
            // test still overwrites the pager's previous root.
            pager.groupRoot = JSON.parseObject(jString, GetGroupRoot.class);
        } catch (Exception e) {
            // A parse failure requests the same group page and tag again and shows nothing.
            pager.loadGroups(pager.groupPage, pager.groupTag);
            return;
        }
        // Example: nummax "12" with three entries passes this check but fails the size test below,
        // so the headers and the cache stay unchanged.
        if (pager.groupRoot == null || pager.groupRoot.getNummax() == null) {
            return;
        }
        //数据加载完成，数量大于0才显示数据
        if (Integer.valueOf(pager.groupRoot.getNummax()) > 0 && pager.groupRoot.getGetGroup().size() >= 4) {
            // nummax arrives as a string and is parsed for the count. Entries 0 to 3 fill the four
            // header slots in order. The cache under "choicesGroups_" plus the type is written
            // only for a positive count with at least four entries.
            List<GetGroup> listTopic = pager.groupRoot.getGetGroup();
            String url = listTopic.get(0).getPic_url();
            pager.bitmapUtils.display(pager.headerImage1, ImageUrlHelper.resolveUrl(url));
            pager.statText1.setText(listTopic.get(0).getJoin_num());
            pager.headerText1.setText(listTopic.get(0).getName());
            pager.bitmapUtils.display(pager.headerImage2, ImageUrlHelper.resolveUrl(listTopic.get(1).getPic_url()));
            pager.statText2.setText(listTopic.get(1).getJoin_num());
            pager.headerText2.setText(listTopic.get(1).getName());
            pager.bitmapUtils.display(pager.headerImage3, ImageUrlHelper.resolveUrl(listTopic.get(2).getPic_url()));
            pager.statText3.setText(listTopic.get(2).getJoin_num());
            pager.headerText3.setText(listTopic.get(2).getName());
            pager.bitmapUtils.display(pager.headerImage4, ImageUrlHelper.resolveUrl(listTopic.get(3).getPic_url()));
            pager.statText4.setText(listTopic.get(3).getJoin_num());
            pager.headerText4.setText(listTopic.get(3).getName());

            //保存到缓存里
            CacheUtils.save(jString, "choicesGroups_".concat(pager.getType()));
        }

    }
}
