// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): a line's data
// set as the chart reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();
}
