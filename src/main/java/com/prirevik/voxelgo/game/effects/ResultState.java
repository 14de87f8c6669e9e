/*
 * Holds a count, a UnitType event, a flag and a Player target. reset() returns all four to zero,
 * null or false.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.UnitType;

public class ResultState extends BaseEffect {
    private int count;
    private UnitType event;
    private boolean flag;
    private Player target;

    @Override
    public void reset() {
        this.count = 0;
        this.event = null;
        this.flag = false;
        this.target = null;
    }
}
