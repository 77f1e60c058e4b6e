// Stand-in for MPAndroidChart's BarDataSet: the bars of one series and the label shown in the legend.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;

    public BarDataSet(List<BarEntry> values, String label) {
        // The list is copied, so later changes to the caller's list are not seen; the library
        // keeps the list it is given.
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return Collections.unmodifiableList(values);
    }

    public String getLabel() {
        return label;
    }
}
