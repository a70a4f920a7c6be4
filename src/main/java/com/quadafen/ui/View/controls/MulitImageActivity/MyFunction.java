/*
 * Static helpers for a given Context that forward to MyMothod for dp-to-pixel conversion and to
 * ScreenUtils for the screen width in pixels.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;

import com.lib.Tool.ScreenUtils;
import com.quadafen.ui.View.tool.MyMothod;

public class MyFunction {
	public static int Dp2Px(Context context,int dp) {
		return MyMothod.Dp2Px(context, dp);
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getDisplayWidth(Context context) {
		return ScreenUtils.getScreenWidth(context);
	}
}
