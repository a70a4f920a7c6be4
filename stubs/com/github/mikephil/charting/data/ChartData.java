// Stand-in for MPAndroidChart 1.x ChartData: x labels plus the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData {

    private final List<String> mXVals;
    private final List<? extends DataSet<?>> mDataSets;

    ChartData(List<String> xVals, List<? extends DataSet<?>> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }
}
