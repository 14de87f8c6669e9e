/*
 * Explains war stamina and offers to spend it. A WAR_STAMINA resource bar sits in a sunken panel
 * placed in the dialog's inherited bottom table. The info text and the stamina resource name go in
 * the top table, above a row with a close button and a fetch button priced at
 * WarStats.getRefreshHeroesCost of war stamina. Closing and fetching are handled by separate
 * listeners; the fetch one receives this popup, the match and the callback.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class WarStaminaPopup extends BaseDialog {
   public WarStaminaPopup(final MatchImpl match, UnitImpl unit, final GameCallback callback) {
      super(UiResources.warStaminaTitle);
      DistanceFieldLabel label = WidgetFactory.contentLabelSized(UiResources.warStaminaInfo, 14);
      DistanceFieldLabel staminaLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.resourceName(ResourceType.WAR_STAMINA), 14);
      Table leftTable = new Table();
      ResourceBar bar = new ResourceBar(this.skin, ResourceType.WAR_STAMINA, false);
      leftTable.add(bar).width(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      Stack stack = WidgetFactory.sunkenPanel(this.skin);
      stack.add(leftTable);
      Button close = WidgetFactory.pillButtonStyled(this.skin, UiResources.close, StandardButtonStyle.BLUE);
      close.addListener(new WarStaminaPopupCloseListener(this));
      int fetchCost = WarStats.getRefreshHeroesCost();
      // The unit is used only here, passing its stars to the cost button.
      Button fetch = WidgetFactory.resourceCostButton(
         this.skin, UiResources.warStaminaFetch, ResourceType.WAR_STAMINA, fetchCost, StandardButtonStyle.GREEN, 16, 14, unit.getStars()
      );
      fetch.addListener(new WarStaminaFetchListener(this, match, callback));
      // Local table for the two buttons; it shadows the inherited bottomTable, which later code
      // reaches through this.
      Table bottomTable = new Table();
      Table rightTable = new Table();
      rightTable.add(label).center();
      rightTable.row();
      rightTable.add(staminaLabel).center();
      bottomTable.add(close).width(UiIconPaths.widthPercent(22.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      bottomTable.add(fetch).width(UiIconPaths.widthPercent(22.0F)).padLeft(UiIconPaths.scaleDp(10.0F));
      this.bottomTable.add(stack).expand().top().fillX().padTop(UiIconPaths.scaleDp(1.0F));
      this.topTable.row();
      this.topTable
         .add(rightTable)
         .expand()
         .center()
         .pad(leftTable.getPrefHeight(), UiIconPaths.scaleDp(20.0F), UiIconPaths.scaleDp(20.0F), UiIconPaths.scaleDp(20.0F));
      this.topTable.row();
      this.topTable.add(bottomTable).expandX().center().bottom();
   }
}
