/*
 * Shows one panel per merchant type, each holding a slot widget for every hero tier except
 * DEFAULT, followed by the merchant's name. refreshContent rebuilds the whole list from scratch.
 * The slot countdown listeners and purchase callbacks call it again when a countdown ends or a
 * server reply arrives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class MerchantHeroScreen extends HeaderScrollScreen {
   public MerchantHeroScreen() {
      super("MerchantHeroScreen", UiResources.merchantHeroTitle);
   }

   @Override
   public final void refreshContent() {
      // Clearing first keeps repeated refreshes from stacking duplicate rows.
      this.overlayTable.clearChildren();
      int index = 0;

      for (final MerchantType merchantType : MerchantManager.getMerchantTypes()) {
         // index counts merchant panels from 0 and is passed to each ClickablePanel in order.
         ClickablePanel merchantPanel = new ClickablePanel(this.skin, index++, false);
         Table merchantContainer = new Table();
         merchantContainer.pad(UiIconPaths.scaleDp(5.0F));

         for (final HeroSlot slot : HeroSlot.getValues()) {
            if (slot != HeroSlot.DEFAULT) {
               merchantContainer.add(new MerchantHeroSlot(this, this.skin, merchantType, slot)).space(UiIconPaths.scaleDp(10.0F)).top();
            }
         }

         merchantContainer.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.traderName(merchantType), 20, "white")).expandX();
         merchantPanel.add(merchantContainer);
         this.overlayTable.add(merchantPanel).expandX().fillX();
         this.overlayTable.row();
      }

      // An empty cell takes the remaining height, keeping the merchant rows packed at the top.
      this.overlayTable.add().expandY();
   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.MERCHANT_HERO;
   }
}
