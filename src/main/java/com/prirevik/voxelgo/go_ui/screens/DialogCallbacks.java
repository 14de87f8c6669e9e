/*
 * Routes the four member-menu choices to actions on the listener's summary screen. Members opens a
 * guild search screen, invite shows the leave confirmation, requests opens an action screen for
 * the loaded guild info, and settings shows an info panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChampionInfoPanel;
import com.prirevik.voxelgo.go_ui.dialogs.MenuCallbacks;

final class DialogCallbacks
implements MenuCallbacks {
    private OpenDialogChangeListener listener;

    DialogCallbacks(OpenDialogChangeListener openDialogChangeListener) {
        this.listener = openDialogChangeListener;
    }

    @Override
    public final void onMembers() {
        this.listener.screen.uiManager.showScreen(new GuildSearchScreen());
    }

    @Override
    public final void onInvite() {
        GuildSummaryScreen.showLeaveConfirm(this.listener.screen);
    }

    @Override
    public final void onRequests() {
        // Relies on guildInfo being loaded; it is null before handleInput stores it.
        this.listener.screen.uiManager.showScreen(new GuildActionScreen(this.listener.screen.guildInfo.guildInfo));
    }

    @Override
    public final void onSettings() {
        // Passes the whole extended guild info, whereas onRequests passes only its inner guildInfo
        // field.
        new ChampionInfoPanel(this.listener.screen.guildInfo).show();
    }
}
