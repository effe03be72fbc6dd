/*
 * An ArrayAdapter that reports each row's position as its id and declares ids stable, so list
 * views can track rows by position.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class AtAdapter extends ArrayAdapter {

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    public AtAdapter(Context context, int resource, int textViewResourceId, Object elements[]) {
        super(context, resource, textViewResourceId, elements);
    }
}
