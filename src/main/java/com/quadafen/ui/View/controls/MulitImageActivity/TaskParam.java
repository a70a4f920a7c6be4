package com.quadafen.ui.View.controls.MulitImageActivity;

/**
 * Input of ImageLoaderTask: the image file to load.
 */
public class TaskParam {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
