/*
 * Area skill that damages every enemy in bounds within the skill's minimum range of the owner. The
 * skill registers itself as a post listener on its damage source, so onHit runs for each hit.
 * There it sends an impact effect and blinds targets that are still alive. When a skill is
 * chained, it also adds a SteamPoison built from the chained skill's stats and the builder made in
 * refreshChained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class PLUNGER_BOI_Skill1 extends CastingSkill implements HitListener {
    
    /**
     * Package-visible because SteamPoison reads it when it creates its own copies.
     */
    SkillBuilder skillBuilder;

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        // Primary targeting picks the closest unit in bounds, though applyEffect gathers its own
        // targets by range.
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
        if(chainedSkill != null) {
            this.skillBuilder = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
        }
        // Makes onHit fire after each hit this damage source lands.
        this.damageSource.addPostListener(this);
    }

    @Override
    protected final void applyEffect(String actionId) {
        RangeCondition rangeCond = RangeCondition.ofSelfRange(getMinRange());
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner, rangeCond);
        CombatHelper.doDamage(owner, damageSource, targets);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target,
            AttackContext data) {
        EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.PlungerBoi_Skill01_Impact));
        // The blind lasts the power cost, at the active level. It is built before the checks below
        // and only added when the target is non-null with health above 0.
        BlindBuff blind = (BlindBuff) (new BlindBuff().setDuration(getPowerCost()).setIntensity(getActiveLevel()));
        if(target != null && target.getHealth() > 0) {
            target.addBuff(blind, owner);
            if(chainedSkill != null) {
                PLUNGER_BOI_Skill1$SteamPoison poison = new PLUNGER_BOI_Skill1$SteamPoison(this);
                poison.setDuration(chainedSkill.getPowerCost());
                poison.setIntensity(chainedSkill.getActiveLevel());
                // The tick interval comes from the chained skill's max hits, and tick mode is
                // turned on.
                poison.setIntervalAndTickMode(chainedSkill.getMaxHits(), true);
                poison.setDamageSource(this.skillBuilder);
                target.addBuff(poison, owner);
            }
        }
    }
}
