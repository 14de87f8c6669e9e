/*
 * Plays the flying-coins sound through the game's sound manager when its tween callback fires. It
 * only does so if the coin count given at construction is positive; zero or negative counts stay
 * silent.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import app.SupportUtils;

final class PlayCoinSoundListener implements TweenCallback {

    private WorldRenderer owner;
    private int coins;

    PlayCoinSoundListener(WorldRenderer owner, int coins) {
        this.owner = owner;
        this.coins = coins;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (this.coins > 0) {
            SupportUtils.game.getSoundManager().play("loot_coins_fly");
        }
    }
}
