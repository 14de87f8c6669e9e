/*
 * Receives the actions of each dungeon card on DungeonSelectScreen and turns them into starts. A
 * tap on a mode shows the boss list, shows the epic key dialog or starts at once, and each of
 * these ends in the screen's startDungeon. onStart instead continues a run by sending the dungeon
 * request itself, except for epic, which first asks for a key choice. It reads the screen's
 * package-level fields, and DungeonConfirmCallback reaches the screen through this class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonBossListPanel;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonKeySelectDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DungeonActionCallback;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DungeonSelectListener implements DungeonActionCallback {
    final DungeonSelectScreen screen;

    DungeonSelectListener(DungeonSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onDungeonSelected(BattleMode mode) {
        // Without endless dungeon access, every mode is refused with the locked message before any
        // dialog opens.
        if (!DungeonHelper.hasEndlessDungeonAccess(this.screen.player)) {
            this.screen.showErrorOrTimed(UiResources.dungeonsLockedMessage, false);
            return;
        }
        if (mode == BattleMode.DUNGEON_BOSS) {
            new DungeonBossListPanel(
                this.screen.infoByMode.get(mode),
                new DungeonBossCallback(this.screen, mode)
            ).show();
        } else if (mode == BattleMode.DUNGEON_EPIC) {
            new DungeonKeySelectDialog(
                this.screen.infoByMode.get(mode),
                new DungeonEpicCallback(this.screen, mode)
            ).show();
        } else {
            // Any other mode starts with no boss unit type and difficulty ONE.
            this.screen.startDungeon(mode, UnitType.DEFAULT, ModeDifficulty.ONE);
        }
    }

    @Override
    public final void onRefresh() {
        this.screen.refreshContent();
    }

    @Override
    public final void onStart(
            BattleMode mode,
            UnitType bossType,
            int tier,
            TextButton startButton,
            Button actionButton
    ) {
        this.screen.restBonusTable.refresh();
        if (mode == BattleMode.DUNGEON_EPIC) {
            DungeonKeySelectDialog keyDialog = new DungeonKeySelectDialog(
                this.screen.infoByMode.get(mode),
                new DungeonConfirmCallback(this, mode, bossType, tier, startButton, actionButton)
            );
            keyDialog.show();
        } else {
            // Both buttons are disabled and the start button shows loading text while the request
            // is out. The tier is turned into a difficulty with ModeDifficulty.fromLevel.
            actionButton.setDisabled(true);
            DungeonHelper.syncActivityStart(this.screen.player);
            ServerRequests.getDungeon(mode, bossType, ModeDifficulty.fromLevel(tier));
            startButton.setDisabled(true);
            startButton.setText(UiResources.loading.toString());
        }
    }
}
