/*
 * Base for pages that build their view in the constructor and fetch data later through loadData,
 * with a shared check on JSON replies.
 */
package app.base;

import android.text.TextUtils;
import android.view.View;

import app.common.util.BitmapHelper;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;

public abstract class BasePager
{
    public final BaseActivity context;
    public BitmapUtils bitmapUtils;
    public final int pageSize;
    public View view;

    public abstract View createView();

    public abstract void loadData();

    public BasePager(BaseActivity context)
    {
        bitmapUtils = BitmapHelper.create();
        pageSize = 20;
        this.context = context;
        // createView runs before any subclass constructor body, so it may use context and
        // pageSize, set just above, but no field a subclass constructor sets.
        view = createView();
    }

    /**
     * True only when status is "success" and nummax is true or a numeric string above zero, e.g.
     * "3" gives true and "0" false; a JSON number gives false, and a non-numeric string throws.
     */
    public final boolean isSuccess(JSONObject response)
    {
        if (TextUtils.equals(response.getString("status"), "success"))
        {
            Object nummax = response.get("nummax");
            if (nummax instanceof Boolean)
                return ((Boolean)nummax).booleanValue();
            if ((nummax instanceof String) && Integer.valueOf(nummax.toString()).intValue() > 0)
                return true;
        }
        return false;
    }
}
