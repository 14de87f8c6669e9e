/*
 * Reuses the guild creation screen to edit an existing guild. Once the base UI is built,
 * GuildActionLoader fills the fields from the stored GuildInfo after a 0.1 second delay. Each edit
 * hook asks GuildPermissions about the user's guild role. Submitting sends an EditGuildMessage,
 * returns to GuildSummaryScreen and applies the same message there.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EditGuildMessage;
import com.prirevik.voxelgo.network.messages.GuildEmblemType;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

public final class GuildActionScreen extends CreateGuildScreen {

    /**
     * The guild being edited; GuildActionLoader reads it to fill the form.
     */
    GuildInfo guildData;

    public GuildActionScreen(GuildInfo guildData) {
        super(UiResources.guildActionTitle);
        this.guildData = guildData;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        UiIconPaths.runAfterDelay(new GuildActionLoader(this), 0.1F);
    }

    @Override
    protected final void openTimeZonePicker() {
        // Without the profile-edit permission the picker stays closed and a settings permission
        // error is shown instead.
        if (GuildPermissions.canEditProfile(SupportUtils.game.getUser().getUserGuildRole())) {
            super.openTimeZonePicker();
        } else {
            showError(ActionError.GUILD_SETTINGS_PERMISSION_ERROR);
        }
    }

    /**
     * This returns false in every case, while canChangeName depends on the user's role.
     */
    @Override
    protected final boolean canEditName() { return false; }

    @Override
    public final boolean canChangeName() {
        return GuildPermissions.canEditName(SupportUtils.game.getUser().getUserGuildRole());
    }

    @Override
    public final boolean canEditDescription() {
        return GuildPermissions.canEditDescription(SupportUtils.game.getUser().getUserGuildRole());
    }

    @Override
    public final boolean canChangeEmblem() {
        return GuildPermissions.canEditEmblem(SupportUtils.game.getUser().getUserGuildRole());
    }

    /**
     * The minimum level requires the broadest check, canEditEverything.
     */
    @Override
    public final boolean canEditLevel() {
        return GuildPermissions.canEditEverything(SupportUtils.game.getUser().getUserGuildRole());
    }

    @Override
    public final boolean canEditAccess() {
        return GuildPermissions.canEditSetup(SupportUtils.game.getUser().getUserGuildRole());
    }

    @Override
    protected final WrappedTextButton createCreateButton() {
        WrappedTextButton button = WidgetFactory.pillButtonStyled(skin, UiResources.guildSubmitLabel, StandardButtonStyle.BLUE);
        button.addListener(new GuildActionClickListener(this));
        return button;
    }

    @Override
    protected final void submitCreateGuild() {
        // The guild name is not part of the message. Only the emblem, minimum level, motto, access
        // policy, guild id and time zone are sent.
        String motto = descriptionField.getText();
        EditGuildMessage message = new EditGuildMessage();
        message.emblem = GuildEmblemType.fromItemType(emblem);
        message.minLevel = levelStepper.getLevel();
        message.motto = motto;
        message.newMemberPolicy = accessMode;
        message.guildId = SupportUtils.game.getUser().getGuildId();
        message.timeZone = getTimeZoneId();
        gameContext.getNetwork().send(message);
        // The summary screen is brought back and updated from the same message right after
        // sending, without waiting for a server reply.
        uiManager.popToScreen(GuildSummaryScreen.class);
        GuildSummaryScreen.applyGuildUpdate(message);
    }

}
