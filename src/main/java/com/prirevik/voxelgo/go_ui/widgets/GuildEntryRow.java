/*
 * Shows one guild entry as a chat-list row. A faint white backdrop is stacked under a table that
 * holds a blue circular info button and the entry's message text. Nothing is built until
 * setMessage runs, so a newly constructed row is empty and getMessage returns null. After
 * setMessage, getMessage returns that entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class GuildEntryRow extends Stack implements ChatEntry {
   private AtlasSkin context;
   private GuildEntry itemData;
   private Image background;

   public GuildEntryRow(AtlasSkin context) {
      this.context = context;
   }

   @Override
   public final Actor getActor() {
      return this;
   }

   @Override
   public final void setMessage(GuildEntry entry, boolean value) {
      this.itemData = entry;
      // White at 5% alpha, so the backdrop only slightly lightens whatever lies under the row.
      this.background = WidgetFactory.whiteSquareRgba(this.context, 1.0F, 1.0F, 1.0F, 0.05F);
      Table table = new Table();
      DistanceFieldLabel label = WidgetFactory.contentLabelAligned(entry.message.message, 12, 1);
      float buttonSize = UiIconPaths.scaleDp(35.0F);
      Button infoButton = WidgetFactory.iconButton(this.context, buttonSize, "common/common/icon_info", CircularButtonStyle.BLUE);
      // The listener gets this row, but the popup it opens does not read the row's entry.
      infoButton.addListener(new GuildEntryInfoListener(this));
      // The height comes from the up drawable scaled to the 35dp width, which keeps its aspect.
      // Right padding is zeroed so the label's own 5dp pad forms the gap.
      table.add(infoButton).size(buttonSize, UiIconPaths.getScaledHeight(infoButton.getStyle().up, buttonSize)).pad(UiIconPaths.scaleDp(5.0F)).padRight(0.0F);
      table.add(label).expandX().fillX().pad(UiIconPaths.scaleDp(5.0F));
      // The stack draws children in the order they are added, so the backdrop must go first to sit
      // behind the table.
      this.add(this.background);
      this.add(table);
   }

   @Override
   public final GuildEntry getMessage() {
      return this.itemData;
   }
}
