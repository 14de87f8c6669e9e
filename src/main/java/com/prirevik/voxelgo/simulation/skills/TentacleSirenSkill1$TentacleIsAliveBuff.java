/*
 * Marker buff that tracks whether the siren's tentacle is alive. Creating it sets the skill's
 * tentacleAlive flag, and the death of the entity carrying it clears the flag. While the flag is
 * set, the siren's first skill will not activate, and the owner's death dooms the target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleSirenSkill1$TentacleIsAliveBuff implements IDeathAwareBuff, ISoloStatus, IUnclearableBuff, LabeledBuff {

        private TentacleSirenSkill1 skill;

        public TentacleSirenSkill1$TentacleIsAliveBuff(TentacleSirenSkill1 skill) {
            this.skill = skill;
            // The flag becomes true as soon as this object is constructed, even before it is added
            // to a unit.
            this.skill.tentacleAlive = true;
        }

        @Override
        public final void onDeath(GameEntity entity, boolean killer) {
            // Clearing the flag lets the siren's first skill activate again.
            this.skill.tentacleAlive = false;
        }

        @Override
        public final String getLabel() {
            return "TentacleIsAliveBuff";
        }

        @Override
        public final boolean isBlocking() {
            return false;
        }
    }
