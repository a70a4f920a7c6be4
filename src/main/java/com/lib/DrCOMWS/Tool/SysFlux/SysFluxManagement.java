/*
 * Singleton that records the device's total received-byte count from TrafficStats when it is first
 * created. StopCountingRxFlux clears that state and drops the instance, so the next getInstance
 * takes a fresh baseline.
 */
package com.lib.DrCOMWS.Tool.SysFlux;

import android.net.TrafficStats;

/**
 * 从创建起统计本机收到的字节数（TrafficStats），StopCountingRxFlux 结束统计
 */
public class SysFluxManagement {
	private static SysFluxManagement mInstance;

	private long mStartRxBytes;
	private boolean mCounting;

	private SysFluxManagement() {
		mStartRxBytes = TrafficStats.getTotalRxBytes();
		mCounting = true;
	}

	public static SysFluxManagement getInstance() {
		if (mInstance == null) {
			mInstance = new SysFluxManagement();
		}
		return mInstance;
	}

	public void StopCountingRxFlux() {
		mCounting = false;
		mStartRxBytes = 0;
		mInstance = null;
	}
}
