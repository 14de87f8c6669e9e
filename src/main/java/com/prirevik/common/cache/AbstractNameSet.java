package com.prirevik.common.cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.prirevik.common.droptable.SimpleDTVariable$Type;

/**
 * A {@link Selector} whose accepted names come either from a {@link SimpleDTVariable$Type}
 * or from a fixed set of names, loaded lazily when none were given.
 */
public abstract class AbstractNameSet<C extends Typed> implements Selector {

    /**
     * A filter, if present, takes precedence over the fixed names.
     */
    private SimpleDTVariable$Type source;
    private Set<String> names;

    public AbstractNameSet() {
        this.source = null;
        this.names  = null;
    }

    public AbstractNameSet(SimpleDTVariable$Type source_) {
        this.source = source_;
    }

    public AbstractNameSet(String... names_) {
        this.names = new HashSet<>();
        for (String name : names_) {
            names.add(name);
        }
    }

    @Override
    public final boolean contains(String name) {
        if (source == null) {
            if (names == null) {
                // Loaded lazily on first use; the default is an empty set, so nothing matches.
                names = loadDefaultNames();
            }
            return names.contains(name);
        }
        // Null is rejected only before the filter; the fixed-name path passes it to the set.
        if (name == null) {
            return false;
        }
        return source.isValid(name);
    }

    protected Set<String> loadDefaultNames() { return Collections.emptySet(); }

    @Override
    public final boolean matches(Object label) {
        // Every label is accepted; only contains and names narrow anything.
        return true;
    }

    @Override
    public final Set<String> names() {
        // Names are only known when no filter backs this set.
        if (source == null) {
            if (names == null) {
                names = loadDefaultNames();
            }
            return names;
        }
        // With a filter the name list is unknown, so callers must handle null.
        return null;
    }

}
