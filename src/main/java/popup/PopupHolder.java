package popup;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A popup list window with its handler and the task that lets it grow over the input method
 * (TouchListener posts the task on a touch inside the popup; ScrollDispatcher runs it on scroll).
 */
public class PopupHolder {
    public final Handler handler = new Handler();
    public PopupWindow popup;
    public final PopupRunnable resizeRunnable = new PopupRunnable(this);

    public PopupHolder(PopupWindow popup) {
        this.popup = popup;
    }
}
