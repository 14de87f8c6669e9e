/*
 * Resolves a node key from the label a named grammar selector gives the current target, and lists
 * candidate keys from the environment's value set for that attribute.
 */
package com.prirevik.common.cache;

import java.util.Set;

/**
 * A one dimensional selector that works on a named attribute of the target.
 */
final class AttributeSelector extends KeySelector {

    private String attribute;

    AttributeSelector(String attribute_) {
        this.attribute = attribute_;
    }

    @Override
    final String resolveKey(GenerationContext<?> ctx) {
        final Selector s = ctx.grammar.getSelector(attribute);
        if (s == null) {
            // An unknown attribute resolves to the empty key.
            return "";
        }
        return s.label(ctx.target);
    }

    @Override
    final void collectKeys(Environment2 env, Set<String> accSet) {
        Set<String> possibleValues = env.lookupSet(attribute);
        accSet.addAll(possibleValues);
    }

    @Override
    final String getStaticKey() {
        // Keys depend on the target, so SelectedNodeEffect.resolveNext marks the parent weight as
        // unresolved.
        return null;
    }

}
