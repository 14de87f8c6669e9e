/*
 * Death watcher that the siren skill's onInit puts on its owner. When the owner dies while the
 * skill's tentacleAlive flag is set, the watcher marks the stored doomTarget as recyclable through
 * DoomStatus.applyDoom. When the flag is clear, the death does nothing here.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleSirenSkill1$SirenDoomStatus extends BaseStatus implements IDeathAwareBuff, ISoloStatus, LabeledBuff {

        private TentacleSirenSkill1 siren;

        public TentacleSirenSkill1$SirenDoomStatus(TentacleSirenSkill1 siren) {
            this.siren = siren;
        }

        @Override
        public final void onDeath(GameEntity entity, boolean killer) {
            if(this.siren.tentacleAlive) {
                // apply doom to the target
                TentacleSirenSkill1$DoomStatus status = siren.doomTarget.getBuffOfType(TentacleSirenSkill1$DoomStatus.class);
                // Needs doomTarget to be set whenever tentacleAlive is true, because the target is
                // used here without a null check.
                TentacleSirenSkill1$DoomStatus.applyDoom(this.siren.doomTarget);
            }
        }
    }
