/*
 * Opens the guild perk upgrade dialog for the row's perk, or shows an error when the guild's
 * current level for that perk equals the perk's maximum level. Closing the dialog refreshes the
 * row through PerkUpgradeRefreshCallback.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PerkUpgradeListener extends VisibleClickListener {
    final GuildMemberRow panel;

    PerkUpgradeListener(GuildMemberRow row) {
        this.panel = row;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (app.SupportUtils.game.getGuild().getStat(this.panel.perk) == GuildPerkStats.getMaxLevel(this.panel.perk)) {
            app.SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.PERK_AT_MAX_LEVEL);
        } else {
            (new GuildLevelRequest(this.panel.perk)).setCloseCallback(new PerkUpgradeRefreshCallback(this)).show();
        }
    }
}
