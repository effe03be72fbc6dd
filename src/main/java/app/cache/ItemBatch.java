/*
 * Immutable holder pairing a list of items with a flag telling whether the batch is complete.
 */
package app.cache;

import java.util.LinkedList;

public final class ItemBatch {
    public final boolean complete;
    public final LinkedList items;

    public ItemBatch(boolean complete, LinkedList items) {
        this.complete = complete;
        this.items = items;
    }
}
