/*
 * A timed skill that sets its owner's energy to zero when notified of a kill, and reports itself
 * as non-blocking.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class EnergyOnKillBuff extends TimedSkill implements IOnKillAwareBuff {

    @Override
    public void onKill(GameEntity killed, GameEntity killer) {
        owner.setEnergy(0);
    }

    @Override
    public final String getLabel() { return "Energy on Kill"; }
    
    @Override
    public final boolean isBlocking() { return false;}
    
}
