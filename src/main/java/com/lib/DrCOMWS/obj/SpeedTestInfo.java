/*
 * LitePal-backed speed-test sample holding the speed, start and current times, and total and
 * completed byte counts. Each field has a plain getter and setter and nothing is computed here, so
 * any derived rate or progress is worked out by callers.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * 测速采样：speed 单位 KB/s，时间为毫秒
 */
public class SpeedTestInfo extends DataSupport {
	private float speed;
	private long startTime;
	private long currentTime;
	private long totalBytes;
	private long completeBytes;

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getCompleteBytes() {
		return completeBytes;
	}

	public void setCompleteBytes(long completeBytes) {
		this.completeBytes = completeBytes;
	}
}
