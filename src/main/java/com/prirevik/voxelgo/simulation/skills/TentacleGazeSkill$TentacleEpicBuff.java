/*
 * Marker buff that writes a bonus multiplier into the gaze skill when it is built. applyEpicBuff
 * adds it to the owner and then checks for it to set the damage scaling.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public class TentacleGazeSkill$TentacleEpicBuff implements LabeledBuff {

        private TentacleGazeSkill skill;

        public TentacleGazeSkill$TentacleEpicBuff(com.prirevik.voxelgo.simulation.skills.TentacleGazeSkill skill, float bonusMult) {
            this.skill = skill;
            // Set in the constructor, so the value is stored before the buff is added to any unit.
            this.skill.epicBonus = bonusMult;
        }

        @Override
        public final String getLabel() {
            return "TentacleEpicBuff";
        }

        @Override
        public final boolean isBlocking() {
            return false;
        }
    }
