/*
 * Hidden, immovable status that onInit puts on the gaze skill's owner. It watches the owner for
 * disabling effects and for death. If a stun, charm, silence, possession or skill-preventing buff
 * lands on the owner while a gaze is active, the status ends the gaze and strips the stun and
 * damage debuffs from the stored target. When the owner dies, it strips those debuffs too. It
 * shares gazeActive and gazeTarget with the skill and with both debuffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;

public class TentacleGazeSkill$TentacleGazeStatus extends SimpleDurationBuff$SoloMaxDurationBuff implements IDeathAwareBuff, IHideBuffIcon, IImmovable, IOtherBuffAddAwareBuff {

        private TentacleGazeSkill skill;

        public TentacleGazeSkill$TentacleGazeStatus(TentacleGazeSkill skill) {
            this.skill = skill;
        }


        @Override
        public final boolean onOtherBuffAdd(GameEntity gameEntity, GameEntity gameEntity1, LabeledBuff addedBuff) {
            // Nothing happens when no gaze is active, so a disabling buff added between casts
            // leaves everything unchanged.
            if(this.skill.gazeActive && (addedBuff instanceof SimpleStunBuff || addedBuff instanceof CharmBuff ||
                    addedBuff instanceof SilenceDebuff || addedBuff instanceof ProfessorMcgonagallSkill1$Possessed || addedBuff instanceof IPreventsSkills)) {
                // break off gaze if an incapacitating debuff is added
                this.skill.gazeActive = false;
                // gazeTarget is non-null here because applyGazeToTarget sets it in the same step
                // as gazeActive. Both debuffs are removed before the reference is dropped below.
                this.skill.gazeTarget.removeBuff(this.skill.gazeTarget.getBuffOfType(TentacleGazeSkill$TentacleGazeDamageBuff.class));
                this.skill.gazeTarget.removeBuff(this.skill.gazeTarget.getBuffOfType(TentacleGazeSkill$TentacleGazeStunBuff.class));
                this.skill.gazeTarget = null;
            }
            // Returns false in both branches, whether or not the gaze was broken.
            return false;
        }

        @Override
        public final void onDeath(GameEntity entity, boolean killer) {
            // Remove the attached debuffs
            if(this.skill.gazeActive && this.skill.gazeTarget != null) {
                // Unlike the buff-add path, this path does not reset gazeTarget or gazeActive
                // itself.
                this.skill.gazeTarget.removeBuff(this.skill.gazeTarget.getBuffOfType(TentacleGazeSkill$TentacleGazeDamageBuff.class));
                this.skill.gazeTarget.removeBuff(this.skill.gazeTarget.getBuffOfType(TentacleGazeSkill$TentacleGazeStunBuff.class));
            }
        }
    }
