/*
 * Casting skill that strikes an area around its picked target, slowing enemies when a hit roll
 * succeeds and pushing them away on the hit where remainingHits is 0. With a chained skill it also
 * deals chained damage to each enemy in range. On the hit where remainingHits is 2, it also drops
 * a lasting ground-fire area and stuns the main target. refreshChained must run first so that the
 * chained builders exist.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.util.GdxPools;

public class MassDestructionSkill2 extends CastingSkill {

    private SkillBuilder noneStat;
    private SkillBuilder primaryStat;
    private SkillBuilder secondaryStat;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (this.chainedSkill != null) {
            primaryStat = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
            secondaryStat = SkillBuilder.create(this.chainedSkill, DamageType.SECONDARY);
            noneStat = SkillBuilder.forDamageType(com.prirevik.voxelgo.simulation2.DamageType.NONE, 0.0f);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    protected final void applyEffect(String castID) {
        // getPushDistance gives the knockback strength, and the power cost gives the length of the
        // slow.
        float cooldownScale = getPushDistance();
        long timeMillis = this.getPowerCost();
        // The target is read here without a null check, so a target must exist. The area's radius
        // is the target's hit radius plus the skill's min range, so 0.5 and 2 give 2.5 around the
        // target's position.
        RangeCondition rangeCond = RangeCondition.ofPoint(target.getPosition(), target.getHitRadius() + this.getMinRange());
        // findEnemiesInBounds with this condition yields the units hit around the target point.
        Array<BattleUnit> enemiesInRange = TargetSelector.findEnemiesInBounds(owner, rangeCond);

        // On the hit where remainingHits is 0, the main target is pushed away from the owner.
        if (this.remainingHits == 0) {
            CombatHelper.knockback(owner, target, owner.getPosition(), cooldownScale);
        } else if (this.remainingHits == 2 && this.chainedSkill != null) {
            SceneObject sceneObject = ProjectileSpawner.createProjectileAtPoint(owner, target.getPosition(), AttackVariant.DRAGON_HEIR_GROUND_FIRE);
            MassDestructionSkill2$MassDestructionEpicAOEOT aoeot = new MassDestructionSkill2$MassDestructionEpicAOEOT(this);
            // The ground effect is attached before the buff is added, because onRemove reads it.
            aoeot.groundEffect = sceneObject;
            owner.addBuff(aoeot
                    .setAttacker(secondaryStat, this.chainedSkill.getMinRange(), this.chainedSkill.getPowerCost())
                    .setPoint(target.getPosition()), owner);
        }

        for (int i = 0; i < enemiesInRange.size; ++i) {
            BattleUnit battleUnit = (BattleUnit)enemiesInRange.get(i);
            // Other enemies are pushed away from the target's position rather than the owner's.
            if (this.remainingHits == 0 && this.target != null && battleUnit != this.target) {
                CombatHelper.knockback(this.owner, battleUnit, this.target.getPosition(), cooldownScale);
            }
            // The slow is rolled separately for each enemy in range.
            if (rollHitChance(battleUnit)) {
                battleUnit.addBuff(new Slow().setDuration(timeMillis), owner);
            }
            if (this.chainedSkill != null) {
                CombatHelper.doDamage(owner, this.primaryStat, battleUnit);
                if (this.remainingHits == 2 && target != null) {
                    // The stun goes on the main target, not on the enemy in the loop, and it is
                    // added once for each enemy in range.
                    target.addBuff(new SimpleStunBuff().setDuration(this.chainedSkill.getPowerCost()), owner);
                }
            }
        }

        if (this.target != null) {
            // The effect spot is the target's x and z at height 0, taken from the vector pool and
            // returned right after the event is sent.
            Vector3 temp = GdxPools.obtainVector3().setZero().add(this.target.getPosition().x, 0.0f, this.target.getPosition().z);
            EventBus.send(EffectFactory.createOffsetConfig(temp, ParticleEffect2.MassDestruction_Skill2_EmberEnemy, -1.0f, 1.5f));
            GdxPools.freeVector3(temp);
        }
        // The enemy array goes back to the pool after its last use.
        TargetSelector.freeArray(enemiesInRange);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
