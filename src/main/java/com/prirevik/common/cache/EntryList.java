/*
 * Collects RuleEntry objects in insertion order, and getEntries hands back the backing list
 * itself, so callers can change it directly.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {
    private List<RuleEntry> entries = new ArrayList<RuleEntry>();

    public final boolean addEntry(RuleEntry e) {
        return this.entries.add(e);
    }

    public final List<RuleEntry> getEntries() {
        return this.entries;
    }
}
