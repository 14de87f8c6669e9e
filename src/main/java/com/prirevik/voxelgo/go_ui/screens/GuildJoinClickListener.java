/*
 * Handles a click on the join button by acting on the shown guild's new member policy. An open
 * guild is joined directly, an application-only guild gets an application, and a private guild
 * shows an error. A user already in another guild must first confirm a switch window, whose
 * decision listener leaves the current guild and then joins or applies. Each path calls
 * GuildSummaryScreen.joinGuild with true for open guilds and false for applications.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.windows.ConfirmWindow;
import app.SupportUtils;

/*
 * Attempt to join guild based on new member policy and min level,
 * leave guild first if existing in another guild
 */
final class GuildJoinClickListener extends VisibleClickListener {
    
    /**
     * The screen gives the guild info and the join actions, and the switch listeners reach it
     * through this field.
     */
    final GuildSummaryScreen screen;
    /**
     * The button is kept so the switch listeners can disable or relabel it after they act.
     */
    final WrappedTextButton button;
    
    GuildJoinClickListener(GuildSummaryScreen guildsummaryscreen, WrappedTextButton actionbutton) {
        screen = guildsummaryscreen;
        button = actionbutton;
    }

    @Override
    public void onClick(InputEvent inputevent) {
        // A case that breaks out of the switch ends at the private-guild error after it. A case
        // that returns skips that error.
        switch (screen.guildInfo.guildInfo.newMemberPolicy) {
            // Members of another guild confirm leaving it before applying
            case APPLICATION_ONLY:
                // A guild ID above 0 that differs from the shown guild means the user belongs to
                // another guild. An ID of 0, or the same guild, goes straight to applying.
                if (SupportUtils.game.getUser().getGuildId() > 0 && SupportUtils.game.getUser().getGuildId() != screen.guildInfo.guildInfo.summary.guildID) {
                    if (SupportUtils.game.getUser().getTeamLevelRaw() >= screen.guildInfo.guildInfo.minLevel) {
                        // In this window button 1 cancels and button 2 switches, so
                        // SwitchGuildApplyListener acts on BUTTON_2.
                        new ConfirmWindow(UiResources.SWITCH_GUILD).setMessage(UiResources.SWITCH_GUILD_APPLY_MESSAGE)
                                .setButton1Text(UiResources.CANCEL).setButton2Text(UiResources.SWITCH_GUILD)
                                .setDecisionListener(new SwitchGuildApplyListener(this)).show();
                        return;
                    }
                    // A team level below the guild's minimum leaves the switch and shows the
                    // private-guild error.
                    break;
                }
                screen.showError(UiResources.APPLICATION_SENT_FORMAT.format(screen.guildInfo.guildInfo.summary.name));
                button.setDisabled(true);
                GuildSummaryScreen.joinGuild(screen, false);
                return;

            // Members of another guild confirm leaving it before joining
            case OPEN:
                if (SupportUtils.game.getUser().getGuildId() > 0 && SupportUtils.game.getUser().getGuildId() != screen.guildInfo.guildInfo.summary.guildID) {
                    if (SupportUtils.game.getUser().getTeamLevelRaw() >= screen.guildInfo.guildInfo.minLevel) {
                        // This window labels button 1 with the switch text, so
                        // SwitchGuildJoinListener acts on BUTTON_1.
                        new ConfirmWindow(UiResources.SWITCH_GUILD, true).setMessage(UiResources.SWITCH_GUILD_JOIN_MESSAGE.toString())
                                .setButton1Text(UiResources.SWITCH_GUILD).setDecisionListener(new SwitchGuildJoinListener(this)).show();
                        return;
                    }
                    break;
                }
                button.setLabelText(UiResources.JOIN_REQUESTED);
                GuildSummaryScreen.joinGuild(screen, true);
                return;
            case PRIVATE:
                break;
            default:
                // Any policy other than the three handled ones does nothing.
                return;
        }
        screen.showError(UiResources.GUILD_IS_PRIVATE);
    }
}
