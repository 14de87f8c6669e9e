package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click handler for the claim button: claims the selected reward, then shows the next weekly quest
 * rewards if any are waiting, otherwise closes the dialog.
 */
final class AutoFillListener extends VisibleClickListener {

        private AlchemyScreen screen;

        AutoFillListener(AlchemyScreen inParent) {
            this.screen = inParent;
        }

        @Override
        public final void onClick(InputEvent event) {
            AlchemyScreen.claimSelectedReward(this.screen, this.screen.rewards);
            // The next rewards are shown in place of closing, never both.
            if (QuestManager.getWeeklyRewardCount(app.SupportUtils.game.getUser()) > 0) {
                this.screen.refreshRewards(QuestStats.getWeeklyRewards(app.SupportUtils.game.getUser()), true);
            } else
                this.screen.close();
        }
    }
