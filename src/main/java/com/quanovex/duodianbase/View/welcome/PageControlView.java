/*
 * Draws one filled circle per page in a horizontal row centred in the view. The circle at the
 * current index uses the highlight colour and the others are grey. setCount also asks for a new
 * layout because the width depends on the count; generatePageControl only moves the highlight and
 * redraws.
 */
package com.quanovex.duodianbase.View.welcome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页码圆点: one dot per page in a centred row, the current page's dot highlighted.
 */
public class PageControlView extends View {
    private static final int COLOR_CURRENT = 0xFF2F80ED;
    private static final int COLOR_OTHER = 0xFFC8C8C8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mCurrent;

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 4 dp and spacing 16 dp between centres; at density 2 these are 8 px and 32 px.
        mRadius = 4 * density;
        mSpacing = 16 * density;
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void generatePageControl(int currentIndex) {
        mCurrent = currentIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width needed is count × spacing, for example 5 × 32 = 160 px plus padding; the
        // height is four radii.
        int width = (int) (mCount * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot centres span (count−1) × spacing, so the first one starts half of the leftover
        // width in: (160 − 4·32)/2 = 16.
        float x = (getWidth() - (mCount - 1) * mSpacing) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // An index outside 0..count−1 leaves every dot grey.
            mPaint.setColor(i == mCurrent ? COLOR_CURRENT : COLOR_OTHER);
            canvas.drawCircle(x + i * mSpacing, y, mRadius, mPaint);
        }
    }
}
