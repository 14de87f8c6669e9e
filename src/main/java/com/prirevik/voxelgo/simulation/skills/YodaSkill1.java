/*
 * Puts a timed shield on each selected ally and, with a chained skill, turns shield loss into
 * damage. Targeting is limited to the own side with no required target. refreshChained builds a
 * damage tracker from the chained skill, and each shield calls back into the skill so that every
 * reduction applies the tracker's damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Applies a shield to each target
 *
 */
public class YodaSkill1 extends CastingSkill {
    
    SkillBuilder tracker;
    
    @Override
    protected void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.setRequiresTarget(false);
    }
    
    @Override
    public void refreshChained() {
        // The tracker is built only when a chained skill exists; shields check it for null before
        // dealing damage.
        if ( this.chainedSkill != null)
            this.tracker = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
    }
    
    @Override
    protected void applyEffect(String targetKey) {
        for ( int i = 0; i < this.targets.size; i++ ) {
            BattleUnit target = this.targets.get( i );
            // The shield amount is this skill's stat X plus the chained skill's stat X; for
            // example, 200 plus 50 gives a 250 shield lasting the power cost.
            float healAmt = SkillStats.getStatX(this);
            if (this.chainedSkill != null)
                healAmt += SkillStats.getStatX(this.chainedSkill);
            SimpleShieldBuff buff = new YodaShieldBuff(this, BuffSlot.SHIELD);
            target.addBuff( buff.setShieldAmount(healAmt).setDuration(getPowerCost()), owner );
            Vector3 v = GdxPools.obtainVector3();
            // The effect is placed at the target's hit location, written into the pooled vector.
            AiDispatcher.getHitLocation(target, v);
            EventBus.send(EffectFactory.createOffsetConfig(v, ParticleEffect2.Yoda_Skill1_Summon, -1, 0.75f));
            GdxPools.freeVector3(v);
        }
    }
    
    @Override
    protected String getAnimationName() {
        return "skill1";
    }
    
    private static class YodaShieldBuff extends SimpleShieldBuff implements IAddAwareBuff {
        
        private GameEntity owner;
        private YodaSkill1 skill;
        
        public YodaShieldBuff(YodaSkill1 skill, int priority) {
            super(priority);
            this.skill = skill;
        }
        
        @Override
        public void onAdded(GameEntity added, GameEntity receiver) {
            // Stores the first argument passed to onAdded; reduceShield aims its damage at this
            // entity.
            this.owner = added;
        }
        
        @Override
        protected void reduceShield(float pct) {
            // After the base reduction, the same pct is set as the tracker's damage and dealt from
            // the skill's owner unit to the stored entity.
            super.reduceShield(pct);
            if (this.skill.tracker != null) {
                this.skill.tracker.setDamage(pct);
                CombatHelper.doDamage(this.skill.getOwnerUnit(), this.owner, this.skill.tracker, this.skill );
            }
        }
        
    }
}
