/*
 * Draws one merchant-and-tier slot as a portrait with a caption, and acts as an info anchor that
 * can open a HeroPickerPanel positioned next to it. The constructor picks one of three looks once,
 * from the player's assigned hero and the slot's cooldown end compared with the server clock. A
 * running cooldown shows a countdown whose end rebuilds the whole screen, which recreates this
 * slot in its new state. createInfoWidget applies the same timing rule to decide whether the
 * picker may open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

final class MerchantHeroSlot extends Stack implements InfoAnchor {
   final MerchantHeroScreen owner;
   private AtlasSkin context;
   MerchantType hero;
   HeroSlot tier;

   public MerchantHeroSlot(MerchantHeroScreen owner, AtlasSkin context, MerchantType hero, HeroSlot tier) {
      this.owner = owner;
      this.context = context;
      this.hero = hero;
      this.tier = tier;
      HeroPortrait heroPortrait = new HeroPortrait(context, UnitDisplayMode.DISABLED);
      Table slotTable = new Table();
      slotTable.add(heroPortrait).size(UiIconPaths.scaleDp(60.0F));
      slotTable.row();
      // The red icon shows once the cooldown end is strictly before now, whether or not a hero is
      // assigned.
      heroPortrait.setRedIconVisible(MerchantManager.getSlotCooldownEnd(owner.player, hero, tier) < TimeUtil.serverNow());
      // UnitType.DEFAULT marks an empty slot, which gets a blue caption plus the selected and plus
      // markers.
      if(owner.player.getMerchantSlotHero(hero, tier) != UnitType.DEFAULT) {
         heroPortrait.setUnitType(owner.player.getMerchantSlotHero(hero, tier));
         // A cooldown ending exactly now still counts as running, so the countdown branch is
         // taken; createInfoWidget uses the matching >= test.
         if(MerchantManager.getSlotCooldownEnd(owner.player, hero, tier) < TimeUtil.serverNow()) {
            slotTable.add(WidgetFactory.buttonLabelColored(UiResources.emptySlotLabel, 12, "white"));
         } else {
            CountdownLabel slotCounterLabel = WidgetFactory.unfilledCounterLabel(MerchantManager.getSlotCooldownEnd(owner.player, hero, tier), LabelStyleType.Button, 12, "white");
            slotCounterLabel.setAlignment(2);
            slotCounterLabel.setPrefix(UiResources.availableInPrefix + "\n");
            slotTable.add(slotCounterLabel);
            // When the countdown reaches zero the screen is rebuilt, replacing this slot.
            slotCounterLabel.setListener(new MerchantRefreshListener(this, owner));
         }
      } else {
         slotTable.add(WidgetFactory.buttonLabelColored(UiResources.emptySlotLabel, 12, "bright_blue"));
         heroPortrait.setSelectedVisible(true);
         heroPortrait.setPlusVisible(true);
      }

      this.add(slotTable);
      this.setTouchable(Touchable.enabled);
   }

   @Override
   public final InfoWidget createInfoWidget() {
      Player player = this.owner.player;
      MerchantType hero = this.hero;
      HeroSlot tier = this.tier;
      boolean slotAvailable;
      // The picker opens for an empty slot regardless of cooldown, or for an occupied slot whose
      // cooldown end is before now. Otherwise null is returned.
      if(player.getMerchantSlotHero(hero, tier) != UnitType.DEFAULT && MerchantManager.getSlotCooldownEnd(player, hero, tier) >= TimeUtil.serverNow()) {
         slotAvailable = false;
      } else {
         slotAvailable = true;
      }

      return slotAvailable ? new HeroPickerPanel(this.owner, this.context, this.isInLowerHalf(), new HeroSlotAdapter(this)) : null;
   }

   @Override
   public final Vector2 getAnchorPosition() {
      // The anchor is the slot's horizontal centre, lifted by three quarters of its height when
      // isInLowerHalf is false and by a quarter when it is true. A slot 80 tall at stage y 300
      // anchors at y 360 or 320.
      Vector2 pos = this.localToStageCoordinates(new Vector2());
      pos.x += this.getWidth() / 2.0F;
      if(!this.isInLowerHalf()) {
         pos.y += this.getHeight() * 0.75F;
      } else {
         pos.y += this.getHeight() * 0.25F;
      }

      return pos;
   }

   private boolean isInLowerHalf() {
      Vector2 pos = this.localToStageCoordinates(new Vector2());
      // Compares the slot's bottom-left stage y with half the stage height; a slot at y 500 on an
      // 800-tall stage returns true.
      float halfScreen = SupportUtils.game.getStage().getHeight() / 2.0F;
      return pos.y > halfScreen;
   }

   @Override
   public final boolean isFloating() {
      return true;
   }

   @Override
   public final boolean isSelectable() {
      return true;
   }
}
