/*
 * On click, opens a GearPolishDialog for the player's item at BaseIndex.ONE, together with the
 * gear rank and the unit type. It also hands the dialog a DismissAnimationListener built around
 * this instance. The owner, rank, stack, effect container and two images are not read in this
 * class. Because they are package-private, they can be reached through the instance passed to that
 * listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.GearRank;

final class ShopItemClickListener extends VisibleClickListener {
   final EpicGearDialog owner;
   private AtlasSkin context;
   private UnitData player;
   final GearRank itemMessage;
   final Stack stack;
   final ParticleEffectContainer display;
   final Image iconImage;
   final Image iconBackground;

   ShopItemClickListener(EpicGearDialog owner, AtlasSkin context, UnitData player, GearRank itemMessage, Stack stack, ParticleEffectContainer display, Image iconImage, Image iconBackground) {
      this.owner = owner;
      this.context = context;
      this.player = player;
      this.itemMessage = itemMessage;
      this.stack = stack;
      this.display = display;
      this.iconImage = iconImage;
      this.iconBackground = iconBackground;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The item and unit type are read from the player at click time, so the dialog sees their
      // current values rather than those at construction.
      new GearPolishDialog(this.context, this.player.getItem(BaseIndex.ONE), this.itemMessage, this.player.getUnitType(), new DismissAnimationListener(this)).show();
   }
}
