package com.prirevik.voxelgo.render;

import a.a.m;
import app.SupportUtils;

/**
 * Completion callback that plays the coin-fly sound, but only if some coins were actually dropped.
 */
final class PlayCoinSoundListener implements m {

    private WorldRenderer owner;
    private int coins;

    PlayCoinSoundListener(WorldRenderer owner, int coins) {
        this.owner = owner;
        this.coins = coins;
    }

    @Override
    public final void a(int type) {
        if (this.coins > 0) {
            SupportUtils.game.getAudio().playSound("loot_coins_fly");
        }
    }
}
