package com.helpshift.util;

/**
 * A test on one value: true when the value is accepted.
 *
 * @param <T> the type of the values tested
 */
public interface ValueFilter<T> {
	public boolean accepts(T value);
}
