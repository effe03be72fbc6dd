/*
 * Caches an icon and a label view for one list row.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder {
    public ImageView iconView;
    public TextView textView;
}
