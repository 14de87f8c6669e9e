/*
 * Handles a boss row's enter button. It checks the key count captured when the row was built
 * against the difficulty ONE cost and shows a not-enough-keys message if short. Otherwise it hides
 * the boss list and opens a stairs panel whose selection is routed through BossSelectCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.UnitType;

final class BossEnterListener extends VisibleClickListener {

    /**
     * This field is package-visible so that BossSelectCallback can reach the owning list panel and
     * its stage listener.
     */
    final DungeonBossEntryRow row;

    private DungeonBossListPanel panel;
    /**
     * This is the key balance read when the row was built; it is not refreshed before the cost
     * check.
     */
    private long keys;
    private UnitType boss;

    BossEnterListener(DungeonBossEntryRow row, DungeonBossListPanel panel, long keys, UnitType boss) {
        this.row = row;
        this.panel = panel;
        this.keys = keys;
        this.boss = boss;
    }

    @Override
    public void onClick(InputEvent event) {
        if (keys < DungeonStats.getBossKeyCost(boss, ModeDifficulty.ONE)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NOT_ENOUGH_BOSS_KEYS, false);
            return;
        }

        row.panel.hide();
        (new DungeonStairsPanel(boss, row.panel.progress, new BossSelectCallback(this))).show();
    }

}
