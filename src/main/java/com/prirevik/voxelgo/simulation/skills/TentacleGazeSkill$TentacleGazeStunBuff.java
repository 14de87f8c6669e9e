/*
 * Stun that the gaze puts on its target. When the stun is removed, the base stun's removal logic
 * runs first, and then the owning skill's gazeActive flag is cleared, which ends the gaze.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleGazeSkill$TentacleGazeStunBuff extends SimpleStunBuff implements IRemoveAwareBuff {

        private TentacleGazeSkill skill;


        public TentacleGazeSkill$TentacleGazeStunBuff(TentacleGazeSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onRemove(GameEntity gameEntity) {
            super.onRemove(gameEntity);
            // The stun and the damage buff both clear the same flag, so whichever is removed first
            // ends the gaze.
            this.skill.gazeActive = false;
        }
    }
