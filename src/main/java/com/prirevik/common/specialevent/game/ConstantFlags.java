/*
 * Every instance, including the shared ALL constant, reports true for both flags, because the
 * constructor sets both fields to true whatever is passed. The constructor is private, so ALL is
 * the only instance other code can reach.
 */
package com.prirevik.common.specialevent.game;

public final class ConstantFlags implements BooleanPair {
	public static final ConstantFlags ALL = new ConstantFlags(true, true);
	private final boolean first;
	private final boolean second;
	
	private ConstantFlags(boolean first, boolean second) {
		this.first = true;
		this.second = true;
	}
	
	@Override
	public final boolean isFirst() {
		return first;
	}
	
	@Override
	public final boolean isSecond() {
		return second;
	}
}
