/*
 * Picks a node key by evaluating a compiled numeric expression whose named variables are read from
 * grammar selectors. The result is truncated to an int and its decimal string is used as the key.
 * For validation it instead enumerates every combination of the variables' possible values from
 * the environment and records each key the expression can produce. Both paths take a context from
 * SimpleExpressionContext.obtain and reset it when done.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.prirevik.common.expression.CompiledExpression;
import com.prirevik.common.expression.SimpleExpressionContext;

public final class ExpressionSelector extends KeySelector {

    private final CompiledExpression expression;

    public ExpressionSelector(String source) {
        expression = new CompiledExpression(source, 4);
    }

    @Override
    final String resolveKey(GenerationContext<?> ctx) {
        final Grammar<?> grammar = ctx.grammar;

        final SimpleExpressionContext evalCtx = SimpleExpressionContext.obtain(true);
        try {
        for (String name : expression.getStrings()) {
            Selector s = grammar.getSelector(name);
            String label = s.label(ctx.target);
            // Each selector label must parse as a double, otherwise NumberFormatException
            // propagates.
            double val = Double.parseDouble(label);
            evalCtx.put(name, val);
        }
        evalCtx.setRandom(ctx.random);

        // The cast truncates toward zero: 2.9 gives key "2" and -1.5 gives "-1".
        int selectedIndex = (int) expression.evaluate(evalCtx);
        // The context is reset on every path, including when an exception is thrown above.
        return String.valueOf(selectedIndex);
        } finally {
            evalCtx.reset(true);
        }
    }

    @Override
    final void collectKeys(Environment2 env, Set<String> accSet) {
        final SimpleExpressionContext resolvedValues = SimpleExpressionContext.obtain(true);

        Map<String, List<String>> others = new HashMap<>();
        for (String name : expression.getStrings()) {
            Set<String> possibleSelectedValues = env.lookupSet(name);
            // Variables with no known values are left out of the enumeration, so they are never
            // put into the context.
            if (possibleSelectedValues.isEmpty()) {
                continue;
            }
            others.put(name, new ArrayList<>(possibleSelectedValues));
        }

        // With no enumerable variables, the expression is evaluated once with an empty context,
        // adding a single key.
        if (others.isEmpty()) {
            final int selectedIndex = (int) expression.evaluate(resolvedValues);
            accSet.add(String.valueOf(selectedIndex));
            resolvedValues.reset(true);
            return;
        }

        final List<Map.Entry<String, List<String>>> keys = new ArrayList<>(others.entrySet());
        // Works as an odometer with one digit per variable; each digit indexes that variable's
        // value list.
        final int[] indices = new int[keys.size()];

        // Loop until all indices have spun around.
        boolean finished = false;
        // Caps the work; on exceeding it this returns early, leaving the keys partial.
        int timeout = 200_000;
        // E.g. two variables with 2 and 3 values visit 6 combinations: [0,0], [0,1], [0,2], [1,0],
        // [1,1], [1,2].
        while (!finished) {
            // The budget is shared with the carry loop below, so carry steps also count against
            // it.
            if (timeout-- < 0) {
                env.log("Spun out while getting all values for " + expression);
                resolvedValues.reset(true);
                return;
            }

            {
                // Encode the mapping from the current key list, to actual value.
                for (int ki = 0; ki < indices.length; ++ki) {
                    final String key = keys.get(ki).getKey();
                    final List<String> values = keys.get(ki).getValue();

                    final String value = values.get(indices[ki]);
                    final double dval = Double.parseDouble(value);
                    resolvedValues.put(key, dval);
                }

                // Generate an actual key.
                final int selectedIndex = (int) expression.evaluate(resolvedValues);
                accSet.add(String.valueOf(selectedIndex));
            }

            {
                // Advance the indices for next round.
                int ki = keys.size() - 1;
                // The last digit is bumped first, so the last variable changes fastest.
                indices[ki]++;

                // From [1,2] with sizes [2,3], the last digit reaches 3, resets to 0 and carries
                // into the first digit, which reaches 2. With no digit to its left, the walk is
                // marked finished.
                while (!finished && ki >= 0 && indices[ki] == keys.get(ki).getValue().size()) {
                    if (timeout-- < 0) {
                        env.log("Spun out while getting all values for " + expression);
                        resolvedValues.reset(true);
                        return;
                    }
                    if (ki - 1 >= 0) {
                        // Carry if we hit the end of this index.
                        indices[ki] = 0;
                        indices[ki - 1]++;
                        ki--;
                    } else {
                        // The first index ran past its end, so every combination was visited.
                        finished = true;
                    }
                }
            }
        }

        resolvedValues.reset(true);
    }

}
