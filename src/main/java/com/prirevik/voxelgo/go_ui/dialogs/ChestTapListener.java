/*
 * Tween callback that swaps the owner's chest image to the open chest when the reward type is NONE
 * and to the semi-opened chest for any other type. It then creates a chest-tapped particle burst,
 * keeps it in the owner's burstEffect and adds it to the reward stack.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class ChestTapListener implements aurelienribon.tweenengine.TweenCallback {
    private DungeonChestWindow owner;

    ChestTapListener(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.chestImage.setDrawable(this.owner.rewardType == CombatEffectType.NONE ? this.owner.skin.getDrawable(this.owner.getOpenChestPath()) : this.owner.skin.getDrawable(this.owner.getSemiOpenedChestPath()));
        this.owner.burstEffect = new ParticleEffectContainer(EffectAtlas.Chest_tapped, false);
        this.owner.rewardStack.add(this.owner.burstEffect);
    }
}
