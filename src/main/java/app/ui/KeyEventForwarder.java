package app.ui;

import android.view.KeyEvent;
import android.view.Window;

import a0.d_2;

/**
 * Passes every key event straight to the delegate and returns its result.
 */
public final class KeyEventForwarder implements d_2 {
   public final Window.Callback delegate;

   public KeyEventForwarder( Window.Callback delegate ) {
      this.delegate = delegate;
   }

   @Override
   public final boolean d( KeyEvent event ) {
      return this.delegate.dispatchKeyEvent(event);
   }
}
