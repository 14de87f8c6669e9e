/*
 * Predicate that casts each object to CacheEntry and passes it when SearchPresenter.matchesLabel
 * accepts its label.
 */
package com.helpshift.sync.barcode;

import com.helpshift.sync.data.entries.CacheEntry;
import com.helpshift.sync.SearchPresenter;
import java.util.function.Predicate;

final class LabelFilter implements Predicate {
	@Override
	public final boolean test(Object entry) {
		return SearchPresenter.matchesLabel(((CacheEntry) entry).label);
	}
}
