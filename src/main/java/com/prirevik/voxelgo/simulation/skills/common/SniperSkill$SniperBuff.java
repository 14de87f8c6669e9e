/*
 * Adds the skill's X stat to the holder's outgoing damage, but only when the target being hit is
 * the enemy that the farthest targeter picks for the holder at that moment. The pick is recomputed
 * on every call, so the bonus follows whichever enemy is farthest when the hit lands.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Adds damage when the target is the one picked by the farthest targeter.
 */
public class SniperSkill$SniperBuff extends SkillStatus<SniperSkill> implements IModifyDamageDealtStage1 {

    public SniperSkill$SniperBuff() {
        super();
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        GameEntity farthest = TargetSelector.pickEnemyInBounds(source, TargeterFactory.farthestTargeter);
        // The targets are compared by reference. For example, with damage 50 and an X stat of 10,
        // a hit on the picked enemy returns 60 and a hit on any other target returns 50.
        return (farthest == target) ? damage + SkillStats.getStatX(this.skill) : damage;
    }
}
