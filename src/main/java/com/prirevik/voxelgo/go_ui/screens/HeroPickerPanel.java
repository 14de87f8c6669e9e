/*
 * Builds the hero picker that opens as an info popup for a merchant slot. Every hero that
 * MerchantManager lists as available becomes a tappable portrait, greyed out when it is already
 * equipped. The portraits are laid out five per row inside a scrolling area. Taps go to a
 * HeroPickClickListener, which uses the owner field to reach the player and show errors.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroPickerPanel extends InfoWidget {
   final MerchantHeroScreen owner;

   public HeroPickerPanel(MerchantHeroScreen screen, AtlasSkin context, boolean lowerHalf, MerchantSlotHost callback) {
      super(context, lowerHalf, false);
      this.owner = screen;
      Table heroTable = new Table();

      for (UnitType hero : MerchantManager.getAvailableHeroes()) {
         HeroPortrait portrait = new HeroPortrait(context, UnitDisplayMode.DISABLED);
         portrait.setTouchable(Touchable.enabled);
         portrait.setUnitType(hero);
         // Only the portrait's children are disabled for equipped heroes. The stack stays
         // touchable, so the click listener still fires and reports the error.
         portrait.setChildrenEnabled(!MerchantManager.getEquippedHeroes(screen.player).contains(hero));
         BounceStack heroBounceStack = new BounceStack();
         heroBounceStack.add(portrait);
         heroBounceStack.setTouchable(Touchable.enabled);
         heroBounceStack.addListener(new HeroPickClickListener(this, screen, callback, hero));
         heroTable.add(heroBounceStack).size(UiIconPaths.scaleDp(50.0F));
         // The child count is read after adding, so the 5th, 10th and later multiples of five
         // close a row; with 12 heroes the grid is 5, 5, 2.
         if (heroTable.getChildren().size % 5 == 0) {
            heroTable.row();
         }
      }

      ScrollPane heroScrollPane = new ScrollPane(heroTable);
      this.contentTable.add(heroScrollPane).height(UiIconPaths.scaleDp(200.0F));
   }
}
