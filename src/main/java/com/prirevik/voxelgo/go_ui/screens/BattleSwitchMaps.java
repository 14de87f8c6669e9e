package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.SkillEventType;

// Maps skill event types to the case indices of SkillCanceledListener's switch.
final class BattleSwitchMaps {

    /**
     * Case 1 is a cast that starts (channel rings on), case 2 a triggered effect (no case body),
     * cases 3 and 4 a cast that ends or is reset (channel rings off). A type left unset stays 0
     * and takes the default branch.
     */
    static final int[] skillEvent = new int[SkillEventType.values().length];

    static {
        // Each entry sits in its own try block, so a missing constant does not stop the other
        // entries from being set.
        try {
            skillEvent[SkillEventType.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            skillEvent[SkillEventType.EFFECT_TRIGGERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            skillEvent[SkillEventType.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            skillEvent[SkillEventType.SKILL_RESET.ordinal()] = 4;
        } catch (NoSuchFieldError e) { }
    }

}
