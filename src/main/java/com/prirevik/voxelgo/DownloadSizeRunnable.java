/*
 * Delivers a download size to the app: it is reported at once if the app has booted, and otherwise
 * stored in new session data with the DOWNLOAD_SIZE dialog type.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.util.DialogType;
import com.prirevik.voxelgo.util.SessionData;

final class DownloadSizeRunnable implements Runnable {

	private GameClient app;
	private long downloadSize;

	DownloadSizeRunnable(GameClient app, long downloadSize) {
		this.app = app;
		this.downloadSize = downloadSize;
	}

	@Override
	public final void run() {
		if (!app.isBooted()) {
			// Only the first size before boot is kept; existing session data is left as it is, and
			// later sizes are dropped.
			if (app.sessionData == null) {
				app.sessionData = new SessionData();
				app.sessionData.version = DialogType.DOWNLOAD_SIZE;
				app.sessionData.attributes.put("DownloadSize", downloadSize);
			}
		} else {
			app.reportDownloadSize(downloadSize);
		}
	}

}
