/*
 * Debug screen for editing the user's balance of one tradeable resource. A vertical list of
 * resource buttons chooses which resource is edited. A grid of signed step buttons applies a
 * change when clicked, and a resource bar shows the balance. refresh rebuilds the grid and bar,
 * and it runs on a resource switch and on each SlotState event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

public final class DebugGiveResourceScreen extends HeaderScrollScreen {
   private Table table;
   /**
    * The resource the step buttons act on; it starts as diamonds, and ResourceSelectListener
    * changes it.
    */
   ResourceType resource = ResourceType.DIAMONDS;

   public DebugGiveResourceScreen() {
      super("DebugGiveResourceWindow", "Edit Resources");
      // Rebuilds the grid whenever a SlotState event arrives, so the clamped steps and bar follow
      // the current balance.
      this.addManagedListener(SlotState.class, new ResourceRefreshListener(this));
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      Table buttonTable = new Table();
      this.table = new Table();
      ButtonGroup buttons = new ButtonGroup();
      // Minimum and maximum of one keep exactly one resource selected at all times.
      buttons.setMinCheckCount(1);
      buttons.setMaxCheckCount(1);
      ResourceType[] types;
      int typeCount = (types = ResourceType.values()).length;

      for(int t = 0; t < typeCount; ++t) {
         ResourceType res = types[t];
         // Only tradeable resources get a selector button.
         if(ResourceStats.isTradeable(res)) {
            WrappedTextButton resourceButton = WidgetFactory.blueFilterPillButton(this.skin, DisplayStringUtil.resourceName(res));
            resourceButton.addListener(new ResourceSelectListener(this, resourceButton, res));
            Image icon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(res)), Scaling.fit);
            Table iconTable;
            (iconTable = new Table()).setFillParent(true);
            iconTable.add(icon).size(UiIconPaths.scaleDp(20.0F)).expand().left().padLeft(UiIconPaths.scaleDp(5.0F));
            resourceButton.addActor(iconTable);
            buttons.add(resourceButton);
            buttonTable.row();
            buttonTable.add(resourceButton).uniform().fillX().expand();
         }
      }

      buttonTable.row();
      // An empty padded cell at the bottom leaves space under the last button when scrolled.
      buttonTable.add().padBottom(UiIconPaths.scaleDp(50.0F));
      ScrollPane sp = new ScrollPane(buttonTable);
      // Turns off horizontal scrolling so the list scrolls only up and down.
      sp.setScrollingDisabled(true, false);
      // Must follow the creation of table, because refresh fills it.
      this.refresh();
      this.contentTable.add(this.table).expandX().fill();
      this.contentTable.row();
      this.contentTable.add(sp).expandX().fill();
      this.contentTable.pad(UiIconPaths.scaleDp(10.0F));
   }

   @Override
   public final void refresh() {
      this.table.clearChildren();
      // Fixed signed steps, six negative and nine positive.
      int amounts[] = new int[]{-1000000000, -10000, -1000, -100, -10, -1, 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

      for(int i = 0; i < amounts.length; ++i) {
         long amount = (long)amounts[i];
         // Never offer a step that would take the balance below zero
         if(SupportUtils.game.getUser().getResource(this.resource) + amount < 0L) {
            // Example: a balance of 250 turns the -1000000000, -10000 and -1000 steps into -250.
            // At a balance of 0, every negative step becomes 0.
            amount = -SupportUtils.game.getUser().getResource(this.resource);
         }

         StandardButtonStyle style = StandardButtonStyle.BLUE;
         // Orange marks a removal, gray a step clamped to zero, and blue an addition.
         if(amount < 0L) {
            style = StandardButtonStyle.ORANGE;
         } else if(amount == 0L) {
            style = StandardButtonStyle.GRAY;
         }

         Button button = WidgetFactory.pillButtonStyled(this.skin, UiIconPaths.formatSignedFloat((float)amount), style);
         button.addListener(new ResourceAmountClickListener(this, amount));
         // A new row every third button puts the 15 steps into five rows of three.
         if(i % 3 == 0) {
            this.table.row();
         }

         this.table.add(button).uniform().expandX().fill();
      }

      long res = ResourceHelper.getResourceCap(this.resource, SupportUtils.game.getUser());
      this.table.row();
      // The last ResourceBar flag is true only when the cap differs from Integer.MAX_VALUE; the
      // bar spans all three grid columns.
      this.table.add(new ResourceBar(this.skin, this.resource, false, res != 2147483647L)).colspan(3).expandX().fill();
   }
}
