/*
 * Bleed-style damage-over-time debuff that sits on the gaze target. Its removal ends the gaze:
 * onRemove clears the skill's gazeActive flag. applyGazeToTarget builds it, then sets the damage
 * source, interval and intensity again through chained setters before adding it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleGazeSkill$TentacleGazeDamageBuff extends BleedDebuff implements IBuff, IRemoveAwareBuff {

        private TentacleGazeSkill skill;

        public TentacleGazeSkill$TentacleGazeDamageBuff(com.prirevik.voxelgo.simulation.skills.TentacleGazeSkill skill) {
            this.skill = skill;
            this.setIntensity((float)skill.getActiveLevel());
            // The interval comes from the skill's maximum hit count.
            this.setInterval(skill.getMaxHits());
            this.setIntensity(skill.getPowerCost());
        }

        @Override
        public final void onAdded(GameEntity entity, GameEntity entity2) {
            super.onAdded(entity, entity2);
        }

        @Override
        public final void onRemove(GameEntity gameEntity) {
            // Only the flag is cleared here; the skill's gazeTarget reference is left as it was.
            this.skill.gazeActive = false;
        }

        @Override
        public final boolean isRemovable() {
            return false;
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff labeledBuff, GameEntity gameEntity) {
            // Matching is by class alone, so an instance from any gaze skill counts as the same
            // buff.
            return labeledBuff instanceof TentacleGazeSkill$TentacleGazeDamageBuff;
        }

        @Override
        public final String getLabel() {
            return "TetacleGazeDamageBuff";
        }
    }
