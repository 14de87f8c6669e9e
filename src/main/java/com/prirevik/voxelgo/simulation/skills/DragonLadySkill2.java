/*
 * Gives each selected target a shield sized by the skill's X stat, lasting for the power cost. It
 * also queues a timed event on that target: a tween sequence that waits 0.5 and then calls a
 * DragonLadyShieldFollowHit built from this skill and that target. Targeting is limited to the
 * owner's side, and the owner itself may be chosen.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.GatedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;

/**
 * Shields every target and queues a delayed follow-up action on each of them.
 */
public class DragonLadySkill2 extends GatedSkill implements SkillMarker {
    @Override
    protected final void applyEffect(String targetingKey) {
        float shieldAmount = SkillStats.getStatX(this);
        long duration = getPowerCost();
        // Each target gets its own shield instance and its own timeline, so each delayed callback
        // stays bound to the one target it was built for.
        for (int i = 0; i < this.targets.size; i++) {
            BattleUnit target = this.targets.get(i);
            target.addBuff(new DragonLadyShield(BuffSlot.SHIELD).setShieldAmount(shieldAmount).setDuration(duration), owner);
            aurelienribon.tweenengine.Timeline action = (aurelienribon.tweenengine.Timeline) aurelienribon.tweenengine.Timeline.createSequence().delay(0.5f);
            action.push(aurelienribon.tweenengine.Tween.call(new DragonLadyShieldFollowHit(this, target)));
            target.addQueuedAction(SimulationFactory.createTimedEvent(target, action));
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.ownSide);
        primaryProfile.setEnabled(true);
        // Self is not excluded, so the caster can shield itself along with its allies.
        primaryProfile.setExcludeSelf(false);
    }

    static class DragonLadyShield extends SimpleShieldBuff {
        public DragonLadyShield(int buffSlot) {
            super(buffSlot);
        }
    }
}
