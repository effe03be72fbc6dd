/*
 * Adapts a Window.Callback to KeyEventDispatcher.Component, so the default key dispatch goes
 * straight to the callback's dispatchKeyEvent.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.Window;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
   public final Window.Callback delegate;

   public KeyEventForwarder( Window.Callback delegate ) {
      this.delegate = delegate;
   }

   @Override
   public final boolean superDispatchKeyEvent( KeyEvent event ) {
      return this.delegate.dispatchKeyEvent(event);
   }
}
