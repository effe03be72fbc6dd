/*
 * Returns the main-screen page for index 0 to 4. Each page is built with the activity on its first
 * request and then cached by index in a static map. The map is created lazily, so callers may set
 * it to null to force a rebuild.
 */
package page;

import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.base.impl.MessageListPage;

import java.util.HashMap;

import app.base.BaseActivity;
import app.base.BasePager;

/**
 * 主界面五个标签页的工厂：每页只建一次并缓存，cache 置空后（切换账号、重新登录）下次取时重建。
 */
public class PageFactory {

	public static HashMap<Integer, BasePager> cache;

	public static BasePager getPage(int index, BaseActivity activity) {
		if (cache == null) {
			cache = new HashMap<Integer, BasePager>();
		}
		// A cached page keeps the activity it was first built with, even when a later call passes
		// a different activity.
		BasePager page = cache.get(index);
		if (page == null) {
			switch (index) {
			case 0:
				page = new HomeCategoryFragment(activity);
				break;
			case 1:
				page = new HomePageView(activity);
				break;
			case 2:
				page = new HomePageView2(activity);
				break;
			case 3:
				page = new MessageListPage(activity);
				break;
			case 4:
				page = new MeFragment(activity);
				break;
			default:
				// An unknown index returns null and is not cached.
				return null;
			}
			cache.put(index, page);
		}
		return page;
	}
}
