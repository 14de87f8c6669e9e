/*
 * Duration status that shields its owner's actions. It returns true when a SimpleStunBuff is
 * added, blocks SimMarker tasks except the owner's own queued ones, and turns off chaining on
 * attacks. New sim actions are accepted only if forced or if the owner is their source.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class UninteruptableStatus extends SimpleDurationBuff implements IOtherBuffAddAwareBuff, IPreDamageAwareBuff,
        IUninteruptableStatus {

    @Override
    public final boolean onOtherBuffAdd(GameEntity self, GameEntity source, LabeledBuff buff) {
        // SimpleStunBuff and its subclasses, such as SleepDebuff, return true here; all other
        // buffs defer to the parent.
        if (buff instanceof SimpleStunBuff) {
            return true;
        }
        
        return super.onOtherBuffAdd(self, source, buff);
    }

    @Override
    public final boolean onSimActionAddTarget(SimulationTask<?> task, GameEntity entity, boolean processingQueue) {
        // The order matters: the owner's queued work is accepted before the SimMarker check, so
        // only markers from other entities, or added outside queue processing, return false.
        if (processingQueue && entity == getOwner()) {
            return true;
        } else if (task instanceof SimMarker) {
            return false;
        }
        
        return true;
    }

    @Override
    public final boolean onSimActionAddSource(SimulationTask<?> task, GameEntity entity, boolean isQueuing) {
        // Always passes true for processingQueue and ignores isQueuing, so any SimMarker whose
        // entity is the owner is accepted.
        return onSimActionAddTarget(task, entity, true);
    }

    @Override
    public final void onPreDamage(GameEntity attacker, GameEntity target, AttackContext attack, SkillInstance skill) {
        attack.setChainable(false);
    }

    @Override
    public final boolean onSimActionAdd(GameEntity source, boolean sameSkill, boolean forced) {
        if (forced) {
            return true;
        }
        if (source == getOwner()) {
            return true;
        }
        
        return false;
    }

}
