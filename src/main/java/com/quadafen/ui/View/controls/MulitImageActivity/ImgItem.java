package com.quadafen.ui.View.controls.MulitImageActivity;

/**
 * One image of the picker: its file path and whether it is ticked.
 */
public class ImgItem {
	private String path;
	private boolean select=false;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
