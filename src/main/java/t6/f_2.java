package t6;

import com.cysania.iq.client.activities.ModePage;

/**
 * Hash table of ModePage entries for ImageLoadCallback.lookup: a the slots, c the resize threshold.
 */
public final class f_2 {
    public ModePage[] a;
    public int c;
}
