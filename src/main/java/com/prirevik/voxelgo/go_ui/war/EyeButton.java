/*
 * Blue tab-style button that a WarTeamSlot shows instead of its edit button; it draws an eye icon
 * that fills the button apart from a small padding. createInfoWidget builds a WarDefendersPanel
 * for the slot's current member, and getAnchorPosition reports a point in stage coordinates.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TabButton;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class EyeButton extends TabButton {
   private WarTeamSlot slot;

   public EyeButton(WarTeamSlot slot, AtlasSkin skin) {
      super(skin, StandardButtonStyle.BLUE);
      this.slot = slot;
      Image eyeIcon = new Image(skin.getDrawable("external_war/external_war/icon_eye"), Scaling.fit);
      Table contentTable = new Table();
      contentTable.setFillParent(true);
      contentTable.add(eyeIcon).size(UiIconPaths.scaleDp(25.0F)).expand().fill().pad(UiIconPaths.scaleDp(2.0F));
      this.addActor(contentTable);
   }

   @Override
   public final InfoWidget createInfoWidget() {
      // Reads slot.member when called, so the slot's refresh must have run first; the panel is
      // keyed by that member's user id.
      return new WarDefendersPanel(this.slot.parent.skin, this.slot.member.user.userId);
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   @Override
   public final Vector2 getAnchorPosition() {
      // Converts the button's local origin to stage coordinates, then moves up half the height and
      // right an eighth of the width. For example, a 40x40 button at stage (100, 200) anchors at
      // (105, 220).
      Vector2 absPos = this.localToStageCoordinates(new Vector2());
      absPos.y += this.getHeight() / 2.0F;
      absPos.x += this.getWidth() / 8.0F;
      return absPos;
   }
}
