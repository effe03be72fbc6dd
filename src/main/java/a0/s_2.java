package a0;

import android.util.SparseArray;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Per-root record of unhandled key events before API 28, kept in the root view's
 * tag_unhandled_key_event_manager tag (AppUtils.preDispatchKeyEvent).
 */
public final class s_2 {
    /** Views that keep unhandled-key listeners. */
    public static final ArrayList d = new ArrayList();

    /** Views under the root seen with listeners during the last dispatch. */
    public WeakHashMap a;
    /** Key code to the view (weakly held) that captured it. */
    public SparseArray b;
    /** The last event looked at, so one event is processed once. */
    public Reference c;
}
