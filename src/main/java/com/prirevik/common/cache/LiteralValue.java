/*
 * Key selector for a fixed text: resolving ignores the context, the static key is that text, and
 * collection adds just that one key.
 */
package com.prirevik.common.cache;

import java.util.Set;

final class LiteralValue extends KeySelector {
    private String text;

    LiteralValue(String text) {
        this.text = text;
    }

    @Override
    final String resolveKey(GenerationContext<?> gen) {
        return this.text;
    }

    @Override
    final String getStaticKey() {
        return this.text;
    }

    @Override
    final void collectKeys(Environment2 env, Set<String> keys) {
        keys.add(this.text);
    }
}
