/*
 * Reporter for installs under the key "installs". Its records are InstallRecord objects, its
 * settings are the SDK's current credentials, and enableSending only sets the enabled flag on the
 * data it is given and returns that data.
 */
package com.fyber.core;

import androidx.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.reporting.Reporter;

public final class InstallReporter extends Reporter {
	public InstallReporter(@NonNull final String context) {
		super(context);
	}

	@Override
	public final ReportRecord createRecord() {
		return new InstallRecord();
	}

	@Override
	public final com.fyber.core.Credentials getSettings() {
		return Fyber.getSdk().state;
	}

	@Override
	public final RequestData enableSending(RequestData targetData) {
		targetData.enabled = true;
		return targetData;
	}

	@Override
	public final String getKey() {
		return "installs";
	}

	@Override
	public final String getName() {
		return "InstallReporter";
	}
}
