/*
 * Pooled event that carries a player as its owner; reset drops the reference so a reused instance
 * does not keep the previous player.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.Player;

public class TutorialContextEvent extends PooledEvent {
    private Player player;

    public TutorialContextEvent(Player player) {
        this.player = player;
    }

    @Override
    public void reset() {
        player = null;
    }

    @Override
    public final Object getOwner() {
        return player;
    }
}
