package com.lib.Tool.Image;

import android.content.Context;

public class UnitConversion {
    /**
     * dp to px, rounded: 70 dp at density 3.0 gives 210 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
