package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.QuestManager2;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click handler for the auto-fill action: refreshes the pending item, then shows weekly quest
 * rewards if any are waiting, otherwise refreshes the screen.
 */
final class AutoFillListener extends VisibleClickListener {

        private AlchemyScreen screen;

        AutoFillListener(AlchemyScreen inParent) {
            this.screen = inParent;
        }

        @Override
        public final void onClick(InputEvent event) {
            AlchemyScreen.refreshPendingItem(this.screen, this.screen.pendingItem);
            // Rewards are shown in place of a plain refresh, never both.
            if (QuestManager2.getWeeklyRewardCount(app.SupportUtils.game.getUser()) > 0) {
                AlchemyScreen.showQuestRewards(this.screen, QuestStats.getWeeklyRewards(app.SupportUtils.game.getUser()), true);
            } else
                this.screen.refresh();
        }
    }
