/*
 * Chart Entry subclass that keeps its own copies of the value, x index and a time label next to
 * the state held by the base Entry.
 */
package com.lib.DrCOMWS.obj;

import com.github.mikephil.charting.data.Entry;

public class MyEntry extends Entry {

    private float xVal;//数据值
    /**
     * A float while the constructors take an int, so setxIndex can store a fraction the base Entry
     * never sees.
     */
    private float xIndex;
    private String xTime;

    public MyEntry(float val, int xIndex) {
        super(val, xIndex);
        // These copies are set once here; the setters below change only the copies, not the base
        // Entry's value or index.
        xVal = val;
        this.xIndex = xIndex;
    }

    public MyEntry(float val, int xIndex, String xTime) {
        // Also passes xTime to the base Entry as its data object.
        super(val, xIndex, xTime);
        xVal = val;
        this.xIndex = xIndex;
        this.xTime = xTime;
    }

    /**
     * Null when the two-argument constructor was used.
     */
    public String getxTime() {
        return xTime;
    }

    public void setxTime(String xTime) {
        this.xTime = xTime;
    }

    public float getxVal() {
        return xVal;
    }

    public void setxVal(float xVal) {
        this.xVal = xVal;
    }

    public float getxIndex() {
        return xIndex;
    }

    public void setxIndex(float xIndex) {
        this.xIndex = xIndex;
    }
}
