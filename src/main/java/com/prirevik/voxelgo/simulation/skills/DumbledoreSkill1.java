/*
 * Deals primary damage to all selected targets in one call, with an OnKillHandler attached to the
 * builder, then sends a beam effect and a ground effect at each target's position. Targets are
 * in-bounds units within the minimum range of the owner, leaving out the owner itself. When a
 * chained skill is present, refreshChained gives every enemy found at that moment an on-miss
 * status. All those statuses share one builder made from the chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IBlind;
import com.prirevik.voxelgo.game.buff.IOnMissStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Damages all targets with beam effects; with a chained skill, every enemy gets a status that deals damage when a blinded
 * unit misses.
 */
public class DumbledoreSkill1 extends CastingSkill {
    /**
     * Built once in onInit; applyEffect relies on it already existing.
     */
    private SkillBuilder builder;
    /**
     * One builder shared by all the statuses created in a single refreshChained call.
     */
    private SkillBuilder chainedBuilder;

    @Override
    protected final void onInit() {
        super.onInit();
        builder = SkillBuilder.create(this, DamageType.PRIMARY);
        builder.addListener(new OnKillHandler());
    }

    @Override
    protected final void applyEffect(String targetingKey) {
        // All targets are damaged first, before any effect is sent.
        CombatHelper.doDamage(owner, builder, targets);
        for (GameEntity target : targets) {
            EventBus.send(EffectFactory.createOffsetConfig(target.getPosition(), ParticleEffect2.Dumbledore_Skill1_Beam, -1.0f, 1.0f));
            EventBus.send(EffectFactory.createOffsetConfig(target.getPosition(), ParticleEffect2.Dumbledore_Skill1_Ground, -1.0f, 1.0f));
        }
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (chainedSkill == null) {
            return;
        }

        chainedBuilder = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);

        // Enemies are chosen when refreshChained runs, not at cast, so units that appear later get
        // no status, and each further call adds another status to each enemy found.
        Array<BattleUnit> enemies = TargetSelector.findEnemies(owner);
        for (int i = 0; i < enemies.size; i++) {
            DumbledoreEpicOnMissStatus status = new DumbledoreEpicOnMissStatus();
            status.setSkill(chainedSkill);
            // Set directly on the package-private field; while it is null, onMiss does nothing.
            status.builder = chainedBuilder;
            enemies.get(i).addBuff(status, owner);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        // The range check is centred on the owner and leaves the owner out, while
        // setExcludeSelf(false) adds no exclusion at profile level.
        primaryProfile.addFilter(RangeCondition.ofSelfRange(getMinRange()).setIncludeSelf(false));
        primaryProfile.setPicker(null);
        primaryProfile.setExcludeSelf(false);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    /**
     * The skill must be set before onMiss runs with a builder present, since it supplies the unit
     * credited with the damage.
     */
    static class DumbledoreEpicOnMissStatus extends SkillStatus<SkillInstance> implements IOnMissStatus, IUnclearableBuff, LabeledBuff {
        SkillBuilder builder;

        @Override
        public final void onMiss(GameEntity attack, GameEntity target) {
            // Damage applies only when the missing unit has a blind buff, and it goes to that
            // missing unit, credited to the chained skill's owner.
            if (this.builder != null && attack.hasBuffOfType(IBlind.class)) {
                CombatHelper.doDamage(this.skill.getOwnerUnit(), attack, this.builder, this.skill);
            }
        }
    }

}
