/*
 * Keeps one download task per URL, each running on its own thread. The internal handler removes a
 * URL's entry when a message with what 0 arrives carrying that URL, so the URL can be downloaded
 * again.
 */
package com.lib.Tool.breakpointDownload.impl;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class DownloadManagement{
	
	private HashMap<String,DownloadTask> mTaskHashMap = new HashMap<String,DownloadTask>();
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0){
				String url = String.valueOf(msg.obj);
				if(mTaskHashMap.containsKey(url)){
					mTaskHashMap.remove(url);
				}
			}
		}
	};
	

	public void addDownloadTask(Handler handler, String url, String localName,
			String localPath) {
		// A URL that is already tracked is ignored, so a repeated request never starts a second
		// parallel download.
		if(mTaskHashMap.containsKey(url)){
			return;
		}
		DownloadTask task = new DownloadTask(handler, url, localName, localPath,mHandler);
		new Thread(task).start();
		mTaskHashMap.put(url, task);
	}
	
	public void stopDownloadTask(String url){
		if(mTaskHashMap.containsKey(url)){
			mTaskHashMap.get(url).StopDownload();
		}
	}

}
