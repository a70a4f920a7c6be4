// Stand-in for the MPAndroidChart 1.x chart view base (no registry serves the library): a plain View that
// keeps its data and settings; it draws only its background, no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public abstract class Chart<T extends ChartData> extends View {

    private T mData;
    private String mDescription = "";
    private String mUnit = "";
    private boolean mDrawLegend = true;
    private boolean mDrawVerticalGrid = true;
    private boolean mDrawHorizontalGrid = true;
    private boolean mDrawUnitsInChart;
    private boolean mDrawYValues = true;
    private boolean mDrawYLabels = true;
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mPinchZoom;
    private int mValueTextColor;
    private int mBorderColor;
    private float mGridWidth = 1f;
    private int mAnimationMillis;
    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Only stores the duration and redraws. The library's animateX animates the chart over that
     * many milliseconds; here nothing moves. animateY below does the same.
     */
    public void animateX(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        mDrawVerticalGrid = enabled;
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        mDrawHorizontalGrid = enabled;
    }

    public void setDrawUnitsInChart(boolean enabled) {
        mDrawUnitsInChart = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawYLabels(boolean enabled) {
        mDrawYLabels = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * The value is only stored. This View handles no touch, whereas the library's chart handles
     * drag and zoom gestures when touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setGridWidth(float width) {
        mGridWidth = width;
    }
}
