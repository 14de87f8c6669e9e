/*
 * Predicate over CacheEntry objects that passes an entry only when the CacheManager given at
 * construction reports it as not cached.
 */
package com.helpshift.sync.barcode;

import com.helpshift.sync.data.CacheManager;
import com.helpshift.sync.data.entries.CacheEntry;
import java.util.function.Predicate;

final class UncachedFilter implements Predicate {
	private CacheManager cacheManager;

	UncachedFilter(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public final boolean test(Object entry) {
		return !this.cacheManager.isCached((CacheEntry) entry);
	}
}
