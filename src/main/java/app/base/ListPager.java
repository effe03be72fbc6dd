/*
 * Page whose content comes from outside: createView inflates a list with its lock layout hidden,
 * loadData does nothing, and setData keeps the first non-null object and then calls the subclass's
 * onDataSet to fill the list.
 */
package app.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.cysania.iq.client.R;
public abstract class ListPager extends BasePager
{
    public ListView listView;
    public JSONObject data;
    public LinearLayout emptyView;

    public abstract void onDataSet();

    @Override
    public final void loadData()
    {
    }

    @Override
    public final View createView()
    {
        View view = View.inflate(context, R.layout.page_task_list, null);
        listView = (ListView)view.findViewById(R.id.lv_task);
        emptyView = (LinearLayout)view.findViewById(R.id.ll_lock);
        TextView textView = (TextView)view.findViewById(R.id.tv_desc);
        emptyView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Only the first non-null object is kept; null is ignored without using up that slot, and
     * every later object is dropped without calling onDataSet.
     */
    public final void setData(JSONObject jsonobject)
    {
        if (data != null || jsonobject == null)
        {
            return;
        } else
        {
            data = jsonobject;
            onDataSet();
            return;
        }
    }

    public ListPager(BaseActivity context)
    {
        super(context);
    }
}
