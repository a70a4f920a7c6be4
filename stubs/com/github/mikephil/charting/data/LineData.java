// Stand-in for MPAndroidChart 1.x LineData: the data of a LineChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends ChartData {

    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
