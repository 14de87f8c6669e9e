/*
 * Combines several KeySelector parts into one key by joining their keys in list order, both when
 * resolving a single key for a generation context and when listing every key the combination could
 * yield.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Internal utility node for keys that are built up of multiple parts, concatenated in order.
 * 
 * 
 */
final class ConcatFragment extends KeySelector {
    
    private List<KeySelector> parts;
    
    ConcatFragment(List<KeySelector> parts) {
        this.parts = parts;
    }

    @Override
    final String resolveKey(GenerationContext<?> context) {
        StringBuilder builder = new StringBuilder();
        for (KeySelector part : parts) {
            builder.append(part.resolveKey(context));
        }
        return builder.toString();
    }

    @Override
    final void collectKeys(Environment2 env, Set<String> keys) {
        // Builds the cross product of the parts' key sets: parts yielding {a, b} then {x, y} give
        // {ax, ay, bx, by}. Any part yielding no keys empties the result, and a list with no parts
        // yields just the empty string.
        Set<String> prefixes = new HashSet<String>();
        prefixes.add("");
        for (KeySelector part : parts) {
            Set<String> subkeys = new HashSet<String>();
            part.collectKeys(env, subkeys);
            Set<String> newPrefixes = new HashSet<String>();
            for (String prefix : prefixes) {
                for (String n : subkeys) {
                    newPrefixes.add(prefix + n);
                }
            }
            prefixes = newPrefixes;
        }
        
        keys.addAll(prefixes);
    }

    @Override
    final String getStaticKey() {
        return null;
    }

}
