// Stand-in for MPAndroidChart 1.x XLabels: settings of a chart's x axis labels.
package com.github.mikephil.charting.utils;

public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private boolean mCenterXLabelText;
    private XLabelPosition mPosition = XLabelPosition.BOTTOM;
    private int mSpaceBetweenLabels = 4;

    public void setCenterXLabelText(boolean center) {
        mCenterXLabelText = center;
    }

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = spaceCharacters;
    }
}
