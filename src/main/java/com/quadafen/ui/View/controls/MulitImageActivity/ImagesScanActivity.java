package com.quadafen.ui.View.controls.MulitImageActivity;

public class ImagesScanActivity {
	/**
	 * Extra key of the paths already chosen (ArrayList<String>) passed to MulitImagesActivity.
	 */
	public static String ADD_SELECTED_IMAGE_LIST="ADD_SELECTED_IMAGE_LIST";
}
