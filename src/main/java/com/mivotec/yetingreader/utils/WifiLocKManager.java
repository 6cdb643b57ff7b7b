/*
 * Wraps a WifiManager.WifiLock: the constructor creates a high-performance lock, either
 * creatWifiLock overload replaces it, and acquire and release act on whichever lock is current at
 * the time.
 */
package com.mivotec.yetingreader.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiLocKManager {
	private WifiManager.WifiLock mWifiLock;
	private WifiManager mWifiManager;
	private Context context;

	public WifiLocKManager(Context context) {
		mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		creatWifiLock("WifiLocKManager", WifiManager.WIFI_MODE_FULL_HIGH_PERF);
	}

	/**
	 * 创建一个Lock
	 * 
	 * @param lockMode
	 * @param tag
	 */
	public void creatWifiLock(String tag, int lockMode) {

		mWifiLock = mWifiManager.createWifiLock(lockMode,
				tag);
	}

	public void creatWifiLock(String tag) {
		mWifiLock = mWifiManager.createWifiLock(tag);
	}

	/**
	 * 获得一个wifi锁
	 */
	public void acquireWifiLock() {
		mWifiLock.acquire();
	}


	/**
	 * 释放
	 */
	public void releaseWifiLock() {
		// The isHeld check avoids releasing a lock that is not held, which WifiLock reports with
		// an exception.
		if (mWifiLock.isHeld()) {
			mWifiLock.release();
		}
	}

}
