/*
 * Damage-over-time buff that hops when its carrier dies. onDeath picks the closest other unit on
 * the dead unit's side and plays the floor effect on it. It then asks the WispSkill1 held here to
 * spawn a new dot there, and removes itself. If no such unit is found, nothing is sent and the
 * buff stays on the dead unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

class WispSkill1$WispDot extends SimpleDOT implements IDeathAwareBuff {

    private WispSkill1 skill;

    /**
     * The byte-taking constructor below is the one usable from outside this class.
     */
    private WispSkill1$WispDot(WispSkill1 skillIn2) {
        this.skill = skillIn2;
    }

    /**
     * The byte is not used.
     */
    WispSkill1$WispDot(WispSkill1 skillIn2, byte ignored) {
        this(skillIn2);
    }

    @Override
    public void onDeath(GameEntity self, boolean wasKiller) {
        BattleUnit target = TargetSelector.pickOwnSide(self, TargeterFactory.closestTargeter, TargetPredicates.notSelf);

        // Spawn a new wisp effect at the new enemy
        if (target != null) {
            EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill1_floor_enemys, -1, true, true, 1.0f));
            // Goes through the static accessor because spawnDot is private to WispSkill1.
            WispSkill1.spawnDotOn(this.skill, target);
            // Removed only after the new dot is spawned, and only when a new target was found.
            self.removeBuff(this);
        }
    }
}
