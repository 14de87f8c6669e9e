package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.prirevik.common.i18n.RuleRegistry;
import com.prirevik.common.ads.AdNetwork;

/**
 * Rule registry that exposes its rule names and can restrict keys to the
 * constants of an enum.
 */
public class BaseTable<C extends Typed> extends RuleRegistry<C> {

    private final List<String> names;
    private boolean strict;

    public BaseTable() {
        // Passes null on to the private constructor, which ignores it and builds an unrestricted
        // table named "ROOT".
        this(null);
    }

    private BaseTable(Class<? extends Enum<?>> enumType) {
        this(null, "ROOT");
    }

    public BaseTable(Class<? extends Enum<?>> enumType, String... names) {
        // Write the constraint names to an immutable list.
        List<String> names_ = new ArrayList<>(names.length);
        for (String name : names) {
            names_.add(name);
        }
        this.names = Collections.unmodifiableList(names_);
        // Every table created here reports itself as valid.
        this.strict = true;
        this.enumType = enumType;
    }

    private final Class<? extends Enum<?>> enumType;

	@Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void validate(String fqn, Environment2 env) {
        // Only enum-backed tables check names; a name matching no constant is logged, not
        // rejected.
        if (enumType != null) {
            // If the registry is parameterized on an enum, ensure the fqn is
            // backed by one of its entries.
            if (AdNetwork.tryValueOf((Class) enumType, fqn, (Enum) null) == null) {
                env.log(fqn + " is not valid for " + getClass().getSimpleName() + " table");
                return;
            }
        }
    }

    @Override
    public void validateTarget(String fqn, String label, Environment2 env) {
    }

    @Override
    public final List<String> getRuleNames() { return names; }
    @Override
    public final boolean isValid() { return strict; }

}
