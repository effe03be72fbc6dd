/*
 * Plain holder for one row's views: an avatar, three icons and name, level and score texts; it has
 * no behavior and each field starts null.
 */
package app.base;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ItemHolder
{

    public ItemHolder()
    {
    }

    public CircularImage avatar;
    public ImageView iconView1;
    public ImageView iconView2;
    public ImageView iconView3;
    public TextView nameView;
    public TextView levelView;
    public TextView scoreView;
}
