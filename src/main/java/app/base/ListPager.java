package app.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

public abstract class ListPager extends BasePager
{
    public ListView listView;
    public JSONObject data;
    public LinearLayout emptyView;

    /**
     * Called once, when the first non-null data arrives through setData.
     */
    public abstract void onDataSet();

    /**
     * Does nothing, because this page shows only what is handed to it through setData.
     */
    @Override
    public final void loadData()
    {
    }

    @Override
    public final View createView()
    {
        View view = View.inflate(context, 2131427659, null);
        listView = (ListView)view.findViewById(2131231718);
        emptyView = (LinearLayout)view.findViewById(2131231552);
        TextView textView = (TextView)view.findViewById(2131232283);
        // The empty view starts hidden. Subclasses decide when to show it.
        emptyView.setVisibility(8);
        return view;
    }

    public final void setData(JSONObject jsonobject)
    {
        // Only the first data is used and later calls are ignored. A null argument leaves data
        // unset, so the next call is still accepted.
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
