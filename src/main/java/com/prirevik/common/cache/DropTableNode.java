/*
 * Rolls results from a drop table node. resolveWeights must run first: it builds the running
 * weight totals once, and validate and totalWeight index that array directly. roll and rollMode
 * pass those totals to gen.resultsFor, pick a row with a random token and run applyRow. applyRow
 * checks the row's condition before and after its action, re-running the action on RETRY_ROW and
 * throwing the shared per-thread RetryException on FAIL. mergeInto folds every passing row into a
 * tally map, and rowWeights recomputes totals for a context when weights depend on subnodes or on
 * a row's output.
 */
package com.prirevik.common.cache;

import com.prirevik.common.random.RandomUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a drop table: a list of weighted rows from which results are rolled.
 */
class DropTableNode {
    /** Marks a node whose weights are still being resolved. */
    private static final int[] NO_WEIGHTS = new int[0];
    /**
     * One exception object per thread, thrown by checkRetry on each FAIL instead of building a new
     * one every time.
     */
    private static final ThreadLocal<RetryException> RUNAWAY_SIGNAL = new BacktrackSignalLocal();
    /**
     * <code>true</code> if the weight of any row in the node
     * has to be worked out again for each roll
     */
    boolean dynamicWeights = false;
    /**
     * Null until resolveWeights runs and NO_WEIGHTS while it runs. After that it holds running
     * totals in row order, and the last entry is the node's total.
     */
    private int[] cumulativeWeights = null;
    /**
     * Kept in step with the weight arrays, so pickRow maps a weight index straight to a row.
     */
    List<DropRow> rows = new ArrayList<DropRow>();
    private String name;
    
    public DropTableNode(String name) {
        this.name = name;
    }
    
    /**
     * Turns weights into running totals in place. For example, 3, 0, 2 becomes 3, 3, 5, so a
     * zero-weight row gets no span of its own.
     */
    private static void accumulate(int[] values) {
        for(int i = 1; i < values.length; ++i) {
            values[i] += values[i - 1];
        }
    }

    /**
     * Applies one row picked at random by weight.
     */
    public final List<Choice> roll(GenerationContext<?> gen) throws RetryException {
        // The static totals go to resolveWeights' caller context; the array returned is what this
        // roll picks from.
        int[] cumulativeWeights = gen.resultsFor(this, this.cumulativeWeights);
        DropRow choice = null;

        // An empty array, as for a node with no rows, counts as total 0, so nothing is picked and
        // an empty list is returned.
        int total = cumulativeWeights.length > 0 ? cumulativeWeights[cumulativeWeights.length - 1] : 0;
        if(total > 0) {
            choice = this.pickRow(gen, cumulativeWeights);
        }

        return choice != null && cumulativeWeights[cumulativeWeights.length - 1] > 0?this.applyRow(gen, choice):new ArrayList<Choice>(0);
    }
    
    /**
     * Applies one randomly picked row, or every row with a positive weight,
     * depending on the mode.
     */
    public final List<Choice> rollMode(GenerationContext<?> gen, SelectionMode mode) throws RetryException {
        int[] cumulativeWeights = gen.resultsFor(this, this.cumulativeWeights);
        // Needs at least one weight entry. A total of 0 or less returns an empty list in either
        // mode.
        if(cumulativeWeights[cumulativeWeights.length - 1] <= 0) {
            return new ArrayList();
        } else if(mode == SelectionMode.RANDOM) {
            return this.applyRow(gen, this.pickRow(gen, cumulativeWeights));
        } else if(mode == SelectionMode.ALL) {
            // Rows are filtered by their own weight field rather than the rolled totals, applied
            // in row order, and their choices concatenated. A FAIL from any row propagates and
            // drops the rest.
            List rows = this.activeRows();
            ArrayList choices = new ArrayList();

            for(int i = 0; i < rows.size(); ++i) {
                choices.addAll(this.applyRow(gen, (DropRow)rows.get(i)));
            }

            return choices;
        } else {
            throw new IllegalArgumentException("Unsupported Node configuration: " + mode);
        }
    }
    
    private DropRow pickRow(GenerationContext<?> gen, int[] cumulativeWeights) {
        DropRow choice = null;
        int max = cumulativeWeights[cumulativeWeights.length - 1];
        if(max > 0) {
            // The token lies in [0, max), and the first running total above it wins. With totals
            // 3, 3, 5 and token 3, indexes 0 and 1 fail the test, so index 2 is chosen; the
            // zero-weight middle row can never be.
            int token = gen.random.nextInt(max);

            for(int i = 0; i < cumulativeWeights.length; ++i) {
                if(token < cumulativeWeights[i]) {
                    choice = (DropRow)this.rows.get(i);
                    break;
                }
            }

            assert choice != null;
        } else {
            // Uniform pick over all rows when the total is not positive. Both callers check the
            // total before calling.
            choice = (DropRow) RandomUtil.pickFromList(gen.random, this.rows);
        }

        return choice;
    }
    
