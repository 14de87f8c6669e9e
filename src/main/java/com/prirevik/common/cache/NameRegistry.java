package com.prirevik.common.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A registry of the names which can potentially be referenced by a rule.
 */
public final class NameRegistry {
    /**
     * Not read by any method in this class.
     */
    boolean locked = false;
    
    /** Registered names. */
    Set<String> names = new HashSet<String>();
    
    /** Named groups of names. */
    Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
    
    /**
     * Initialize a new NameRegistry.
     */
    public NameRegistry() {
        super();
    }

    /**
     * Returns the set of names for a specified group, or if the group does not exist yet,
     * a new empty group.
     */
    final Set<String> groupFor(final String group) {
        // Creates the group and stores it on first lookup, so asking about a missing group adds
        // it; the caller gets the live set.
        Set<String> groupMap = this.groups.get(group);
        if (groupMap == null) {
            groupMap = new HashSet<String>();
            this.groups.put(group, groupMap);
        }
        return groupMap;
    }
    
    /** Registers a name. */
    public final void addName(final String s) {
        this.names.add(s);
    }
}
