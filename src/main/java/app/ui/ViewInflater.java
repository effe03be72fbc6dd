/*
 * Creates views by class name through reflection and caches each (Context, AttributeSet)
 * constructor in a static map that all instances share.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class ViewInflater {
    public static final Class[] CONSTRUCTOR_SIGNATURE;

    public static final int[] ATTRS_ONCLICK;
    public static final String[] CLASS_PREFIXES = { "android.widget.", "android.view.", "android.webkit." };
    /**
     * Keyed by the bare name without its prefix, so the constructor cached on the first successful
     * lookup is reused whatever prefix a later call passes.
     */
    public static final HashMap CONSTRUCTOR_CACHE;

    /**
     * Passed to every constructor call. Both slots start null, and createView passes whatever they
     * hold at the time.
     */
    public final Object[] constructorArgs;

    public final View createView ( Context context, String name, String prefix ) {
      Constructor constructor = (Constructor)CONSTRUCTOR_CACHE.getOrDefault(name, (Object)null);

      try {
         if(constructor == null) {
            String className = prefix != null ? prefix.concat(name) : name;
            Class viewClass = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
            constructor = viewClass.getConstructor(CONSTRUCTOR_SIGNATURE);
            CONSTRUCTOR_CACHE.put(name, constructor);
         }

         constructor.setAccessible(true);
         return (View)constructor.newInstance(this.constructorArgs);
      } catch (Exception e) {
         return null;
      }
   }

   static {
      CONSTRUCTOR_SIGNATURE = new Class[] { Context.class, AttributeSet.class };
      CONSTRUCTOR_CACHE = new HashMap();
      // android.R.attr.onClick
      ATTRS_ONCLICK = new int[] {16843375};
   }

   public ViewInflater() {
      this.constructorArgs = new Object[2];
   }
}
