/*
 * Holds static lookup tables that turn an enum ordinal into a small case number. In these tables
 * ScalingType COMBAT maps to 1 and MAP to 2, while ProjectileType MARROW_KING_2 maps to 1,
 * FLINT_LOCK_2_PROJ to 2 and FLINT_LOCK_BASIC to 3. Any ordinal that is not assigned reads 0. Each
 * table is sized from values().length, so every ordinal of the current enum is a valid index.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.objects.ProjectileType;
import com.prirevik.voxelgo.network.messages.UnitType;

class DisplayDataUtil$1 {

    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$UnitType = new int[UnitType.values().length];
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$data$display$ScalingType = new int[ScalingType.values().length];
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$objects$ProjectileType;

    static {
        // Each assignment catches NoSuchFieldError, so if the named constant is absent from the
        // enum at run time, class initialization still succeeds and that slot stays 0.
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$display$ScalingType[ScalingType.COMBAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$display$ScalingType[ScalingType.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This table has no initializer at its declaration, so the final field is assigned here,
        // before its entries are filled.
        $SwitchMap$com$prirevik$voxelgo$game$objects$ProjectileType = new int[ProjectileType.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$game$objects$ProjectileType[ProjectileType.MARROW_KING_2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$objects$ProjectileType[ProjectileType.FLINT_LOCK_2_PROJ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$objects$ProjectileType[ProjectileType.FLINT_LOCK_BASIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
