/*
 * Predicate that casts each object to CacheEntry and passes entries accepted by the static
 * CacheManager.isValid check.
 */
package com.helpshift.sync.barcode;

import com.helpshift.sync.data.CacheManager;
import com.helpshift.sync.data.entries.CacheEntry;
import java.util.function.Predicate;

final class ValidEntryFilter implements Predicate {
	private CacheManager cacheManager;

	ValidEntryFilter(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public final boolean test(Object entry) {
		return CacheManager.isValid((CacheEntry) entry);
	}
}
