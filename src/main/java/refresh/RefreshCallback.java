package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新回调：实现者直接交给 SwipeRefreshLayout.setOnRefreshListener，下拉时调用 onRefresh()。
 */
public interface RefreshCallback extends SwipeRefreshLayout.OnRefreshListener {
}
