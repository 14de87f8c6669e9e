/*
 * Duration mark put on the target of SilverSaberSkill1's striking hit, and taken off again if that
 * target survives the damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

//标记被攻击的目标，击杀时由EpicSilverSaberOnkill检查
public class SilverSaberSkill1$EpicSilverSaberTarget extends SimpleDurationBuff {
    private SilverSaberSkill1 owningSkill;

    protected SilverSaberSkill1$EpicSilverSaberTarget(SilverSaberSkill1 skill) {
        this.owningSkill = skill;
    }
}
