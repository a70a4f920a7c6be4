package com.lib.Tool.breakpointDownload.impl;

import android.os.Handler;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into localPath/localName (the last part of the url when localName is null),
 * resuming after the bytes a previous run left in the file.
 * To the ui handler: what 1 progress (arg1 bytes so far, arg2 total or -1, obj the url),
 * what 0 done (obj the file path), what -1 failed or stopped (obj the url).
 * To the manager handler at the end, in every case: what 0, obj the url.
 */
public class DownloadTask implements Runnable {
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISHED = 0;
    private static final int MSG_FAILED = -1;

    private Handler mUiHandler;
    private String mUrl;
    private File mFile;
    private Handler mManagerHandler;
    private volatile boolean mStopped = false;

    public DownloadTask(Handler uiHandler, String url, String localName, String localPath, Handler managerHandler) {
        mUiHandler = uiHandler;
        mUrl = url;
        if (localName == null) {
            localName = url.substring(url.lastIndexOf('/') + 1);
        }
        mFile = new File(localPath, localName);
        mManagerHandler = managerHandler;
    }

    public void StopDownload() {
        mStopped = true;
    }

    @Override
    public void run() {
        boolean finished = false;
        HttpURLConnection conn = null;
        try {
            mFile.getParentFile().mkdirs();
            long done = mFile.exists() ? mFile.length() : 0;
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416) {
                // the file already holds every byte
                finished = true;
            } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                if (code == HttpURLConnection.HTTP_OK) {
                    done = 0;
                }
                long length = conn.getContentLength();
                long total = length < 0 ? -1 : done + length;
                RandomAccessFile out = new RandomAccessFile(mFile, "rw");
                try {
                    out.setLength(done);
                    out.seek(done);
                    InputStream in = conn.getInputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while (!mStopped && (len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            mUiHandler.obtainMessage(MSG_PROGRESS, (int) done, (int) total, mUrl).sendToTarget();
                        }
                    } finally {
                        in.close();
                    }
                } finally {
                    out.close();
                }
                finished = !mStopped;
            }
        } catch (Exception e) {
            finished = false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (finished) {
            mUiHandler.obtainMessage(MSG_FINISHED, mFile.getAbsolutePath()).sendToTarget();
        } else {
            mUiHandler.obtainMessage(MSG_FAILED, mUrl).sendToTarget();
        }
        mManagerHandler.obtainMessage(0, mUrl).sendToTarget();
    }
}
