package com.prirevik.common.cache;

import java.util.Set;

/**
 * Resolves the key of the node to use for a generation context, and lists the
 * keys it may resolve to.
 */
abstract class KeySelector {

    /**
     * Null means no key is known before generation, so tree building leaves the row's weight
     * unresolved.
     */
    String getStaticKey() {
        return null;
    }

    abstract String resolveKey(GenerationContext<?> ctx);
    abstract void collectKeys(Environment2 env, Set<String> accSet);

}
