/*
 * Builds text from a list of leading effects, an optional body and a list of trailing effects.
 * Only the first result of each leading and trailing effect is used, and every body result is
 * wrapped with them. If any leading or trailing effect yields nothing, the whole sequence yields
 * nothing. apply produces choices, applyToMap produces tallies named the same way, and collectInto
 * lists the names the sequence could produce as a cross product of its parts.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Effect that requires adjacent sections to evaluate to valid strings, then combines them all together
 * 
 * 
 */
final class SequenceExpr extends Effect {
    
    private List<Effect> before;
    /**
     * May be null; every method checks it before use.
     */
    private Effect body;
    private List<Effect> after;
    
    SequenceExpr(List<Effect> before, Effect body, List<Effect> after) {
        this.before = before;
        this.body = body;
        this.after = after;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> context, List<Choice> choices) throws RetryException {
        // Leading and trailing attributes are kept apart because they are merged into body choices
        // with different precedence.
        Map<String, String> frontAttrs = new HashMap<String, String>();
        Map<String, String> backAttrs = new HashMap<String, String>();
        String front = "";
        String end = "";
        for (Effect e : before) {
            List<Choice> head = new ArrayList<Choice>(2);
            e.apply(context, head);
            // A leading effect with no choice aborts before any trailing effect or the body is
            // run, and nothing is added to choices.
            if (head.isEmpty()) {
                return;
            } else {
                // Only the first choice counts; for the same key, a later leading effect's
                // attribute overwrites an earlier one's.
                Choice first = head.get(0);
                frontAttrs.putAll(first.getAttributes());
                front += first.getValue();
            }
        }
        
        for (Effect e : after) {
            List<Choice> tail = new ArrayList<Choice>(2);
            e.apply(context, tail);
            if (tail.isEmpty()) {
                return;
            } else {
                Choice first = tail.get(0);
                backAttrs.putAll(first.getAttributes());
                end += first.getValue();
            }
        }
        
        List<Choice> bodies = null;
        if (body != null) {
            bodies = new ArrayList<Choice>(2);
            body.apply(context, bodies);
        }
        // With no body, one new choice carrying the leading text and the leading attributes is
        // added.
        if (bodies == null) {
            Choice endChoice = new Choice();
            endChoice.setValue(front);
            endChoice.getAttributes().putAll(frontAttrs);
            choices.add(endChoice);
            return;
        } else {
            // Each body choice is edited in place: leading "The " and trailing "!" turn body
            // values "cat" and "dog" into "The cat!" and "The dog!". A body that yields no choices
            // adds nothing.
            for (Choice b : bodies) {
                b.setValue(front + b.getValue() + end);
                for (Map.Entry<String, String> e : frontAttrs.entrySet()) {
                    // Leading attributes only fill keys the body choice lacks, whereas trailing
                    // attributes overwrite the body's values.
                    if (b.getAttribute(e.getKey()) == null) {
                        b.putAttribute(e.getKey(), e.getValue());
                    }
                }
                b.getAttributes().putAll(backAttrs);
            }
            choices.addAll(bodies);
        }
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> context, Map<String, Tally> tallyMap) {
        // A LinkedHashMap keeps insertion order, so the first value from its iterator is the first
        // tally the effect added; the map is cleared before each reuse.
        Map<String, Tally> subMap = new LinkedHashMap<String, Tally>();
        String front = "";
        String end = "";
        for (Effect e : before) {
            subMap.clear();
            e.applyToMap(context, subMap);
            if (subMap.isEmpty()) {
                return;
            } else {
                front += subMap.values().iterator().next().getName();
            }
        }
        
        for (Effect e : after) {
            subMap.clear();
            e.applyToMap(context, subMap);
            if (subMap.isEmpty()) {
                return;
            } else {
                end += subMap.values().iterator().next().getName();
            }
        }
        
        Map<String, Tally> bodies = null;
        if (body != null) {
            bodies = new LinkedHashMap<String, Tally>();
            body.applyToMap(context, bodies);
        }
        // As in apply, a missing body yields a single tally named after the leading text.
        // Otherwise each body tally is renamed and merged into the caller's map through
        // Tally.mergeInto.
        if (bodies == null) {
            Tally endTally = new Tally();
            endTally.setName(front);
            Tally.mergeInto(endTally, tallyMap);
        } else {
            for (Tally b : bodies.values()) {
                b.setName(front + b.getName() + end);
                Tally.mergeInto(b, tallyMap);
            }
        }
    }

    @Override
    final void validate(Environment2 env) {
        if (body != null) {
            body.validate(env);
        }
        for (Effect e : before) {
            e.validate(env);
        }
        for (Effect e : after) {
            e.validate(env);
        }
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry collector) {
        Set<String> prefixes = new HashSet<String>();
        prefixes.add("");
        // Each leading, body and trailing part multiplies the prefix set: names {a, b} followed by
        // {x} give {ax, bx}.
        for (Effect effect : before) {
            NameRegistry subCollector = new NameRegistry();
            // Leading and trailing parts always collect into a locked registry, while the body
            // inherits the outer collector's locked flag.
            subCollector.locked = true;
            effect.collectInto(env, subCollector);
            // A part with no names ends collection without adding any names, though groups merged
            // from earlier parts stay in the collector.
            if (subCollector.names.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Set<String>> groupEntry : subCollector.groups.entrySet()) {
                collector.groupFor(groupEntry.getKey()).addAll(groupEntry.getValue());
            }
            Set<String> newPrefixes = new HashSet<String>();
            for (String prefix : prefixes) {
                for (String n : subCollector.names) {
                    newPrefixes.add(prefix + n);
                }
            }
            prefixes = newPrefixes;
        }
        
        if (body != null) {
            NameRegistry subCollector = new NameRegistry();
            subCollector.locked = collector.locked;
            body.collectInto(env, subCollector);
            if (subCollector.names.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Set<String>> groupEntry : subCollector.groups.entrySet()) {
                collector.groupFor(groupEntry.getKey()).addAll(groupEntry.getValue());
            }
            Set<String> newPrefixes = new HashSet<String>();
            for (String prefix : prefixes) {
                for (String n : subCollector.names) {
                    newPrefixes.add(prefix + n);
                }
            }
            prefixes = newPrefixes;
        }
        
        for (Effect effect : after) {
            NameRegistry subCollector = new NameRegistry();
            subCollector.locked = true;
            effect.collectInto(env, subCollector);
            if (subCollector.names.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Set<String>> groupEntry : subCollector.groups.entrySet()) {
                collector.groupFor(groupEntry.getKey()).addAll(groupEntry.getValue());
            }
            Set<String> newPrefixes = new HashSet<String>();
            for (String prefix : prefixes) {
                for (String n : subCollector.names) {
                    newPrefixes.add(prefix + n);
                }
            }
            prefixes = newPrefixes;
        }
        
        collector.names.addAll(prefixes);
    }

    @Override
    final void resolveNext(DropRow editRow, TreeBuilder<?> builder, List<DropTableNode> stack) {
        // Only the body takes part here; without one, the row's weight is set to -1.
        if (body != null) {
            body.resolveNext(editRow, builder, stack);
        } else {
            editRow.weight = -1;
        }
    }

}
