/*
 * Builds one row in the war bonuses list: the bonus icon, its name with a description of the
 * amount, and an active or inactive status label. Inactive bonuses get a desaturated icon and a
 * gray status, while active ones keep full colour with white text. The description also depends on
 * a power type taken from the current match, or from the game when no match is set.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

final class WarRewardRow extends ClickablePanel {
   private WarRewardsDialog parent;

   public WarRewardRow(WarRewardsDialog parent, AtlasSkin skin, WarBuffType buffType, int amount, boolean active, int index, boolean attacking) {
      super(skin, index, false);
      this.parent = parent;
      TintedImage icon = new TintedImage(skin.getDrawable(UiIconPaths.getWarAspectIconPath(buffType)));
      icon.setDesaturated(!active);
      Stack iconStack = new Stack();
      iconStack.add(icon);
      // The power type is the fluid aspect of the matching war team's castle. With no war in
      // progress, it is the current fluid aspect the server last sent (GameClient.getPowerType).
      PowerType powerType = (SupportUtils.game.getCurrentMatch() != null?(attacking?SupportUtils.game.getCurrentMatch().getSideTwoData():SupportUtils.game.getCurrentMatch().getSideOneData()).getData().fluidAspect:SupportUtils.game.getPowerType());
      Table textTable = new Table();
      textTable.add(WidgetFactory.headingLabelSized(UiIconPaths.getWarAspectLabel(buffType), 16)).expandX().left().padBottom(UiIconPaths.scaleDp(3.0F));
      textTable.row();
      // The description fills the spare width but keeps at least widthPercent(35), so the text
      // column cannot shrink below that beside the icon and status.
      textTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.guildPerkInfo(buffType, amount, powerType), 14, 8)).expandX().fillX().minWidth(UiIconPaths.widthPercent(35.0F));
      DistanceFieldLabel statusLabel = WidgetFactory.headingLabelColored(active?UiResources.activeText:UiResources.inactiveText, 20, active?"white":"gray");
      Table rowTable = new Table();
      rowTable.pad(UiIconPaths.scaleDp(5.0F));
      // Cells in order: a fixed 50dp icon, then the text taking the spare width with 5dp gaps on
      // each side, then the status label at its natural size.
      rowTable.add(iconStack).size(UiIconPaths.scaleDp(50.0F));
      rowTable.add(textTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      rowTable.add(statusLabel);
      rowTable.padBottom(UiIconPaths.scaleDp(10.0F));
      this.add(rowTable);
   }
}