    private List<DropRow> activeRows() {
        ArrayList<DropRow> active = new ArrayList<DropRow>(this.rows.size());

        for(DropRow row : this.rows) {
            if(row.weight > 0) {
                active.add(row);
            }
        }

        return active;
    }
    
    private List<Choice> applyRow(GenerationContext<?> gen, DropRow row) throws RetryException {
        // Pre-check before the action runs. On FAIL, checkRetry throws, so the action is not
        // applied.
        Outcome attempt = row.check.evaluate(gen);
        if(attempt == Outcome.FAIL) {
            // gen.active turns on tracing to standard output.
            if(gen.active) {
                System.out.println("   " + this.name + " (" + row.order + ") -> (behavior checkPre failed)");
            }

            checkRetry(row, gen, attempt);
        }

        // Counts post-check attempts from 0 and is passed to evaluateList so a condition can cap
        // its retries. RowRule returns UNKNOWN once the count passes its limit.
        int outer = 0;

        // RETRY_ROW re-runs the action on a fresh list, FAIL leaves through the thrown exception,
        // and PASS or UNKNOWN returns.
        while(true) {
            ArrayList<Choice> choices = new ArrayList<Choice>();
            row.action.apply(gen, choices);
            attempt = row.check.evaluateList(gen, choices, outer++);
            if(attempt == Outcome.FAIL || attempt == Outcome.RETRY_ROW) {
                if(gen.active) {
                    System.out.println("   " + this.name + " (" + row.order + ") -> (" + row.check.describe() + " checkPost " + attempt + ")");
                }

                checkRetry(row, gen, attempt);
            }

            if(attempt == Outcome.PASS || attempt == Outcome.UNKNOWN) {
                // Row multiplier from the weight formula, computed once per successful apply and
                // multiplied into each choice's weight. For example, weight 1.0 with a
                // QuantityRange giving 3 becomes 3.0.
                float weight = row.weightFormula.getPrimary(gen);

                for(Choice choice : choices) {
                    choice.setWeight(choice.getWeight() * weight);
                }

                return choices;
            }
        }
    }
    
    private static void checkRetry(DropRow row, GenerationContext<?> gen, Outcome attempt) throws RetryException {
        if(gen.retries >= '\u2710') {
            throw new IllegalStateException("Runaway backtracking detected in drop table row " + row.order + ": " + row.check.describe());
        } else {
            gen.retries += attempt == Outcome.RETRY_ROW?1:0;
            if(attempt == Outcome.FAIL) {
                // The same per-thread instance is thrown every time, so a caller must not hold on
                // to it as if it were unique.
                throw (RetryException) RUNAWAY_SIGNAL.get();
            }
        }
    }

    final void mergeInto(GenerationContext<?> gen, Map<String, Tally> map) {
        Map<String, Tally> targetRow;
        // An empty map is filled directly. Otherwise rows merge into a fresh map that is folded
        // into map with Tally.mergeInto at the end.
        if(!map.isEmpty()) {
            targetRow = new LinkedHashMap<String, Tally>();
        } else {
            targetRow = map;
        }

        Map<String, Tally> rowResult = new LinkedHashMap<String, Tally>();
        // only entries first added by the first passing row keep their amount
        boolean mergeIn = true;

        for(DropRow row : this.rows) {
            // Rows whose pre-check fails are skipped; unlike applyRow, nothing is thrown here.
            if(Outcome.FAIL == row.check.evaluate(gen)) {
                continue;
            }

            rowResult.clear();
            row.action.applyToMap(gen, rowResult);
            if(Outcome.FAIL != row.check.evaluateMap(gen, rowResult)) {
                // A name the current row does not produce drops to amount 0, so a nonzero amount
                // needs every passing row to yield that name.
                for(Tally v : targetRow.values()) {
                    if(!rowResult.containsKey(v.getName())) {
                        v.setAmount(0.0F);
                    }
                }

                // These two formula values scale amount and bonus. For QuantityRange 2 to 5 they
                // are 2 and 5 unless a MaxQuantity or MinQuantity label is true.
                float primary = row.weightFormula.getSecondary(gen);
                float secondary = row.weightFormula.getTertiary(gen);

                for(Tally v : rowResult.values()) {
                    Tally existing = targetRow.get(v.getName());
                    if(existing != null) {
                        // Amount keeps the smallest scaled value seen and bonus the largest. For
                        // example, amounts 4 and then 2 give 2.
                        existing.setAmount(Math.min(existing.getAmount(), v.getAmount() * primary));
                        existing.setBonus(Math.max(existing.getBonus(), v.getBonus() * secondary));
                    } else {
                        v.setAmount(mergeIn?v.getAmount() * primary:0.0F);
                        v.setBonus(v.getBonus() * secondary);
                        targetRow.put(v.getName(), v);
                    }
                }

                mergeIn = false;
            }
        }

        if(targetRow != map) {
            for(Tally v : targetRow.values()) {
                Tally.mergeInto(v, map);
            }
        }
    }

