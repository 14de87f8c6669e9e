/*
 * Floating item slot whose use panel opens above or below it, depending on which half of the
 * screen it sits in. Both the panel choice and the anchor compare the slot's bottom-left stage
 * position with half the viewport's world height.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public final class ScreenEdgeButton extends ItemSlot2 {

   public ScreenEdgeButton(final AtlasSkin context, LootItemKind value) {
      super(context, value);
   }

   @Override
   public final InfoWidget createInfoWidget() {
      Vector2 center = this.getStageCenter();
      final float screenCenterY = SupportUtils.game.getViewport().getWorldHeight() / 2.0f;
      final boolean showAbove = center.y > screenCenterY;

      // detailsEnabled comes from the superclass; while it is false, no panel is shown.
      if (detailsEnabled) {
         return new ItemUsePanel(context, (LootItemKind) this.getValue(), showAbove);
      } else {
         return null;
      }
   }

   private Vector2 getStageCenter() {
      return this.localToStageCoordinates(new Vector2());
   }

   @Override
   public final Vector2 getAnchorPosition() {
      Vector2 center = this.getStageCenter();
      final float screenCenterY = SupportUtils.game.getViewport().getWorldHeight() / 2.0f;
      final boolean showAbove = center.y > screenCenterY;
      if (!showAbove) {
         // In the lower half of the screen the anchor moves up by three quarters of the slot
         // height, for example 60 for a slot 80 high.
         center.add(0.0f, this.getHeight() * 0.75f);
      }
      // The anchor is centred horizontally on the slot in both cases.
      return center.add(this.getWidth() / 2.0f, 0.0f);
   }

   @Override
   public final boolean isFloating() {
      return true;
   }
}
