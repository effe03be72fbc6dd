// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// writes a drawn value as text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
