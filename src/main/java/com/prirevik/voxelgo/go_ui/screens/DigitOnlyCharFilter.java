/*
 * Filters typed input for the NumberInputDialog count field, rejecting any character that is not a
 * digit, such as a minus sign.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.CharFilter;

/**
 * Char filter that only allows digit input.
 */
final class DigitOnlyCharFilter implements CharFilter {
	
	private NumberInputDialog dialog;

	DigitOnlyCharFilter(NumberInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean accept(char chr) {
		return Character.isDigit(chr);
	}
}
