/*
 * Immutable holder pairing a list of items with a completeness flag and a JsonContext cursor, all
 * set once in the constructor.
 */
package app.cache;

import java.util.LinkedList;

import request.JsonContext;

public final class PageBundle {
    public final boolean complete;
    public final JsonContext cursor;
    public final LinkedList items;

    public PageBundle(boolean complete, JsonContext cursor, LinkedList items) {
        this.complete = complete;
        this.cursor = cursor;
        this.items = items;
    }
}
