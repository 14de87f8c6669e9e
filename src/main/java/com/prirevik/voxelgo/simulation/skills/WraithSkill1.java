/*
 * Acts on one unit picked from the owner's roster by queuing a dual-target skill action against
 * it. With a chained skill, refreshChained also puts a possession buff on every enemy: damage
 * dealt by sources with an IPosessed buff grows by the chained skill's stat X, and kills of units
 * carrying WraithSkill2.heroVfx add a WraitEpicPossessed buff. The target lookup runs in both
 * tryActivate and applyEffect, each time overwriting the target field.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

public class WraithSkill1 extends CastingSkill {
    
    @Override
    public void refreshChained() {
        super.refreshChained();
        // The buffs go only on enemies present at this call.
        if (this.chainedSkill != null) {
            Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);
            for (int i = 0; i < enemies.size; i++)
                enemies.get(i).addBuff( new WraithEpicPossessionBuff(this), this.owner);
        }
    }
    
    @Override
    public boolean tryActivate(boolean checkAllies) {
        // Refuses activation when no unit qualifies, before the base checks run.
        if (findTarget() == null)
            return false;
        return super.tryActivate(checkAllies);
    }
    
    @Override
    protected void applyEffect(String targetKey) {
        BattleUnit t = findTarget();
        if (t != null) {
            this.owner.addQueuedAction(SimulationFactory.createDualTargetSkill(this, 250L, this.owner, t, SkillStats.getStatX(this)));
            // v is the target's facing direction flattened onto the ground plane (y = 0) and used
            // as the effect's offset.
            Vector3 v = GdxPools.obtainVector3().set(t.getFacingDirection().x, 0, t.getFacingDirection().z);
            EventBus.send(EffectFactory.createOffsetConfig(v, ParticleEffect2.Wraith_Skill2_ground_enemy, -1, 1).setScale(0.8f));
            GdxPools.freeVector3(v);
        }
    }
    
    private BattleUnit findTarget() {
        Array<BattleUnit> candidates = findCandidates();
        BattleUnit retVal = null;
        // If several candidates qualify, the last one in the list wins; the pooled candidate array
        // is freed before returning.
        for (int i = 0; i < candidates.size; i++) {
            BattleUnit u = candidates.get(i);
            if (u.getSpawnIndex() == u.getOwner().getCurrentSpawnIndex())
                retVal = u;
        }
        this.target = retVal;
        GdxPools.freeArray(candidates);
        return retVal;
    }
    
    private Array<BattleUnit> findCandidates() {
        // The returned array comes from the pool, so the caller must free it, as findTarget does.
        Array<BattleUnit> retVal = GdxPools.obtainArray();
        Array<BattleUnit> dudes;
        // An inactive owner searches its owner's own units, an active one the other units list.
        if (this.owner.isInactive())
            dudes = this.owner.getOwner().getUnits();
        else
            dudes = this.owner.getOwner().getOtherUnits();
        for (int i = 0; i < dudes.size; i++) {
            BattleUnit u = dudes.get(i);
            // Skips units that have both a next unit and an owner unit, units whose summon count
            // is not STATE_ACTIVE, and units off the current spawn index.
            if (u.getNextUnit() != null && u.getOwnerUnit() != null)
                continue;
            if (u.getSummonCount() != PhaseType.STATE_ACTIVE)
                continue;
            if (u.getSpawnIndex() != u.getOwner().getCurrentSpawnIndex())
                continue;
            retVal.add(u);
        }
        return retVal;
    }
    
    @Override
    protected String getAnimationName() {
        return "skill1";
    }
    
    public class WraithEpicPossessionBuff extends BaseStatus implements IModifyDamageDealtStage1, IOnKillAwareBuff, LabeledBuff {
        
        private WraithSkill1 skill;
        
        public WraithEpicPossessionBuff(WraithSkill1 skill) {
            this.skill = skill;
        }

        @Override
        public float modifyDamage(GameEntity source, GameEntity dest, float damage, AttackContext ctx, SkillInstance skill) {
            // chainedSkill is read at each call, so clearing it turns the bonus off; example: 100
            // damage with a chained stat X of 20 becomes 120.
            if (this.skill.chainedSkill == null || !source.hasBuffOfType( IPosessed.class))
                return damage;
            return damage + SkillStats.getStatX(this.skill.chainedSkill);
        }

        @Override
        public void onKill(GameEntity g, GameEntity killed) {
            // Only a kill of a unit carrying the shared heroVfx buff adds the possession to g,
            // lasting the chained skill's power cost and credited to this skill's owner.
            if (this.skill.chainedSkill != null && killed.hasBuff(WraithSkill2.heroVfx)) {
                WraitEpicPossessed p = new WraitEpicPossessed(this.skill);
                p.setSkill(this.skill.chainedSkill);
                p.setDuration( this.skill.chainedSkill.getPowerCost());
                g.addBuff( p, this.skill.owner);
            }
        }
    }
    
    public class WraitEpicPossessed extends ProfessorMcgonagallSkill1$Possessed {
        
        private WraithSkill1 skill;
        
        public WraitEpicPossessed(WraithSkill1 skill) {
            this.skill = skill;
        }
        
        @Override
        protected boolean isSameBuff(LabeledBuff buff, GameEntity g) {
            // Any Possessed or WraitEpicPossessed buff counts as a match for this one.
            return buff instanceof ProfessorMcgonagallSkill1$Possessed || buff instanceof WraitEpicPossessed;
        }
        
        @Override
        public void onRemove(GameEntity g) {
            
        }
    }

}
