/*
 * Handles a click on the guild rename button. It checks the typed name's length, its characters,
 * whether it changed, and the guild's influence balance, in that order. On success it charges the
 * influence and renames the local guild, then updates the caller's text field, sends a
 * ChangeGuildName request and hides the dialog. A failed check shows a message or an influence
 * prompt and changes nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChangeGuildName;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class GuildRenameSubmitListener extends VisibleClickListener {

    private GuildRenamePanel panel;
    private String oldName;
    private DistanceFieldTextField callback;

    GuildRenameSubmitListener(GuildRenamePanel p, String currentName, DistanceFieldTextField parentTextField) {
        super();
        this.panel = p;
        this.oldName = currentName;
        this.callback = parentTextField;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The length check runs before the character validator, so names out of range never reach
        // it.
        String newName = panel.nameField.getText();

        // Length validation (must be 3-16 chars)
        if (newName.length() > 16 || newName.length() < 3) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.nameLengthMessage);
            return;
        }
        // Character validation
        if (!NameValidator.isValidName(newName, SupportUtils.game.getConfig().supportedLanguages)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.invalidNameMessage);
            return;
        }
        // No-op if name unchanged
        if (newName.equals(oldName)) {
            panel.hide();
            return;
        }

        GuildWrapper guild = SupportUtils.game.getGuild();

        // Check influence balance
        int currentInfluence = guild.getInfluence();
        int requiredInfluence = GuildPermissions.getGuildNameChangeCost();
        // Example: 250 influence against a cost of 300 opens the influence prompt; 500 against 300
        // goes ahead and leaves 200.
        if (currentInfluence < requiredInfluence) {
            // Prompt for more guild influence
            UiNavHelper.showResourcePrompt(ResourceType.GUILD_INFLUENCE, "GuildNameChange", null);
            return;
        }

        String[] costArgs = new String[]{"guild name change"};

        // Apply local state changes
        guild.setInfluence(currentInfluence - requiredInfluence);
        guild.setName(newName);

        // Notify parent text field of name update
        if (callback != null) {
            callback.setText(newName);
        }

        // Send server request
        ChangeGuildName request = new ChangeGuildName();
        request.name = newName;
        SupportUtils.game.getNetwork().send(request);

        // Close dialog
        panel.hide();
    }
}
