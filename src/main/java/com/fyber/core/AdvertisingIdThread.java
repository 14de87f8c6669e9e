/*
 * Runs DeviceInfo.fetchAdvertisingId on its own named thread, so that blocking lookup stays off
 * the thread that starts it.
 */
package com.fyber.core;

import android.content.Context;

public final class AdvertisingIdThread extends Thread {

	private DeviceInfo deviceInfo;
	private Context context;
	public AdvertisingIdThread(DeviceInfo deviceInfo, String threadName, Context context) {
		super(threadName);
		this.deviceInfo = deviceInfo;
		this.context = context;
	}

	@Override
	public final void run() {
		deviceInfo.fetchAdvertisingId(context);
	}
}
