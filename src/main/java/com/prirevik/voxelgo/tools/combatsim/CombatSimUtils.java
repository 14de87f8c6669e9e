package com.prirevik.voxelgo.tools.combatsim;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

/**
 * Shared pieces of the combat simulator's pickers: the selection callback and the orders the unit
 * lists sort in.
 */
public final class CombatSimUtils {

    /**
     * Takes the value picked in a selection popup.
     */
    public interface SelectionCallback<T> {
        void onSelected(T selected);
    }

    /** Units in the order of their type. */
    public static final Comparator<Object> UNIT_TYPE_COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            return ((UnitType) a).ordinal() - ((UnitType) b).ordinal();
        }
    };

    /** Units by name, A to Z. */
    public static final Comparator<Object> NAME_COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            return ((UnitType) a).name().compareTo(((UnitType) b).name());
        }
    };

    /** Units grouped by role, by name within a role. */
    public static final Comparator<Object> ROLE_COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            int byRole = UnitStats.getPassive((UnitType) a).compareTo(UnitStats.getPassive((UnitType) b));
            return byRole != 0 ? byRole : NAME_COMPARATOR.compare(a, b);
        }
    };

    private CombatSimUtils() {
    }
}
