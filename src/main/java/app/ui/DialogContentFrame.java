/*
 * A content frame for a panel window. It gives its owning ActionModeHolder the first chance at key
 * events, and it closes the holder's panel 0 when a touch gesture starts outside its bounds.
 */
package app.ui;

import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import f.c_2;

public final class DialogContentFrame extends ContentFrameLayout {
   public final ActionModeHolder owner;

   public DialogContentFrame( ActionModeHolder owner, c_2 context ) {
      super(context, (AttributeSet)null);
      this.owner = owner;
   }

   @Override
   public final boolean dispatchKeyEvent( KeyEvent event ) {
      // The frame's own dispatch runs only if the owner returns false.
      return this.owner.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent( MotionEvent event ) {
      // Only the start of a gesture is checked.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         int x = (int)event.getX();
         int y = (int)event.getY();
         // a touch outside the frame closes the panel
         if(x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            ActionModeHolder holder = this.owner;
            holder.closePanel(holder.getPanelState(0), true);
            return true;
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final void setBackgroundResource(int resId) {
      // Loads the drawable through AppCompatResources instead of the framework resource lookup.
      this.setBackgroundDrawable(AppCompatResources.getDrawable(this.getContext(), resId));
   }
}
