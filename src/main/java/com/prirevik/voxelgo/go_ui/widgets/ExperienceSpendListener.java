/*
 * Click handler for spending hero XP on a QuestProgress step of one class. A rewarded step is
 * reported as already at max honor tier. Otherwise the step's timestamp value is compared with the
 * user's HERO_XP. The handler opens an ObjectSummaryPanel backed by ExperienceSpendCallback when
 * the XP covers it and shows the not-enough-XP error otherwise.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.QuestProgress;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ObjectSummaryPanel;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.ClientErrorException;
import app.SupportUtils;

final class ExperienceSpendListener extends VisibleClickListener {
   private QuestProgress essence;
   final HeroDetailPanel2 owner;
   final HeroClass message;

   ExperienceSpendListener(HeroDetailPanel2 owner, QuestProgress essence, HeroClass message) {
      this.owner = owner;
      this.essence = essence;
      this.message = message;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The order matters: rewarded is checked first. A timestamp of 0 never passes and falls to
      // the not-enough-XP error. For example, 500 against 300 XP fails, while 500 against 800
      // opens the panel.
      if(this.essence.rewarded) {
         SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.AT_MAX_HONOR_TIER));
      } else if(this.essence.timestamp <= SupportUtils.game.getUser().getResource(ResourceType.HERO_XP) && this.essence.timestamp != 0L) {
         (new ObjectSummaryPanel(this.essence, new ExperienceSpendCallback(this))).show();
      } else {
         SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.NOT_ENOUGH_HERO_XP));
      }

   }
}
