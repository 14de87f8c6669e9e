/*
 * Click handler that opens the epic forge screen in the epic dungeon battle mode when
 * EpicForgeScreen's check passes, and otherwise shows a notifier message. The skin given at
 * construction is passed on to the new screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.EpicForgeScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EpicDungeonListener extends VisibleClickListener {
    private EpicGearBlacksmithRow row;
    private DungeonKeySelectDialog dialog;
    private AtlasSkin skin;

    EpicDungeonListener(EpicGearBlacksmithRow row, DungeonKeySelectDialog dialog, AtlasSkin atlasSkin) {
        this.row = row;
        this.dialog = dialog;
        this.skin = atlasSkin;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent inputEvent) {
        // The static check is given no dungeon instance here, and its boolean alone decides
        // between switching screens and showing the unavailable message.
        if (EpicForgeScreen.onSimulationResult((DungeonInstance) null)) {
            SupportUtils.game.getScreenManager().showScreen(new EpicForgeScreen(this.skin, BattleMode.DUNGEON_EPIC, null));
        } else {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.epicDungeonUnavailableText);
        }
    }
}
