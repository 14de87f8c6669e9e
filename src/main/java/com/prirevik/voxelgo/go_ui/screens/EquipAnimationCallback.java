/*
 * Receives the server's answer to an equip request. On success a temporary item widget appears
 * over the equipment panel's header slot and slides onto the target gear slot, followed by a flash
 * there and a final step that removes the widget and updates the panel. On failure the scroll pane
 * scrolls to its origin. This object also acts as the tween callback that plays the equip sound.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.GearSlot;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

// VGO
class EquipAnimationCallback implements TweenCallback, GameCallback {

    final EquipItemCallback outer;
    final LootItemKind item;
    final SlotNumber slot;
    final UnitData unit;

    EquipAnimationCallback(EquipItemCallback equipItemCallback, LootItemKind item, SlotNumber slot, UnitData hero) {
        outer = equipItemCallback;
        this.item = item;
        this.slot = slot;
        this.unit = hero;
    }

    @Override
    public final void onResult(boolean success, final Object o) {
        if (success) {
            // first: fly a lite ItemSlot to the appropriate item slot

            final ItemSlot2 it = new ItemSlot2(outer.screen.skin, this.item);

            // 1: find it's origin coordinates
            ItemSlot2 originSlot = outer.screen.equipmentPanel.getStatsView().getHeaderState();
            // The flying widget is a child of the overlay table, so the origin slot's position is
            // converted into that table's coordinates.
            Vector2 globalCoords = originSlot.localToAscendantCoordinates(outer.screen.overlayTable, new Vector2());

            // 2: show it at that location
            it.setBounds(globalCoords.x, globalCoords.y, originSlot.getWidth(), originSlot.getHeight());

            outer.screen.overlayTable.addActor(it);

            // 3: figure out where to go and go there
            final GearSlot slotToFill = outer.screen.equipmentPanel.getGearSlot(this.slot);
            Vector2 fillingLoc = slotToFill.localToAscendantCoordinates(outer.screen.overlayTable, new Vector2());
            // Lowers the target by half the flying widget's height plus half the slot's height; if
            // both are 80 high, the target y drops by 80.
            fillingLoc.y -= (it.getHeight() / 2.0f) + (slotToFill.getHeight() / 2f);

            // 4: determine little flashie position
            final Vector2 slotLocInStage = slotToFill.localToStageCoordinates(new Vector2());

            // 5: execute tweens
            Tween tween = Tween.call(this).delay(0.05f);
            // This tween runs outside the timeline, so the sound plays 0.05 seconds in while the
            // slide is still moving.
            outer.screen.updater.add(tween);

            // The sequence runs the 0.35-second slide before the flash and the cleanup, so the
            // widget is removed only after it arrives.
            outer.screen.updater.add(Timeline.createSequence()
                .push(Tween.to(it, 8, 0.35f).target(fillingLoc.x, fillingLoc.y))
                .push(Tween.call(new CraftingFlashCallback(this, slotLocInStage, slotToFill)))
                .push(Tween.call(new EquipCompleteCallback(this, it)).delay(0.0f)));
        } else { // failure
            outer.screen.scrollPane.scrollTo(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

    @Override
    public void onEvent(int n, BaseTween<?> source) {
        SupportUtils.game.getSoundManager().playRandomVariant("hero_equip_1");
    }
}
