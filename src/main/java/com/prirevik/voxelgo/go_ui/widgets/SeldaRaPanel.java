/*
 * Builds a clickable row with an icon on the left and, on the right, a title, a description and a
 * green button wired to a HelpListener for this panel. The static showAdWall() opens the game's
 * offer wall on non-desktop platforms. On desktop, or when no wall is available, it shows an error
 * message instead.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.OfferWallCallback;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import app.SupportUtils;

public final class SeldaRaPanel extends ClickablePanel {

   public SeldaRaPanel(AtlasSkin skin, int slot) {
      super(skin, slot, false);
      Image icon = new Image(skin.getDrawable("common/common/seldara"), Scaling.fit);
      // The icon's padding is a tenth of the row height, so it scales with the row.
      Table iconTable = WidgetFactory.padded(icon, PurchasingScreen.ROW_HEIGHT * 0.1F);
      DistanceFieldLabel titleLabel = WidgetFactory.headingLabelWrapped("SeldaRa", 8);
      DistanceFieldLabel descriptionLabel = WidgetFactory.contentLabelAligned(UiResources.seldaRaDescription, 14, 8);
      Button openButton = WidgetFactory.pillButtonStyled(skin, UiResources.seldaRaButtonLabel, StandardButtonStyle.GREEN);
      openButton.addListener(new HelpListener(this));
      Table textTable = new Table();
      textTable.defaults().padTop(UiIconPaths.scaleDp(3.0F)).padBottom(UiIconPaths.scaleDp(3.0F));
      textTable.add(titleLabel).colspan(2).expandX().fillX();
      textTable.row();
      textTable.add(descriptionLabel).expandX().fillX().colspan(2);
      textTable.row();
      // The right pad keeps the button from spanning the full width of the text column.
      textTable.add(openButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15.0F));
      Table rowTable = new Table();
      Cell iconCell = rowTable.add(iconTable);
      // Makes the icon cell a square one row high.
      iconCell.size(PurchasingScreen.ROW_HEIGHT);
      Cell textCell = rowTable.add(textTable);
      // The text column takes all the space left beside the icon.
      textCell.expand().fill();
      textCell.padLeft(UiIconPaths.scaleDp(5.0F));
      this.add(rowTable);
   }

   public static void showAdWall() {
      // Desktop is checked first, so the offer wall is never requested there.
      if(Gdx.app.getType() == ApplicationType.Desktop) {
         SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence)"Not supported on desktop");
      } else {
         OfferWallCallback adWall = SupportUtils.game.getAdWall();
         if(adWall != null) {
            adWall.showWall();
         } else {
            // With no offer wall available, the description text is shown as the error message.
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.seldaRaDescription);
         }
      }
   }
}
