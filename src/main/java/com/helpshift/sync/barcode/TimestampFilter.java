/*
 * Predicate that casts each object to ChatMessage and passes messages whose timestamp is at or
 * after the threshold.
 */
package com.helpshift.sync.barcode;

import com.helpshift.k.a.a.ChatMessage;
import java.util.function.Predicate;

final class TimestampFilter implements Predicate {
	private long threshold;

	TimestampFilter(long threshold) {
		this.threshold = threshold;
	}

	@Override
	public final boolean test(Object message) {
		return ((ChatMessage) message).getTimestamp() >= this.threshold;
	}
}
