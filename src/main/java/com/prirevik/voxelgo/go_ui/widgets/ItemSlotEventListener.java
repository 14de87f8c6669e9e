/*
 * Refreshes an ItemSlot when an effect event reaches it through the EventBus. It acts only when
 * the event's source expiry equals the slot value's expiry. In that case it animates the slot's
 * bar over 0.25 seconds to the new fill ratio, then rebuilds the slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SourceEffect;

final class ItemSlotEventListener implements EventListener2 {
  private ItemSlot owner;

  ItemSlotEventListener(final ItemSlot slot) {
    this.owner = slot;
  }

  @Override
  public void onEvent(final PooledEvent ev) {
    final SourceEffect essenceEffect = (SourceEffect)ev;
    // Assumes the owner already holds a value; events for other entries are ignored.
    if (essenceEffect.getSource().getExpiry() == owner.value.getExpiry()) {
      owner.attackBar.animateTo(owner.value.getCount() / (float)HeroEssenceHelper.getEssenceXpPerLevel(owner.value.getStack(), owner.value.getFlags(), owner.findHeroWithEffect()), true, 0.25f);
      // Rebuilding the slot picks up the new count, colours and frame.
      owner.setValue(owner.getValue());
    }
  }

}
