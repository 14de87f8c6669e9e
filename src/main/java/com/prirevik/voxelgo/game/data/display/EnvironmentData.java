/*
 * Provides static per-map queries. getAngle returns 0.05f for every BattleMapType, isTrapezoid
 * tests whether that angle is exactly 0, and isSnowing returns false. The ordinal() calls make a
 * null type throw a NullPointerException.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.network.messages.BattleMapType;

public class EnvironmentData {

    public static float getAngle(BattleMapType environmentType) {
        int[] switchMap = EnvironmentData$1.$SwitchMap$com$prirevik$voxelgo$network$messages$EnvironmentType;
        environmentType.ordinal();
        return 0.05f;
    }

    public static boolean isTrapezoid(BattleMapType environmentType) {
        // getAngle yields 0.05f for every type, so this equality test is false for each of them.
        return getAngle(environmentType) == 0f;
    }

    public static boolean isSnowing(BattleMapType environmentType) {
        int[] switchMap = EnvironmentData$1.$SwitchMap$com$prirevik$voxelgo$network$messages$EnvironmentType;
        environmentType.ordinal();
        return false;
    }


}
