package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.buff.INoDeathAnimation;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.ExpireTargetTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Finishes a unit's death: clears its pending actions and skills and queues the
 * death animation, the phase change and a final delay.
 */
final class DeathFinisher implements Runnable
{
    private BattleUnit owner;

    DeathFinisher(BattleUnit owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        // Runs once per death; every step below reads and writes this one unit, so the order of
        // clearing, events and queued actions matters.
        BattleUnit u = owner;
        // Put them in the air if they are a flying unit type
        u.setPositionXYZ(u.getPosition().x, DisplayDataUtil.getFlyingHeight(u.unitInfo.getUnitType()), u.getPosition().z);

        u.setFacingDirection(u.getPosition());

        // Current and queued actions are cleared before skills are torn down, so nothing already
        // scheduled fires after death.
        u.clearActions(true);
        u.clearQueuedActions(true);

        // Matching is by entity id on the skill's owner unit, so actions from other units' skills
        // in the same owner list survive.
        for (int i = u.getOwner().getProjectiles().size - 1; i >= 0; --i)
        {
            SceneObject existingAction = u.getOwner().getProjectiles().get(i);
            if (existingAction != null && existingAction.getSimulation() != null)
            {
                // only remove actions whose skill belongs to this unit
                SkillInstance potential = existingAction.getSimulation().getSkill();
                if (potential != null && potential.getOwnerUnit().getEntityId() == u.getEntityId())
                {
                    u.getOwner().removeProjectile(existingAction);
                }
            }
        }
        
        // These two skills are switched off by hand before clearSkills, since clearing alone does
        // not deactivate them.
        SkillInstance unstable = u.findSkill(AbilityType.UNSTABLE);
        if (unstable != null){
            unstable.activate(false);
        }
        SkillInstance tomGearPassive = u.findSkill(AbilityType.AUTOMA_TOM_GEAR_1);
        if (tomGearPassive != null){
            tomGearPassive.activate(false);
        }
        u.clearSkills();
        u.disableRemoveOnFinish(false);

        u.setEnergy(0);
        u.setThreat(0);

        EventBus.send(EffectFactory.createUnitEvent(u));

        u.setSpawnIndex(u.getOwner().getSpawnIndex());
        u.setHasPendingAction(true);

        // Hands the active phase to the next unit before this unit's own death clip and expiry are
        // queued.
        if(u.getNextUnit() != null)
        {
            u.getNextUnit().setSummonCount(PhaseType.STATE_ACTIVE);
        }

        EventBus.send(EffectFactory.createAnimationEvent(u, AnimationState.deathClipForType(u.unitInfo.getUnitType())));

        AnimationAction death = SimulationFactory.createStringFlagEffect(u, AnimationState.deathClipForType(u.unitInfo.getUnitType()), 1, false);
        ExpireTargetTask expiry = SimulationFactory.createIndexedEffect(u, PhaseType.STATE_ACTIVE);

        // For attackers when revive is possible, the death animation and expiry are detached.
        if (CombatHelper.canReviveAttackers()
            && u.getTeam() == 1)
        {
            // Both queued actions are marked detached only for team 1 and only while attacker
            // revive is enabled.
            death.markDetached(true);
            expiry.markDetached(true);
        }

        // If this unit has statuses that block the death animation, we won't add it to the queue
        if (!u.hasBuffOfType(INoDeathAnimation.class))
        {
            // The expiry is queued even when the death clip is suppressed, so the phase change
            // still happens.
            u.addAction(death);
        }
        u.addAction(expiry);

        // Add a delay effect with a negative duration after the death actions
        u.addAction(SimulationFactory.createDelayEffect(u, -9001L));
    }
}
