/*
 * Static, mutable sizes for the title-bar logo (160×50) and buttons (46×46).
 */
package com.lib.DrCOMWS.View;

public class UISize {
	public static int logoWidth_Titlebar = 160;
	public static int logoHeight_Titlebar = 50;
	
	public static int btnWidth_Titlebar =46;
	public static int btnHeight_Titlebar =46;
}
