package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.game.effects.SkillEventType;

import org.junit.Test;

/**
 * SkillCanceledListener reads BattleSwitchMaps.skillEvent[type.ordinal()]: a started cast reaches
 * case 1 (channel rings on), a triggered effect case 2 (no body), an ended or reset cast cases 3
 * and 4 (channel rings off).
 */
public class BattleSwitchMapsTest {

    @Test
    public void skillEventsReachTheirCases() {
        assertEquals(1, BattleSwitchMaps.skillEvent[SkillEventType.STARTED.ordinal()]);
        assertEquals(2, BattleSwitchMaps.skillEvent[SkillEventType.EFFECT_TRIGGERED.ordinal()]);
        assertEquals(3, BattleSwitchMaps.skillEvent[SkillEventType.ENDED.ordinal()]);
        assertEquals(4, BattleSwitchMaps.skillEvent[SkillEventType.SKILL_RESET.ordinal()]);
    }
}
