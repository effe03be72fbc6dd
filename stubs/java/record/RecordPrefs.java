// Stand-in for the statistics SDK's stored-record preferences: no records are kept, so the drain finds none.
package record;

import android.content.Context;

import java.util.LinkedHashMap;

import app.client.net.TaggedHolder;

public class RecordPrefs {
    /** The stored records, oldest first, in value (a LinkedHashMap of key to host); always empty here. */
    public static TaggedHolder loadStatRecord(Context context) {
        return new TaggedHolder(0, new LinkedHashMap<String, String>());
    }
}
