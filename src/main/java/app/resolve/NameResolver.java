/*
 * Contract for deriving a name string from an Android Context.
 */
package app.resolve;

import android.content.Context;

public interface NameResolver {

  String resolveName(Context context);

}
