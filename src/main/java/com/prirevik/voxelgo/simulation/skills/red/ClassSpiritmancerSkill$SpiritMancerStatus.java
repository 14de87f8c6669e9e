/*
 * A buff placed on the Spiritmancer's owner when the skill initializes. When its holder dies,
 * onDeath removes this instance from the static activeStatuses array that every Spiritmancer skill
 * shares.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class ClassSpiritmancerSkill$SpiritMancerStatus extends SimpleDurationBuff$SoloMaxDurationBuff implements IDeathAwareBuff {

        private ClassSpiritmancerSkill skill;

        public ClassSpiritmancerSkill$SpiritMancerStatus(ClassSpiritmancerSkill skill) {
            this.skill = skill;
        }

        @Override
        public void onDeath(GameEntity ge, boolean buffPurge) {
            // With identity set to true, removeValue compares entries by reference, so only this
            // exact instance is dropped and an equal-looking status is left in place.
            ClassSpiritmancerSkill.activeStatuses.removeValue(this, true);
        }

    }
