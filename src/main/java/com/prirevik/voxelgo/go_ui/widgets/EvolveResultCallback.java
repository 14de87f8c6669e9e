/*
 * Applies a choice made in the skin selection panel to the hero shown in the owning
 * HeroDetailPanel. It updates the local hero data, sends the choice to the server, then rebuilds
 * the portrait so the new look is shown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

final class EvolveResultCallback implements SelectionCallback {
   private EvolveClickListener listener;

   EvolveResultCallback(EvolveClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onHeroSelected(LootItemKind skin) {
      this.listener.panel.hero.setEquipment(skin);
      ServerRequests.setSkin(this.listener.panel.hero.getUnitType(), skin);
      // The portrait is rebuilt, not updated: the table is emptied and a new HeroPreview, made
      // with the same 0.2 argument that setHero uses, replaces heroPortrait so later calls on that
      // field reach the visible preview.
      this.listener.panel.portraitTable.clear();
      this.listener.panel.heroPortrait = new HeroPreview(this.listener.screenContext, this.listener.panel.hero, 0.2F);
      this.listener.panel.portraitTable.add(this.listener.panel.heroPortrait).expand().fill();
   }

   @Override
   public final void onItemSelected(PrestigeItemType stance) {
      // Same flow as onHeroSelected, but for a stance item, which is stored with setStance and
      // sent with setPrestigeItem.
      this.listener.panel.hero.setStance(stance);
      ServerRequests.setPrestigeItem(this.listener.panel.hero.getUnitType(), stance);
      this.listener.panel.portraitTable.clear();
      this.listener.panel.heroPortrait = new HeroPreview(this.listener.screenContext, this.listener.panel.hero, 0.2F);
      this.listener.panel.portraitTable.add(this.listener.panel.heroPortrait).expand().fill();
   }
}
