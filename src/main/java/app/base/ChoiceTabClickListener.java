/*
 * Each instance is bound to one pager and a fixed mode at construction, so every tab gets its own
 * listener and a click only dispatches on that stored mode.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.RecommendGroupsActivity;

import app.util3.NetworkUtil;
import toast.ToastUtil;

/**
 * ChoicePager 推荐页面点击事件监听器
 * <p>
 * 共 5 种点击行为：
 * <ul>
 *   <li><b>mode 0 / 1 / 2 / 3</b> — 调用 {@link ChoicePager#openGroupTopics(int)} 传入 0~3</li>
 *   <li><b>default</b> — 网络可用时跳转到 {@link RecommendGroupsActivity}</li>
 * </ul>
 *
 * @see ChoicePager
 * @see RecommendGroupsActivity
 */
public final class ChoiceTabClickListener implements View.OnClickListener{

    public final int mode;
    public final ChoicePager pager;

    public ChoiceTabClickListener(ChoicePager pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }
    @Override
    public final void onClick(View view) {

        // Example: mode 2 calls openGroupTopics(2); mode 4, -1 or any other value falls to the
        // default branch.
        switch (mode) {
            case 0:
                pager.openGroupTopics(0);
                break;
            case 1:
                pager.openGroupTopics(1);
                break;
            case 2:
                pager.openGroupTopics(2);
                break;
            case 3:
                pager.openGroupTopics(3);
                break;
            default:
                // The pager's stored context serves both for the error string and to start the
                // activity; the type extra is read from pager.getType() at click time, not when
                // the listener is built.
                Context context = pager.context;
                if (!NetworkUtil.isNetworkAvailable()) {
                    // 当前网络不可用
                    ToastUtil.show(context.getString(R.string.general_net_error));
                } else {
                    // 推荐群组点击事件
                    Intent intent = new Intent(context, RecommendGroupsActivity.class);
                    intent.putExtra("type", pager.getType());
                    context.startActivity(intent);
                }
                break;
        }

    }
}
