/*
 * Final step of the equip animation: removes the temporary flying item widget from its parent,
 * then passes the unit, slot and item to the equipment panel's setUnit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;

// VGO
final class EquipCompleteCallback implements TweenCallback {
    private EquipAnimationCallback callbackOwner;
    private ItemSlot2 flashActor;

    EquipCompleteCallback(EquipAnimationCallback equipAnimationCallback, ItemSlot2 itemSlot) {
        this.callbackOwner = equipAnimationCallback;
        this.flashActor = itemSlot;
    }

    @Override
    public final void onEvent(int n, BaseTween<?> source) {
        this.flashActor.remove();
        this.callbackOwner.outer.screen.equipmentPanel.setUnit(this.callbackOwner.unit, this.callbackOwner.slot, this.callbackOwner.item);
    }
}
