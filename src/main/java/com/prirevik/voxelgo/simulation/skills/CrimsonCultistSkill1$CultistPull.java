/*
 * An ethereal pull applied to the cultist's target. When added, it cancels the target's casting
 * freeze and actions, sends it looping toward a point near the cultist at four times speed, sets
 * its threat and deals the skill's damage. When removed, it also removes the buff given through
 * setLinkedBuff and any cultist stun on the target, so the pull's removal clears the other two
 * buffs the cast adds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ILinkedRemovalBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsActive;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.util.GdxPools;

public class CrimsonCultistSkill1$CultistPull extends Ethereal implements IAddAwareBuff, ILinkedRemovalBuff, IPreventsActive, IPreventsSkills {

    private CrimsonCultistSkill1 skill;
    /**
     * Set by setLinkedBuff; it stays null if that was never called, which onRemove checks for.
     */
    private LabeledBuff linkedBuff;

    public CrimsonCultistSkill1$CultistPull(CrimsonCultistSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onAdded(GameEntity target, GameEntity source) {
        super.onAdded(target, source);
        // Clearing the freeze, the current actions and the queued actions first stops whatever the
        // target was doing, so the movement added below is what it runs.
        target.removeBuffsOfType(CastingFreeze.class);
        target.clearActions(false);
        target.clearQueuedActions(false);
        GdxPools.obtainVector3();
        // The destination lies 0.6 of the way from the target to the owner.
        Vector3 offset = this.skill.owner.getPosition().cpy().sub(target.getPosition()).scl(0.6F).add(target.getPosition());
        // Example: a target at x=0 and an owner at x=100 give a destination at x=60, reached at
        // speed scale 4 and looped while the buff lasts.
        target.addAction(SimulationFactory.createUnitPointEffect((BattleUnit) target, offset).setSpeedScale(4.0F).setLooping(true));
        GdxPools.freeVector3(offset);
        // Threat is set to a fixed 100, not added to.
        target.setThreat(100.0F);
        CombatHelper.doDamage(this.skill.owner, this.skill.getDamageSource(), target);
    }

    @Override
    public final void onRemove(GameEntity target) {
        super.onRemove(target);
        if (this.linkedBuff != null) {
            target.removeBuff(this.linkedBuff);
        }
        CrimsonCultistSkill1$CultistStun cultistStun = target.getBuffOfType(CrimsonCultistSkill1$CultistStun.class);
        if (cultistStun != null) {
            target.removeBuff(cultistStun);
        }

    }

    /**
     * Returns this so the call chains into setDuration, as the cast does.
     */
    public final SimpleDurationBuff setLinkedBuff(SimpleDurationBuff linked) {
        this.linkedBuff = linked;
        return this;
    }
}
