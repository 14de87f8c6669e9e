/*
 * Non-blocking unmoving status that keeps a reference to the gaze skill. applyWithLevel adds a new
 * one to the owner each time it is called.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IUnmovingStatus;

public class TentacleGazeSkill$TentacleImmobilized implements IUnmovingStatus {

        private TentacleGazeSkill skill;

        public TentacleGazeSkill$TentacleImmobilized(TentacleGazeSkill skill) {
            this.skill = skill;
        }

        @Override
        public final String getLabel() {
            return "Tentacle Immobile";
        }

        @Override
        public final boolean isBlocking() {
            return false;
        }
    }
