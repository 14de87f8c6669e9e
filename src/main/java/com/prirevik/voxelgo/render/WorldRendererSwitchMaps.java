package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.g3d.CombatTextType;
import com.prirevik.voxelgo.network.messages.UnitType;

// Ordinal lookup tables used by the switch statements in WorldRenderer.
final class WorldRendererSwitchMaps {
    /**
     * Units whose label offset over the model is scaled down in getActorOffset: the giants and
     * bosses, whose tall models would put their labels far above them. Case 1 is scaled most
     * (0.85), 2 and 3 by 0.9, 4 and 5 by 0.95; a unit left unset stays 0, which matches no case.
     */
    static final int[] unitType = new int[UnitType.values().length];
    /**
     * Indexed by CombatTextType.ordinal(), the damage text type minus one: heal text is green (1),
     * energy yellow (2), other and debug text keep the default style (3, 4), damage is orange or
     * red (5).
     */
    static final int[] combatTextType = new int[CombatTextType.values().length];

    static {
        // Each entry sits in its own try block, so a missing constant does not stop the other
        // entries from being set.
        try {
            unitType[UnitType.KAIJU_BUDDY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitType[UnitType.KAIJU_DUMMY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unitType[UnitType.BOSS_DRAGON_HEIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            unitType[UnitType.BOSS_WRAITH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            unitType[UnitType.BOSS_POISON_MAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            combatTextType[CombatTextType.HEAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            combatTextType[CombatTextType.ENERGY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            combatTextType[CombatTextType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            combatTextType[CombatTextType.DEBUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            combatTextType[CombatTextType.DAMAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
