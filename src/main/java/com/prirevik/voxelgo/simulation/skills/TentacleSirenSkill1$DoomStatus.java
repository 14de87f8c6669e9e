/*
 * Solo, unclearable doom status that marks a unit as recyclable. The static applyDoom does this at
 * once without adding the status; the siren's death status uses it. onRoundEnd repeats the marking
 * at each round end for the unit that carries the status.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDefenderRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IDoomStatus;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleSirenSkill1$DoomStatus extends BaseStatus implements IDefenderRoundEndBuff, IDoomStatus, IRoundEndBuff, ISoloStatus, IUnclearableBuff {

        public static void applyDoom(GameEntity doomUnit) {
            // Only sets the recyclable flag; no buff is added to the unit.
            doomUnit.setRecyclable(true);
        }

        @Override
        public final void onRoundEnd(GameEntity unit, int round) {
            unit.setRecyclable(true);
        }
    }
