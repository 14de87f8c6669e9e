/*
 * One row of the crypt attack log. It layers a striped background, a bevel frame and a content
 * table showing a skull icon, the attacker's name, the result, the power defeated, the time and
 * reward buttons. The recycler reuses rows, so bindResult refills every visible field for each new
 * entry.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.ResultTier;
import com.prirevik.voxelgo.util.TimeUtil;

final class CryptResultRow extends Table {

   CryptScreen screen;
   private Stack stack = new Stack();
   /**
    * The entry last bound; it is compared by identity to skip rebinding the same object.
    */
   CryptLogData shownEntry = null;
   AtlasSkin skin;
   Label resultLabel;
   Label nameLabel;
   Label detailLabel;
   Label timeLabel;
   RewardPopupButton rewardButtons;
   Image skullImage;
   Image backgroundImage;


   public CryptResultRow(CryptScreen screen, AtlasSkin skin) {
      this.screen = screen;
      this.skin = skin;
      Table table = new Table();
      this.resultLabel = WidgetFactory.buttonLabelColored("", 12, "white");
      this.nameLabel = WidgetFactory.headingLabelSized("", 14);
      this.detailLabel = WidgetFactory.contentLabelSized("", 12);
      Table textTable = new Table();
      textTable.add(this.nameLabel).left();
      textTable.row();
      textTable.add(this.resultLabel).expandX().left();
      textTable.row();
      textTable.add(this.detailLabel).left();
      Table sideTable = new Table();
      this.timeLabel = WidgetFactory.contentLabel("");
      sideTable.add(this.timeLabel).center();
      sideTable.row();
      this.rewardButtons = new RewardPopupButton(screen);
      sideTable.add(this.rewardButtons);
      this.skullImage = new Image();
      table.add(this.skullImage).size(UiIconPaths.scaleDp(55.0F)).pad(UiIconPaths.scaleDp(3.0F)).left();
      table.add(textTable).expandX().left();
      table.add(sideTable).expandX().right().padRight(UiIconPaths.scaleDp(3.0F));
      this.backgroundImage = new Image();
      // Stack draws children in the order they are added, so the background sits under the frame
      // and the content sits on top.
      this.stack.add(this.backgroundImage);
      this.stack.add(WidgetFactory.bevelFrame(skin));
      this.stack.add(table);
      this.add(this.stack).expandX().fillX();
   }

   final void bindResult(CryptLogData entry, int index) {
      // The whole refill is skipped for the same entry object, even if the index (and so the
      // stripe colour) differs.
      if(this.shownEntry != entry) {
         this.shownEntry = entry;
         if(entry.result == ResultTier.FAILED) {
            this.resultLabel.setColor(Colors.get("orange"));
            // The attack number fills the format in both branches; FAILED gets orange, and every
            // other tier gets bright blue.
            this.resultLabel.setText(UiResources.failedMessage.format(Integer.valueOf(entry.attackNum)));
         } else {
            this.resultLabel.setColor(Colors.get("bright_blue"));
            this.resultLabel.setText(UiResources.successMessage.format(Integer.valueOf(entry.attackNum)));
         }

         // The name stays empty when no guild member's userId matches the entry.
         String name = "";

         // The loop has no break, so if several members matched, the last one would win.
         for(int i = 0; i < this.screen.cryptData.members.size(); ++i) {
            if(this.screen.cryptData.members.get(i).user.userId == entry.userID) {
               name = this.screen.cryptData.members.get(i).user.name;
            }
         }

         this.nameLabel.setText(name);
         this.detailLabel.setText(UiResources.defeatedFormat.format(Integer.valueOf(entry.powerDefeated)));
         this.timeLabel.setText(TimeUtil.getClientTimeString(this.screen.player, TimeUtil.toLocalTime(entry.time)));
         this.rewardButtons.update(entry, this);
         // Only a GOLD result gets the gold skull; FAILED and any other tier share the plain icon.
         this.skullImage.setDrawable(this.skin.getDrawable(entry.result == ResultTier.GOLD?"external_crypt/external_crypt/icon_crypt_skull_gold":"external_crypt/external_crypt/icon_crypt_skull"));
         Image background = this.backgroundImage;
         AtlasSkin skin = this.skin;
         // Even indexes are light and odd indexes are dark, so rows 0, 1 and 2 give light, dark
         // and light stripes.
         String drawableName = index % 2 == 0?"base/retheme/scrolling_panel_light":"base/retheme/scrolling_panel_dark";
         background.setDrawable(skin.getDrawable(drawableName));
      }
   }
}
