/*
 * Handles the join button on a guild summary screen according to the guild's new-member policy.
 * For OPEN and APPLICATION_ONLY, a user already in another guild who meets the minimum team level
 * gets a confirm dialog, and ApplyConfirmListener or JoinConfirmListener finishes the switch.
 * Below that level, an error is shown instead. Otherwise an open guild is joined at once, and an
 * application-only guild gets an application. PRIVATE always shows the cannot-join error.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class JoinButtonClickListener extends VisibleClickListener {
    /**
     * Package-private, together with button, so the confirm listeners can reach the screen and the
     * button.
     */
    final GuildSummaryScreen screen;

    final WrappedTextButton button;

    JoinButtonClickListener(GuildSummaryScreen screen, WrappedTextButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        switch (this.screen.guildInfo.guildInfo.newMemberPolicy) {
            case OPEN:
                // Already in another guild: confirm before switching, if allowed
                if (SupportUtils.game.getUser().getGuildId() > 0 &&
                        SupportUtils.game.getUser().getGuildId() !=
                                this.screen.guildInfo.guildInfo.summary.guildID) {
                    // A guild id above 0 counts as being in a guild; a user whose id matches this
                    // guild skips the dialog and goes straight to joining.
                    if (SupportUtils.game.getUser()
                            .getTeamLevelRaw() >=
                            this.screen.guildInfo.guildInfo.minLevel) {
                        (new ChoicePopup(UiResources.joinGuildText, true)).setText(UiResources.joinConfirmText.toString())
                                .setButtonText(UiResources.joinGuildText)
                                .setCallback(new ApplyConfirmListener(this))
                                .finishBuild();
                        break;
                    }
                    this.screen.showError(UiResources.cannotJoinText);
                    break;
                }
                // Reached with no current guild or when the user is already in this one: the label
                // shows the joined text before joinGuild is called with true.
                this.button.setLabelText(UiResources.joinedText);
                GuildSummaryScreen.joinGuild(this.screen, true);
                break;
            case APPLICATION_ONLY:
                if (SupportUtils.game.getUser().getGuildId() > 0 &&
                        SupportUtils.game.getUser().getGuildId() !=
                                this.screen.guildInfo.guildInfo.summary.guildID) {
                    if (SupportUtils.game.getUser()
                            .getTeamLevelRaw() >=
                            this.screen.guildInfo.guildInfo.minLevel) {
                        (new ChoiceDialog(
                                UiResources.joinGuildText))
                                .setMessage(UiResources.applyConfirmText)
                                .setFirstText(UiResources.cancelText)
                                .setSecondText(UiResources.joinGuildText)
                                .setCallback(new JoinConfirmListener(this))
                                .confirm();
                        break;
                    }
                    this.screen.showError(UiResources.cannotJoinText);
                    break;
                }
                // showError carries the application-sent notice; the button is then disabled so it
                // cannot be pressed again, and joinGuild gets false.
                this.screen.showError(UiResources.applicationSentText.format(this.screen.guildInfo.guildInfo.summary.name));
                this.button.setDisabled(true);
                GuildSummaryScreen.joinGuild(this.screen, false);
                break;
            case PRIVATE:
                this.screen.showError(UiResources.cannotJoinText);
                break;
        }
    }
}
