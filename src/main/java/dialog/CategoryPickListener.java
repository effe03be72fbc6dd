package dialog;

import android.app.Dialog;
import android.view.View;

import com.cysania.current.interfaces.OnChoice;

/**
 * One listener for all options of a choice dialog: passes the tapped option's tag (its value) on
 * and closes the dialog.
 */
public final class CategoryPickListener implements View.OnClickListener {
    public final OnChoice choice;
    public final Dialog dialog;

    public CategoryPickListener(OnChoice choice, Dialog dialog) {
        this.choice = choice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choice.result((String) v.getTag());
        dialog.dismiss();
    }
}
