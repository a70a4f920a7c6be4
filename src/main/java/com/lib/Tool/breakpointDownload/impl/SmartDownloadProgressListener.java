/*
 * Callback interface through which a download reports a size as an int.
 */
package com.lib.Tool.breakpointDownload.impl;

public interface SmartDownloadProgressListener {
	public void onDownloadSize(int size);

}
