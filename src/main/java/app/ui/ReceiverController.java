/*
 * Base class for objects that own one EventReceiver registered on an ActionModeHolder's context;
 * subclasses supply the filter and the reaction in onEvent. register always unregisters first, so
 * calling it twice does not leave two receivers registered. wrapMenuItem reuses the same two
 * fields as a Context and a SimpleArrayMap cache, so one instance should serve only one of these
 * roles.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import menu.MenuItemWrapper;

public abstract class ReceiverController {
   public Object receiver;
   public Object owner;

   public ReceiverController( ActionModeHolder owner ) {
      this.owner = owner;
   }

   public ReceiverController( Context context ) {
      this.receiver = context;
   }

   /**
    * Swallows the IllegalArgumentException thrown for an unregistered receiver and clears the
    * field either way, so the next register creates a fresh EventReceiver.
    */
   public void unregister() {
      if(this.receiver != null) {
         try {
            ((ActionModeHolder)this.owner).context.unregisterReceiver((EventReceiver)this.receiver);
         } catch (IllegalArgumentException e) {
            // the receiver was not registered
            ;
         }

         this.receiver = null;
      }
   }

   public abstract IntentFilter createIntentFilter();

   public abstract int getReceiverType();

   public abstract void onEvent();

   /**
    * Items that are not SupportMenuItem come back unchanged. Support items get a MenuItemWrapper
    * cached in the map under the item, so repeated calls for the same item return the same
    * wrapper.
    */
   public MenuItem wrapMenuItem( MenuItem item ) {
      Object result = item;
      if(item instanceof SupportMenuItem) {
         SupportMenuItem supportItem = (SupportMenuItem)item;
         if(this.owner == null) {
            this.owner = new SimpleArrayMap();
         }

         MenuItem cached = (MenuItem)((SimpleArrayMap)this.owner).getOrDefault(item, (Object)null);
         result = cached;
         if(cached == null) {
            result = new MenuItemWrapper((Context)this.receiver, supportItem);
            ((SimpleArrayMap)this.owner).put(supportItem, (MenuItem)result);
         }
      }

      return (MenuItem)result;
   }

   public void register() {
      this.unregister();
      IntentFilter filter = this.createIntentFilter();
      // A filter with no actions registers nothing, so the receiver stays unregistered after the
      // unregister call above.
      if(filter.countActions() != 0) {
         if(this.receiver == null) {
            this.receiver = new EventReceiver(0, this);
         }

         ((ActionModeHolder)this.owner).context.registerReceiver((EventReceiver)this.receiver, filter);
      }

   }
}
