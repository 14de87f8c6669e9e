/*
 * Per-enemy status that counts down while its owner carries an IceBergSlow and is not stunned.
 * When the countdown runs out it deals damage through the skill's targetGroup and stuns the owner
 * for the chained skill's power cost. Losing the slow resets the countdown.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class IceBergSkill2$IceBergEpicSlowTracker extends BaseStatus implements IBuffDebugInfo, IUpdateAwareBuff, LabeledBuff {

    /**
     * Milliseconds remaining; it can go below zero within a single update before being topped up.
     */
    private long timeTilStun;
    private long stunInterval;
    private IceBergSkill2 skill;

    public IceBergSkill2$IceBergEpicSlowTracker(IceBergSkill2 skill) {
        this.skill = skill;
        // The interval and the stun length both come from chainedSkill, which refreshChained only
        // creates trackers for when it is non-null.
        this.stunInterval = skill.chainedSkill.getPowerCost();
        timeTilStun = stunInterval;
    }

    @Override
    public void onUpdate(GameEntity owner, long deltaTimeMS) {
        // Counts down only while slowed and not already stunned; resets once the slow is gone
        if (owner.hasBuffOfType(IceBergSkill2$IceBergSlow.class)) {
            // Paused while stunned, so the next stun needs the current stun to end plus another
            // full interval under slow.
            if (!owner.hasBuffOfType(IceBergSkill2$IceBergEpicStun.class)) {
                timeTilStun -= deltaTimeMS;
                if (timeTilStun <= 0) {
                    // Adding keeps the overshoot: interval 3000, remaining 100 and delta 250 give
                    // -150, which becomes 2850. At most one stun fires per update.
                    timeTilStun += stunInterval;
                    // targetGroup is assigned in refreshChained before any tracker is added.
                    CombatHelper.doDamage(skill.owner, skill.targetGroup, owner);
                    owner.addBuff(new IceBergSkill2$IceBergEpicStun().setDuration(skill.chainedSkill.getPowerCost()), owner);
                }
            }
        } else {
            timeTilStun = stunInterval;
        }
    }

    @Override
    public String getDebugInfo() {
        // Same condition as the countdown in onUpdate; the time is shown in seconds.
        boolean stunReady = getOwner().hasBuffOfType(IceBergSkill2$IceBergSlow.class) && !getOwner().hasBuffOfType(IceBergSkill2$IceBergEpicStun.class);
        return "timeTilStun = " + (timeTilStun / 1000f) + (stunReady ? " (active)" : " (inactive)");
    }

}
