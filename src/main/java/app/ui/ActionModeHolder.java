package app.ui;

import android.content.Context;

/**
 * The owner that a ReceiverController registers its EventReceiver with: it holds the context.
 */
public class ActionModeHolder {
   public Context context;

   public ActionModeHolder(Context context) {
      this.context = context;
   }
}
