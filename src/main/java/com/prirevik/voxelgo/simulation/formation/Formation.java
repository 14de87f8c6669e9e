/*
 * Holds one side's lineup: a row layout plus units and optional per-slot selection modes, both
 * keyed by slot index, and turns it into an ordered unit list.
 */
package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.RowLayout;

public final class Formation {

    public static final RowLayout DEFAULT_LAYOUT = RowLayout.FRONT_2_BACK_3;
    public RowLayout layout = DEFAULT_LAYOUT;
    public IntMap<UnitData> units = new IntMap<>(5);
    public IntMap<LineupSelectionMode> unitModifiers = new IntMap<>(5);

    /**
     * Walks slots 0 up to the five-slot line in order, so units keyed past it are left out; with
     * includeEmpty each gap gets a fresh UnitData, e.g. units at 0 and 3 give five entries.
     */
    public static Array<UnitData> toUnitArray(Formation formation, boolean includeEmpty) {
        if (formation == null) {
            return new Array<>(0);
        }
        Array<UnitData> array = new Array<>(includeEmpty ? FormationUtil.getLineSize(formation.layout) : formation.units.size);
        for (int i = 0; i < FormationUtil.getLineSize(formation.layout); i++) {
            UnitData unitData = formation.units.get(i);
            if (unitData != null) {
                array.add(unitData);
            } else if (includeEmpty) {
                array.add(new UnitData());
            }
        }
        return array;
    }
}
