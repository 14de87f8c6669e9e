/*
 * Hero portrait that uses the hero grid panel as its info popup during a tutorial. With an active
 * tutorial and a grid set through setGrid, it checks the running tutorial step and either shows a
 * blocked hint with no popup or rebuilds and returns the grid. Otherwise it gives an ability slot
 * panel, a hero info popup in battle mode, or nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RarityTier;

public final class TutorialHeroCell extends HeroPortrait implements InfoAnchor {

   private HeroGridPanel grid = null;

   public TutorialHeroCell(AtlasSkin atlasSkin, UnitDisplayMode unitDisplayMode, boolean unusedToggle, boolean unusedOption, RarityTier asyncRarity) {
      super(atlasSkin, unitDisplayMode, false, asyncRarity);
   }

   public final void setGrid(HeroGridPanel grid) {
      this.grid = grid;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      if (this.tutorialActive && this.grid != null) {
         String tutorialName = this.getTutorialName();

         // The last character of the tutorial name is parsed as a digit: under step L only a name
         // ending in 1 passes, and under K only one ending in 4. A name ending in 3 is blocked in
         // both, and a last character that is not a digit makes parseInt throw.
         if (TutorialManager.isActive(ActionType.L) && Integer.parseInt("" + tutorialName.charAt(tutorialName.length() - 1)) != 1) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialBlockedHint);
            return null;
         } else if (TutorialManager.isActive(ActionType.K) && Integer.parseInt("" + tutorialName.charAt(tutorialName.length() - 1)) != 4) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialBlockedHint);
            return null;
         } else if (TutorialManager.isActive(ActionType.H)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialBlockedHint);
            return null;
         } else {
            // The grid is rebuilt before being returned, so it reflects the current heroes.
            this.grid.rebuild();
            return this.grid;
         }
      } else if (this.abilityMode) {
         return new UnitSlotPanel(this, this.assets, this.getAnchorPosition());
      } else {
         return this.battleMode ? new HeroInfoPopup(this.assets, this.hero, this.getAnchorPosition(), this.showStats) : null;
      }
   }
}
