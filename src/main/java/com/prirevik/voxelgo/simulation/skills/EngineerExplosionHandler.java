/*
 * Resolves the dynamite on a unit: it clears the stun and dynamite-status buffs from the carrier,
 * then hits every enemy of the caster within the chained skill's range around that unit. Units
 * carrying any IDebuff take the chained skill's Y stat as damage through the shared attackDamage
 * source, the rest take zero, and each gets hit, explosion and ground effects plus an impact
 * sound.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.SoundCallback;

final class EngineerExplosionHandler implements SoundCallback {
    private EngineerSkill1 skill;

    EngineerExplosionHandler(EngineerSkill1 owner) {
        this.skill = owner;
    }

    @Override
    public final void onSound(GameEntity gameEntity) {
        EngineerSkill1.EngineerEpicDynamiteStatus dynamiteStatus = gameEntity.getBuffOfType(EngineerSkill1.EngineerEpicDynamiteStatus.class);
        // The exploded flag is read before the buff is removed on the next lines, after which it
        // could no longer be read.
        boolean exploded = dynamiteStatus != null && dynamiteStatus.exploded;
        gameEntity.removeBuffsOfType(EngineerSkill1.EngineerEpicStun.class);
        // Both buffs are gone before the loop, so they no longer count when the carrier itself is
        // checked for IDebuff.
        gameEntity.removeBuffsOfType(EngineerSkill1.EngineerEpicDynamiteStatus.class);
        // The radius comes from the chained skill's splash range, so chainedSkill must not be null
        // here.
        Array nearbyEnemies = TargetSelector.findEnemiesInBounds(this.skill.owner, RangeCondition.ofObject(gameEntity, this.skill.chainedSkill.getMinRange()));
        int i = 0;
        while (i < nearbyEnemies.size) {
            BattleUnit battleUnit = (BattleUnit) nearbyEnemies.get(i);
            // The carrier is spared damage only when its status was marked exploded; without that
            // mark it is treated like any other unit in range.
            if (battleUnit == gameEntity && exploded) {
                gameEntity.setRecyclable(false);
            } else {
                // Only debuffed allies take the secondary damage. Others are hit for zero, which
                // still goes through doDamage.
                this.skill.attackDamage.setDamage(battleUnit.hasBuffOfType(IDebuff.class) ? SkillStats.getStatY(this.skill.chainedSkill) : 0.0f);
                CombatHelper.doDamage(this.skill.owner, this.skill.attackDamage, battleUnit);
            }
            EventBus.send(EffectFactory.createTargetConfig(battleUnit, ParticleEffect2.Engineer_Skill2_Hit));
            EventBus.send(EffectFactory.createTargetConfig(battleUnit, ParticleEffect2.Engineer_Skill2_Explosion));
            EventBus.send(EffectFactory.createTimingState(battleUnit, ParticleEffect2.Engineer_Skill2_ExplosionBase, -1L, false, false, 1.0f));
            EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.skill.owner, FrameSequences.getPath(FrameSequences.pickRandomVariant("engineer_skill2_impact"))));
            i++;
        }
        GdxPools.freeArray(nearbyEnemies);
    }
}
