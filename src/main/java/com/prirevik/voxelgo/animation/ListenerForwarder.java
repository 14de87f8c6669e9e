/*
 * Bridges libGDX controller callbacks to an AnimationPlayer: the player hands this one instance to
 * every animate call, and each end or loop notice is relayed, in list order, to the player's
 * listeners array.
 */
package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationListener;

final class ListenerForwarder implements AnimationListener {
    private AnimationPlayer player;

    ListenerForwarder(AnimationPlayer animationPlayer) {
        player = animationPlayer;
    }

    @Override
    public final void onEnd(AnimationDesc animation) {
        for (int i = 0; i < player.listeners.size; i++) player.listeners.get(i).onEnd(animation);
    }

    @Override
    public final void onLoop(AnimationDesc animation) {
        for (int i = 0; i < player.listeners.size; i++) player.listeners.get(i).onLoop(animation);
    }
}
