/*
 * Final-field holder for an enabled switch, three nullable Integer settings and a list of
 * string-to-Double weight pairs; the constructor takes weights last.
 */
package com.helpshift.sync.store.model;

import android.util.Pair;

import java.util.List;

public final class Settings {
	public final boolean enabled;
	public final List<Pair<String, Double>> weights;
	public final Integer maxRetries;
	public final Integer timeoutMs;
	public final Integer intervalMs;

	public Settings(
		boolean enabled,
		Integer maxRetries,
		Integer timeoutMs,
		Integer intervalMs,
		List<Pair<String, Double>> weights)
	{
		this.enabled = enabled;
		this.maxRetries = maxRetries;
		this.timeoutMs = timeoutMs;
		this.intervalMs = intervalMs;
		this.weights = weights;
	}
}
