package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.network.messages.PowerType;

/**
 * Switch tables for AspectSkill: power types numbered FINESSE 1, FOCUS 2, FURY 3 and NONE 4 (0 for
 * any other), as util.EnumSwitchMaps numbers them, and matchups (indexed by AspectMatchup value
 * minus 1) where only DISADVANTAGE is case 1.
 */
final class AttributeSwitchMap  {
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$PowerType = new int[PowerType.values().length];
    static final int[] matchupCases = new int[3];

    static {
        $SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[PowerType.FINESSE.ordinal()] = 1;
        $SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[PowerType.FOCUS.ordinal()] = 2;
        $SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[PowerType.FURY.ordinal()] = 3;
        $SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[PowerType.NONE.ordinal()] = 4;
        matchupCases[AspectMatchup.DISADVANTAGE - 1] = 1;
    }
}
