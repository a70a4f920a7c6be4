// Stand-in for MPAndroidChart 1.x YLabels: settings of a chart's y axis labels.
package com.github.mikephil.charting.utils;

public class YLabels {

    private int mLabelCount = 6;

    public void setLabelCount(int count) {
        mLabelCount = count;
    }
}
