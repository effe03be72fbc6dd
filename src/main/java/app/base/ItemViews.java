/*
 * Plain holder for one row's views: a linear layout, a relative container, a title and four
 * images; it has no behavior and each field starts null.
 */
package app.base;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViews
{

    public ItemViews()
    {
    }

    public LinearLayout layout;
    public RelativeLayout container;
    public TextView title;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
}
