/*
 * Status worn by an Empress shadow unit for the skill's effect duration. While it lasts, each hit
 * the shadow deals curses the defender. When it is removed, the shadow bursts once, damaging
 * enemies around it with the skill's shadowCurseValue and leaving the skill's shadowUnits list. It
 * reads both fields from the owning ExiledEmpressSkill1, so that skill's refreshChained must have
 * run first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ExiledEmpressSkill1$EmpressShadowStatus extends SimpleDurationBuff implements IModifyDamageDealtStage2, IRemoveAwareBuff {

    private ExiledEmpressSkill1 owner;
    /**
     * Set after the burst so a second onRemove call neither damages again nor removes the unit
     * twice.
     */
    private boolean vanished = false;
    
    public ExiledEmpressSkill1$EmpressShadowStatus(ExiledEmpressSkill1 skill) {
        super();
        this.owner = skill;
    }

    @Override
    public final void onRemove(GameEntity cause) {
        // The burst is skipped while the world reports pending work; setRecyclable(false) below
        // still runs on every removal.
        if (!vanished && !((SimulationWorld)owner.owner.getOwner()).hasPending) {
            
            // Uses findEnemiesInBounds relative to the shadow, with the skill's effect range as the radius.
            Array<BattleUnit> hitTargets = TargetSelector.findEnemiesInBounds(getOwner(), RangeCondition.ofObject(getOwner(), owner.getMinRange()));
            EventBus.send(EffectFactory.createTimingState(getOwner(), ParticleEffect2.VoodooPrincess_skill1_smoke, -1, true, false, 2.0F));
            
            for (BattleUnit hitEnemy : hitTargets){
                
                CombatHelper.doDamage(getOwner(), owner.shadowCurseValue, hitEnemy);
            }
            // Hands the query array back to TargetSelector once the damage loop is done with it.
            TargetSelector.freeArray(hitTargets);
            
            vanished = true;
            // The true flag removes by identity, so only this exact shadow instance leaves the
            // list.
            owner.shadowUnits.removeValue((BattleUnit) getOwner(), true);
        }
        getOwner().setRecyclable(false);
    }

    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext ctx, SkillInstance instance) {
        
        // Stat Z is multiplied by 1000 before the long cast, so stat Z of 2.5 gives a 2500
        // duration; the damage itself is returned unchanged.
        defender.addBuff(new Cursed().setDuration((long) (1000 * SkillStats.getStatZ(owner))), attacker);
        return damage;
    }
    
}
