package app.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.cysania.iq.client.activities.ItemClickRouter;

/**
 * Drop-down list shown under an AdapterView (a spinner, say): a tapped row becomes the selection
 * of adapterView and goes to its item-click listener (ItemClickRouter mode 2).
 */
public class ListPopupDialog extends ListPopupWindow {

    public final AdapterView adapterView;
    public ListAdapter adapter;

    public ListPopupDialog(Context context, AdapterView adapterView) {
        super(context);
        this.adapterView = adapterView;
        setAnchorView(adapterView);
        setModal(true);
        setOnItemClickListener(new ItemClickRouter(2, this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
