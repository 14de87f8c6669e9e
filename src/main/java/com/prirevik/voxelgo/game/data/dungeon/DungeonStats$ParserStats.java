/*
 * Loads a table of formula strings keyed by an enum, such as room or combat effect types, with X
 * and Y axis columns, and compiles each non-empty cell into an Expression. handleColumn passes on
 * only the axis columns in enabledTypes, so a disabled axis never reaches applyValue and its slots
 * stay null. getParsedValue sets the variable D to the dungeon's current depth, evaluates the
 * formula and truncates the result to int. It returns 0 for an empty or disabled cell.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;

import java.util.Set;

import org.pelritra.math.Expression;

class DungeonStats$ParserStats<C extends Enum<C>> extends VGOGeneralStats {

    private Expression[] xParsers;
    private Expression[] yParsers;
    private Set<DungeonAxis> enabledTypes;
    /**
     * This is assigned before loadWithDefaultSource because onSizes sizes the arrays from it.
     * Every enum constant therefore has a slot, even one the table omits.
     */
    private int enumCount;

    public DungeonStats$ParserStats(String fileName, Class<C> keyType, Set<DungeonAxis> enabledTypes) {
        super(new EnumKeyMap<C>(keyType), new EnumKeyMap<DungeonAxis>(DungeonAxis.class));
        this.enabledTypes = enabledTypes;
        enumCount = keyType.getEnumConstants().length;
        loadWithDefaultSource(fileName);
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // The arrays are sized by enum constant count rather than row count, since they are
        // indexed by ordinal.
        xParsers = new Expression[enumCount];
        yParsers = new Expression[enumCount];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        C c = (C) o;
        DungeonAxis dungeonAxis = (DungeonAxis) o2;
        Expression expr;
        if (dungeonAxis == DungeonAxis.X) {
            // An empty cell clears the slot, so getParsedValue returns 0 for this key.
            if (s.isEmpty()) {
                xParsers[c.ordinal()] = null;
                return;
            }
            expr = new Expression(s);
            expr.variableNames();
            xParsers[c.ordinal()] = expr;
        } else {
            if (s.isEmpty()) {
                yParsers[c.ordinal()] = null;
                return;
            }
            expr = new Expression(s);
            expr.variableNames();
            yParsers[c.ordinal()] = expr;
        }
    }

    // Only the enabled axis columns are read
    @Override
    protected final void handleColumn(String s, Object o) {
        DungeonAxis type = (DungeonAxis) o;
        if (enabledTypes.contains(type)) {
            super.handleColumn(s, type);
        }
    }

    /**
     * For example, a formula "D*2" at depth 7 evaluates to 14; a result of 14.9 would be truncated
     * to 14 by the cast.
     */
    public final int getParsedValue(DungeonAxis axis, C c, DungeonState dungeonState) {
        Expression parser = (axis == DungeonAxis.X ? xParsers[c.ordinal()] : yParsers[c.ordinal()]);
        if (parser == null) {
            return 0;
        } else {
            // Locks on the shared Expression so that setting D and evaluating happen as one step.
            // Otherwise two threads could each evaluate with the other's depth.
            synchronized (parser) {
                parser.setVariable("D", dungeonState.getDepth());
                return (int) parser.evaluate();
            }
        }
    }

}
