/*
 * A quest row tied to an achievement screen. Its constructor passes the skin, quest id, position
 * and claim callback straight to QuestRow and keeps the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.QuestClaimCallback;
import com.prirevik.voxelgo.go_ui.widgets.QuestRow;
import com.prirevik.voxelgo.game.combat.QuestManager;
import app.SupportUtils;

final class ItemCountCell extends QuestRow {
    private AchievementScreen owner;

    public ItemCountCell(AchievementScreen screen, AtlasSkin viewContext, int questId, int position,
        QuestClaimCallback clickCallback) {
        super(viewContext, questId, position, clickCallback);
        this.owner = screen;
    }

    @Override
    protected final boolean hasStatusText() {
        // Status text shows only when the current user's progress total for this quest is nonzero;
        // for example, a total of 0 hides it and 3 shows it.
        return QuestManager.getProgressTotal(this.questId, SupportUtils.game.getUser()) != 0;
    }


}
