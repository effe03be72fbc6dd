/*
 * Moves a LoadingPager one loading state forward and redraws it: state 1 sets 2, 2 sets 3, 3 sets
 * 4, and then updateVisibility runs.
 */
package app.base;

import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.base.LoadingPager;

public final class LoadingStateRunnable
    implements Runnable
{

    public LoadingStateRunnable(DeferredAction deferredaction, int i)
    {
        host = deferredaction;
        state = i;
    }

    @Override
    public final void run()
    {
        int i = state;
        LoadingPager loadingpager;
        int j;
        switch (i)
        {
        case 0:
            return;

        case 1:
            // host.target must be a LoadingPager, or the cast throws.
            loadingpager = (LoadingPager)host.target;
            j = 2;
            break;

        case 2:
            loadingpager = (LoadingPager)host.target;
            j = 3;
            break;

        case 3:
            loadingpager = (LoadingPager)host.target;
            j = 4;
            break;

        // Any state value other than 0 to 3 ends in an exception before the pager is changed.
        default:
            loadingpager = (LoadingPager)host.target;
            throw null;
        }
        loadingpager.state = j;
        loadingpager.updateVisibility();
    }

    public final DeferredAction host;
    public final int state;
}
