package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Achievement list: one row per unlocked achievement quest, claimable ones first. A claim or a
 * jump to the quest's action refreshes the list.
 */
public class AchievementScreen extends HeaderScrollScreen {
   private Table questList;

   public AchievementScreen() {
      super("AchievementScreen", UiResources.MEDALS);
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.questList = new Table();
      this.overlayTable.add(this.questList).expand().fill();
   }

   @Override
   public final void refreshContent() {
      // Built before buildUi has run: nothing to fill yet.
      if (this.questList == null) {
         return;
      }
      this.questList.clearChildren();
      PlayerData playerData = app.SupportUtils.game.getUser();
      // The manager may hand back a shared buffer, so the ids are copied before sorting.
      List<Integer> achievements = new ArrayList<>(QuestManager.getCompletableAchievements(playerData));
      List<Integer> sortedQuests = QuestManager.moveAvailableToFront(achievements, playerData);
      QuestCompleteListener claimListener = new QuestCompleteListener(this);
      int rowIndex = 0;
      for (Integer questId : sortedQuests) {
         this.questList.add(new ItemCountCell(this, this.skin, questId, rowIndex, claimListener)).expandX().fillX();
         this.questList.row();
         rowIndex++;
      }
      this.questList.add().expandY().minHeight(UiIconPaths.scaleDp(10.0F));
   }
}