    final void validate(Environment2 env) {
        // Indexes the totals directly, so resolveWeights must have run and produced at least one
        // entry.
        if(this.cumulativeWeights[this.cumulativeWeights.length - 1] <= 0) {
            env.log("Node has a total weight of 0.");
        }

        for(DropRow row : this.rows) {
            row.check.validate(env);
            row.action.validate(env);
        }

    }

    final void collectNames(Environment2 env, NameRegistry names) {
        for(DropRow row : this.rows) {
            row.action.collectInto(env, names);
        }

    }
    
    public final void resolveWeights(TreeBuilder<?> builder, List<DropTableNode> autoNodes, String name) {
        // NO_WEIGHTS here means resolveWeights was re-entered for this node before finishing, so a
        // loop is reported instead of recursing forever.
        if(this.cumulativeWeights == NO_WEIGHTS) {
            builder.logRowError(-1, "Auto weight dependency loop involving node " + name);
        } else {
            // An already resolved array is neither null nor NO_WEIGHTS, so repeat calls do
            // nothing.
            if(this.cumulativeWeights == null) {
                this.cumulativeWeights = NO_WEIGHTS;
                int[] newWeights = new int[this.rows.size()];
                int i = 0;

                for(DropRow row : this.rows) {
                    // SUB_NODE rows take their weight from resolveNext. A -1 left afterwards means
                    // no auto weight was found.
                    if(row.kind == RowKind.SUB_NODE) {
                        row.action.resolveNext(row, builder, autoNodes);
                        if(row.weight == -1) {
                            row.weight = 1;
                            builder.logRowError(row.order, "Can\'t assign auto weight. Defaulting to 1.");
                        }

                        // For example, weight 4 and scale 2 give 8. A linked subNode marks the
                        // node dynamic, since rowWeights reads that subnode's total instead.
                        newWeights[i] = row.weight * row.scale;
                        this.dynamicWeights |= row.subNode != null;
                    } else if(row.kind == RowKind.ROW) {
                        // ROW rows weigh as many choices as their action yields, known only per
                        // roll. The static weight is just the scale, and the node is marked
                        // dynamic.
                        newWeights[i] = row.scale;
                        this.dynamicWeights = true;
                    } else {
                        // Rows of any other kind contribute row.weight as it is in this pass.
                        newWeights[i] = row.weight;
                    }
                    ++i;
                }

                accumulate(newWeights);
                this.cumulativeWeights = newWeights;
                if(this.dynamicWeights) {
                    // Only nodes with dynamicWeights are added, once each, since later calls
                    // return early.
                    autoNodes.add(this);
                }

            }
        }
    }

    /**
     * Builds fresh running totals for the given context, in the same layout as cumulativeWeights.
     */
    public final int[] rowWeights(GenerationContext<?> gen) {
        int n = this.rows.size();
        int[] result = new int[n];

        for(int i = 0; i < n; ++i) {
            DropRow row = (DropRow)this.rows.get(i);
            int multi;
            if(row.kind == RowKind.SUB_NODE) {
                if(row.subNode == null) {
                    multi = row.weight;
                } else {
                    // A linked subnode contributes its own total from the context. For example,
                    // subnode totals ending at 6 with scale 2 give 12.
                    int[] subWeights = gen.resultsFor(row.subNode, null);
                    if(subWeights != null && subWeights.length > 0) {
                        int subTotal = subWeights[subWeights.length - 1];
                        multi = subTotal;
                    } else {
                        assert false;

                        multi = row.weight;
                    }
                }
            } else if(row.kind == RowKind.ROW) {
                // ROW rows weigh the number of choices that applying the row gives, so three
                // choices at scale 1 give 3. This uses gen.random and may add to gen.retries.
                multi = this.countRows(row, gen);
            } else {
                result[i] = row.weight * row.scale;
                continue;
            }

            result[i] = multi * row.scale;
        }

        accumulate(result);
        return result;
    }
    
    private int countRows(DropRow row, GenerationContext<?> gen) {
        List<Choice> choices = new ArrayList<Choice>();

        try {
            choices = this.applyRow(gen, row);
        } catch (RetryException ignored) {
            return 0;
        }

        return choices.size();
    }
    
    public final int totalWeight() {
        // Only valid after resolveWeights has finished; before that the array is null or empty.
        return this.cumulativeWeights[this.cumulativeWeights.length - 1];
    }
}
