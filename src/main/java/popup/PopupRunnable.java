package popup;

/**
 * Lets a showing popup cover the input method and lays it out again.
 */
public class PopupRunnable implements Runnable {
    public final PopupHolder holder;

    public PopupRunnable(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.popup != null && holder.popup.isShowing()) {
            // 2 = INPUT_METHOD_NOT_NEEDED
            holder.popup.setInputMethodMode(2);
            holder.popup.update();
        }
    }
}
