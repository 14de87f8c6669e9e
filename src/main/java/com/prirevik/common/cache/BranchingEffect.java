/*
 * Runs a default effect to produce choices, then decorates each of them with one attribute per
 * branch. Each attribute's value is the comma-joined values of the choices that branch's effect
 * produced. Only the decorated default choices reach the accumulator, never the branch choices
 * themselves. Tallies and tree resolution follow the default effect alone, while validation and
 * name collection also visit the branches.
 */
package com.prirevik.common.cache;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A {@link BranchingEffect} allows one or more conditional branches to be
 * encoded as a single {@link Effect}.
 */
final class BranchingEffect extends Effect {

    Effect defaultEffect = Effect.NONE;
    List<Branch> branches = new LinkedList<>();

    @Override
    final <C extends Typed> void apply(GenerationContext<C> ctx, List<Choice> acc) throws RetryException {
        List<Choice> defaultSet = new LinkedList<>();
        defaultEffect.apply(ctx, defaultSet);
        // With no default choices there is nothing to decorate, so the branch effects are not
        // applied at all.
        if (defaultSet.isEmpty()) {
            return;
        }

        // Evaluate each branch, and if present, add an attribute to each default Choice based on the branches.
        for (Branch b : branches) {
            if (b == Branch.DEFAULT) {
                continue;
            }

            // Flatten out the Choices taken by this branch into a comma-separated string.
            LinkedList<Choice> branchSet = new LinkedList<>();
            b.effect.apply(ctx, branchSet);
            // A branch that yields nothing leaves no attribute on the default choices.
            if (branchSet.isEmpty()) {
                continue;
            }

            StringBuilder selections = new StringBuilder();
            for (Choice c : branchSet) {
                if (selections.length() > 0) {
                    selections.append(',');
                }
                selections.append(c.getValue());
            }
            // E.g. branch choices with values red and blue give the attribute value "red,blue".
            String attrValue = selections.toString();

            for (Choice defaultChoice : defaultSet) {
                // Every default choice receives the same string for this branch.
                defaultChoice.putAttribute(b.attrName, attrValue);
            }
        }

        acc.addAll(defaultSet);
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> ctx, Map<String, Tally> tallies) {
        defaultEffect.applyToMap(ctx, tallies);
    }

    @Override
    final void validate(Environment2 env) {
        defaultEffect.validate(env);
        for (Branch b : branches) {
            b.effect.validate(env);
        }
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry names) {
        defaultEffect.collectInto(env, names);
        for (Branch b : branches) {
            if (b == Branch.DEFAULT) {
                continue;
            }
            // Branch names are collected into a throwaway registry. Only its flat names move into
            // the group keyed by the branch's attribute name, and the branch's own groups are
            // dropped.
            NameRegistry branchNames = new NameRegistry();
            branchNames.locked = true;
            b.effect.collectInto(env, branchNames);
            branchNames.groups.clear();
            names.groupFor(b.attrName).addAll(branchNames.names);
        }
    }

    @Override
    final void resolveNext(DropRow parent, TreeBuilder<?> builder, List<DropTableNode> accList) {
        defaultEffect.resolveNext(parent, builder, accList);
    }

}
