/*
 * Builds lookup tables that turn a screen state or a battle feature value into a case number for
 * switches elsewhere. ScreenManager.updateFrame indexes screenStateOrdinals with state minus one,
 * and ScreenRequestListener indexes objectTypeOrdinals with event count minus one. Any slot left
 * unset stays 0 and matches no case.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.go_ui.screens.ScreenState;

// Maps screen states and feature values to switch cases
final class EnumOrdinalMaps {
    static final int[] screenStateOrdinals = new int[ScreenState.values().length];
    static final int[] objectTypeOrdinals;

    static {
        // Each try catches NoSuchFieldError, so a constant missing at runtime leaves only its own
        // slot at 0 and the others still fill.
        try {
            int state = ScreenState.LOADING;
            screenStateOrdinals[1] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            int state = ScreenState.ERROR;
            screenStateOrdinals[3] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            int state = ScreenState.READY;
            screenStateOrdinals[2] = 3;
        } catch (NoSuchFieldError ex) {}
        objectTypeOrdinals = new int[BattleFeature.values().length];
        try {
            int feature = BattleFeature.TEAM_LEVEL_UP;
            // The slot is the feature value minus one, so a feature of 1 fills slot 0.
            objectTypeOrdinals[feature - 1] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            int feature = BattleFeature.VIP_LEVEL_UP;
            objectTypeOrdinals[feature - 1] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            int feature = BattleFeature.VICTORY;
            objectTypeOrdinals[feature - 1] = 3;
        } catch (NoSuchFieldError ex) {}
    }
}
