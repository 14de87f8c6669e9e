package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.game.effects.SkillEventType;

import org.junit.Test;

/**
 * SkillCanceledListener reads BattleSwitchMaps.skillEvent[type.ordinal()]: a started cast reaches
 * case 1 (channel rings on), an ended or reset cast cases 3 and 4 (channel rings off), and a
 * triggered effect case 2, which has no body.
 */
public class BattleSwitchMapsTest {

    @Test
    public void startedCastTurnsTheChannelOn() {
        assertEquals(1, BattleSwitchMaps.skillEvent[SkillEventType.STARTED.ordinal()]);
    }

    @Test
    public void endedAndResetCastsTurnTheChannelOff() {
        final int ended = BattleSwitchMaps.skillEvent[SkillEventType.ENDED.ordinal()];
        final int reset = BattleSwitchMaps.skillEvent[SkillEventType.SKILL_RESET.ordinal()];
        assertEquals(3, ended);
        assertEquals(4, reset);
    }

    @Test
    public void triggeredEffectLeavesTheChannelAlone() {
        assertEquals(2, BattleSwitchMaps.skillEvent[SkillEventType.EFFECT_TRIGGERED.ordinal()]);
    }
}
