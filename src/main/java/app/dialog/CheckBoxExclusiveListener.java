/*
 * Sets two check boxes to opposite states on a click: mode 0 checks the first and clears the
 * second, and any other mode does the reverse. After each click exactly one box of the pair is
 * checked, whatever the earlier states were.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxExclusiveListener implements View.OnClickListener
{

    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final int mode;

    public CheckBoxExclusiveListener(CheckBox firstBox, CheckBox secondBox, int mode)
    {
        this.mode = mode;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override
    public final void onClick(View view)
    {
        switch(mode)
        {
            case 0:
                firstBox.setChecked(true);
                secondBox.setChecked(false);
                break;
            default:
                firstBox.setChecked(false);
                secondBox.setChecked(true);
                break;
        }
    }
}
