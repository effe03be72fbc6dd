package loading;

import android.app.Activity;

/**
 * Something that loads in the background for an activity and finishes on its UI thread: a
 * MessageHandler built with a Loader (type 4) hands each message to the activity's UI thread as
 * a LoadRunnable, which calls onLoaded. activity may be null; the message is then dropped.
 */
public abstract class Loader {
    public Activity activity;

    public abstract void onLoaded(int kind);
}
