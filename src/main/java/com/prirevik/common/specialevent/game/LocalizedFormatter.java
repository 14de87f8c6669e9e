/*
 * Each method turns a raw string, float, int or long into display text for the given Locale.
 * Titles, descriptions and labels each have their own method, so each kind of text can be
 * formatted differently.
 */
package com.prirevik.common.specialevent.game;

import java.util.Locale;

/**
 * Provides locale-aware string formatting.
 */
public interface LocalizedFormatter {

	public String formatString(String raw, Locale locale);
	public String formatFloat(float raw, Locale locale);
	public String formatInt(int raw, Locale locale);
	public String formatLong(long raw, Locale locale);
	public String formatTitle(String raw, Locale locale);
	public String formatDescription(String raw, Locale locale);
	public String formatLabel(String raw, Locale locale);
}
