/*
 * A Runnable that records one statistic: run formats level1 through the state's reporter and
 * appends the result with level2 through AppUtils.appendStat.
 */
package album;

import android.content.Context;

import app.state.ActivityState;
import toast.ToastUtil;

/**
 * Stashes one statistic record of a business call in the background (util.AppUtils.stashStatistic).
 */
public class AlbumViewHolder implements Runnable {

    private final Context context;
    private final String level1;
    private final String level2;
    private final ActivityState state;

    public AlbumViewHolder(Context context, String level1, String level2, ActivityState state) {
        this.context = context;
        this.level1 = level1;
        this.level2 = level2;
        this.state = state;
    }

    @Override
    public void run() {
        // Any Throwable from formatting or appending goes only to ToastUtil.logError, so the
        // thread that runs this task never sees the failure.
        try {
            app.common.util.AppUtils.appendStat(context, state.reporter.formatKey(level1), level2);
        } catch (Throwable e) {
            ToastUtil.logError(e);
        }
    }
}
