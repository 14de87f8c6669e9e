package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base evaluator that resolves a predicate named by its first parameter.
 */
public abstract class AbstractEvaluator<C extends Typed> implements Evaluator<C> {
    /** Always returns UNKNOWN. */
    @Override
    public final Outcome matches(C target, EvalContext ctx) {
        return Outcome.UNKNOWN;
    }

    /**
     * Looks up the predicate named by the first parameter and evaluates the rows with it.
     * @param target The target to check against the choices.
     * @param ctx The context in which the evaluation should be held.
     * @param rows The list of targets to apply evaluation against.
     */
    @Override
    public final Outcome collect(C target, EvalContext ctx, List<Choice> rows) {
        // The first parameter names the predicate, optionally negated with '!'.
        String[] params = ctx.getParams();
        // The assert flags the case in development; with assertions disabled it quietly yields
        // UNKNOWN.
        if (params.length == 0) {
            assert false;
            return Outcome.UNKNOWN;
        }
        String name = params[0];
        // Throws StringIndexOutOfBoundsException on an empty name. After "!" the remainder is
        // trimmed, so "! foo" resolves to foo.
        final boolean negate = (name.charAt(0) == '!');
        if (negate) {
            name = name.substring(1).trim();
        }
        final Predicate t = ctx.getRegistry().getPredicate(name);
        if (t == null) {
            assert false;
            return Outcome.UNKNOWN;
        }
        // start the evaluation with at the second parameter because the first should hold the name of the check to perform.
        return this.evaluateWith(target, ctx, rows, t, 1, negate);
    }
    
    /**
     * Evaluates the amounts and the bonuses of the tallies separately, then updates or removes each tally
     * according to which evaluations kept it.
     * @param target The target (character) which is collecting stuff.
     * @param ctx the context in which the collection will be held.
     * @param tallies the tallies in which the collection will happen.
     * @return the outcome shared by both evaluations, or UNKNOWN if they differ.
     */
    @Override
    public final Outcome collectInto(C target, EvalContext ctx, Map<String, Tally> tallies) {
        // Only targets of type Flags.TWO are collected; any other type returns UNKNOWN and leaves
        // the tallies untouched.
        boolean positiveBranch = target.getType() == Flags.TWO;

        if (positiveBranch) {
            // collect all bonuses.
            List<Choice> listAmounts = new ArrayList<Choice>();
            List<Choice> listBonuses = new ArrayList<Choice>();
            
            Map<String, Choice> mapAmounts = new HashMap<String, Choice>();
            Map<String, Choice> mapBonuses = new HashMap<String, Choice>();
            
            for (Map.Entry<String, Tally> p: tallies.entrySet()) {
                Tally t = p.getValue();

                // Separate Choice objects for amount and bonus let each evaluation drop or
                // reweight them independently. Each Choice's value is the tally's name, and its
                // weight is the amount or the bonus.
                Choice amountChoice = new Choice();
                amountChoice.setValue(t.getName());
                amountChoice.setWeight(t.getAmount());

                Choice bonusChoice = new Choice();
                bonusChoice.setValue(t.getName());
                bonusChoice.setWeight(t.getBonus());

                mapAmounts.put(p.getKey(), amountChoice);
                listAmounts.add(amountChoice);
                
                mapBonuses.put(p.getKey(), bonusChoice);
                listBonuses.add(bonusChoice);
            }

            // now collect into both amounts and bonuses
            Outcome amountResult = this.collect(target, ctx, listAmounts);
            Outcome bonusResult = this.collect(target, ctx, listBonuses);

            // now update the tallies to reflect the choices collected from processing them.
            Iterator<String> i = tallies.keySet().iterator();
            while (i.hasNext()) {
                String key = i.next();
                Choice amountChoice = mapAmounts.get(key);
                Choice bonusChoice = mapBonuses.get(key);

                // contains uses Choice.equals, which is not overridden, so this is identity: a row
                // counts as kept only if the same object is still in the list.
                if (listAmounts.contains(amountChoice) || listBonuses.contains(bonusChoice)) {
                    // at least one of the two branches contained
                    if (!listBonuses.contains(bonusChoice)) {
                        // only the amount branch kept it, so use the amount choice.
                        Tally t = tallies.get(key);
                        // When one branch alone kept the tally, both amount and bonus take that
                        // branch's weight.
                        t.setBonus(amountChoice.getWeight());
                        t.setAmount(amountChoice.getWeight());
                        t.setName(amountChoice.getValue());
                    } else if (!listAmounts.contains(amountChoice)) {
                        // let's use the bonus calculation.
                        Tally t = tallies.get(key);
                        t.setBonus(bonusChoice.getWeight());
                        t.setAmount(bonusChoice.getWeight());
                        t.setName(bonusChoice.getValue());
                    } else {
                        // both branches kept it, so combine their results.
                        Tally t = tallies.get(key);
                        t.setBonus(bonusChoice.getWeight());
                        t.setAmount(amountChoice.getWeight());
                        t.setName(bonusChoice.getValue());
                    }
                } else {
                    // must of failed both branches, so lets not include it.
                    i.remove();
                }
            }
            // Compared with == as Outcome constants; differing outcomes collapse to UNKNOWN.
            if (amountResult == bonusResult) {
                return amountResult;
            }
            return Outcome.UNKNOWN;
        } else {
            return Outcome.UNKNOWN;
        }
    }
    
    /**
     * Provide an initial implementation of a predicate-augmented Evaluator.
     * @param target The target to check against the choices.
     * @param ctx The context in which the evaluation should be held.
     * @param rows The list of targets to apply evaluation against.
     * @param t The predicate that is being used for this evaluation.
     * @param offset The offset at which the first parameter related to the current predicate is to be located.
     * @param negate A boolean which indicates if the outcome of the predicate should be negated.
     */
    protected abstract Outcome evaluateWith(C target, EvalContext ctx, List<Choice> rows, Predicate<? super C> t, int offset, boolean negate);

    /**
     * Verify that the check ({@link EvalContext}) is valid through various different steps of validations.
     * 1. Check to make sure that there is something in the args list
     * 2. Check to make sure that the name reference if present is a valid reference to a predicate in the grammar's e.getGrammar()
     */
    @Override
    public final void validate(String[] args, Environment2 e) {
        String name;
        if (args.length == 0) {
            e.log(this.getClass().getSimpleName() + " needs a check to perform.");
        } else {
            name = args[0];
            // The same parsing as collect, so an empty first argument throws here too. Arguments
            // after the name are checked from index 1.
            if (name.charAt(0) == '!') {
                name = name.substring(1).trim();
            }
            Predicate t = e.getGrammar().getPredicate(name);
            if (t == null) {
                e.log("Predicate " + name + " not found in " + e.getGrammar().getClass().getSimpleName() + " for behavior " + this.getClass().getSimpleName());
            } else {
                t.check(args, 1, e);
            }
        }
    }

}
