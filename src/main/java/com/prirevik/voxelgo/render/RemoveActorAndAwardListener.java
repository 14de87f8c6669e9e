/*
 * Tween callback that ends a loot-drop animation. It removes the slot actor from its parent and,
 * if the stored amount is positive, flashes the control panel's gold icon with that amount. The
 * removal happens on every call, even when the amount is zero or less.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.BattleControlPanel;
import com.prirevik.voxelgo.go_ui.widgets.LootDropSlot;

final class RemoveActorAndAwardListener implements TweenCallback {

    private WorldRenderer owner;
    private LootDropSlot actor;
    private int amount;
    private BattleControlPanel counter;

    RemoveActorAndAwardListener(WorldRenderer owner, LootDropSlot actor, int amount, BattleControlPanel counter) {
        this.owner = owner;
        this.actor = actor;
        this.amount = amount;
        this.counter = counter;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.actor.remove();
        if (this.amount > 0) {
            this.counter.flashGoldIcon(this.amount);
        }
    }
}
