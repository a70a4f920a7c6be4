// Stand-in for MPAndroidChart 1.x BarEntry: an Entry shown as a bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
