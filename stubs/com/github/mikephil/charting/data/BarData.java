// Stand-in for MPAndroidChart 1.x BarData: the data of a BarChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class BarData extends ChartData {

    public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
