/*
 * Static helpers that convert between dp and px using the screen's densityDpi against a 160 dpi
 * baseline, and that compute a pivot point from a rectangle's position and size.
 */
package com.quadafen.ui.View.tool;

import android.content.Context;
import android.graphics.Point;

public class MyMothod {
    /**
     * 根据手机分辨率从 DP 的单位 转成为 PX
     */
    public static int Dp2Px(Context context,int dp) {
        double scale = context.getResources().getDisplayMetrics().densityDpi;
        // Example: 10 dp at densityDpi 480 gives 10*480/160 = 30 px, and the cast drops any
        // fraction.
        return (int) (dp * scale / 160.0);
    }
    /**
     * 根据手机分辨率从 PX 的单位 转成为 DP
     */
    public static int Px2Dp(Context context,int px) {
        final double scale = context.getResources().getDisplayMetrics().densityDpi;
        // This is the inverse of Dp2Px: 30 px at densityDpi 480 gives 30/(480/160) = 10 dp,
        // truncated toward zero.
        return (int) (px / (scale / 160.0));
    }

    //根据坐标与宽高计算轴心点（横向取一半，纵向取三分之一）
    public static Point getPivot(int left,int top,int width,int height){
        // Integer division is used, so left 10, top 20, width 100 and height 90 give the point
        // (60, 50).
        Point pt = new Point();
        pt.x = left + width / 2;
        pt.y = top + height / 3;
        return pt;
    }
}
