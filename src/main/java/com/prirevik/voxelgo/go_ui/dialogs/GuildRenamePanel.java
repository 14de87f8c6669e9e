/*
 * Modal dialog for renaming the player's guild. It prefills a text field with the current guild
 * name and shows a message label above it. Below the field are Cancel and a Rename button priced
 * in guild influence. Cancel hides the dialog through ClosePanelListener. Rename passes the
 * field's text, the starting name and the caller's text field to GuildRenameSubmitListener.
 * updateNameMessage reports a verdict on a candidate name, using the same 3-to-16 length limits
 * and validator that the submit listener checks.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class GuildRenamePanel extends BaseDialog {

    /**
     * Returned from getHeaderResources(); guild influence is the only entry.
     */
    private static final EnumSet<ResourceType> requiredFlags = EnumSet.of(ResourceType.GUILD_INFLUENCE);
    private boolean submitting = false;
    DistanceFieldTextField nameField;
    private Button cancelButton;
    private WrappedTextButton renameButton;
    Label messageLabel;

    public GuildRenamePanel(DistanceFieldTextField parentTextField) {
        super(UiResources.guildRenameTitle);
        this.setModal(true);

        // Get current guild name
        GuildWrapper guild = SupportUtils.game.getGuild();
        // A null guild name becomes empty, so the field and the submit listener's unchanged-name
        // check always get a non-null string.
        String currentName = guild.getName() == null ? "" : guild.getName();

        // Build the name input field
        nameField = WidgetFactory.inputField(this.skin, currentName);
        nameField.getStyle().messageFontColor = Colors.get("white");
        // Prompt text shown while the field is empty, drawn in white.
        nameField.setMessageText(UiResources.nameFieldPrompt);

        // Build Cancel button
        cancelButton = WidgetFactory.pillButtonSized(this.skin, UiResources.cancelText, 16, StandardButtonStyle.BLUE);
        cancelButton.addListener(new ClosePanelListener(this));

        // Build Rename button — shows cost as resource button
        int renameCost = GuildPermissions.getGuildNameChangeCost();
        renameButton = WidgetFactory.resourceButton(this.skin, ResourceType.GUILD_INFLUENCE, renameCost, StandardButtonStyle.GREEN);
        renameButton.addListener(new GuildRenameSubmitListener(this, currentName, parentTextField));

        // Message label
        messageLabel = WidgetFactory.headingLabelSized(" ", 14);

        // Listener on the name field
        nameField.setTextInputListener(new OwnerNameListener(this));

        // Build the name input row
        Table inputRow = new Table();
        inputRow.add(nameField).expandX().fillX().minWidth(UiIconPaths.scaleDp(165f));

        // Message label at top
        this.topTable.add(this.messageLabel).colspan(2).expandX();
        this.topTable.row();

        // Name input field spanning both columns
        this.topTable.add(inputRow).colspan(2).expandX().fillX().padBottom(UiIconPaths.scaleDp(5f));
        this.topTable.row();

        // Two buttons side by side at bottom
        this.topTable.add(cancelButton).expandX().minWidth(UiIconPaths.widthPercent(20f)).padBottom(UiIconPaths.scaleDp(10f));
        this.topTable.add(renameButton).expandX().minWidth(UiIconPaths.widthPercent(20f)).padBottom(UiIconPaths.scaleDp(10f));
    }

    @Override
    public final void close() {
        super.close();
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return requiredFlags;
    }

    // Shows whether the entered name is too short, too long, invalid or acceptable
    static void updateNameMessage(GuildRenamePanel panel, String name) {
        // The checks run in order and the first failure wins. For example, "ab" (2 chars) is too
        // short and a 17-character name is too long. Only a name of 3 to 16 characters that passes
        // the validator gets the OK message.
        if (name.length() < 3) {
            panel.messageLabel.setText(UiResources.nameTooShortMessage);
            return;
        }
        if (name.length() > 16) {
            panel.messageLabel.setText(UiResources.nameTooLongMessage);
            return;
        }
        if (!NameValidator.isValidName(name, SupportUtils.game.getConfig().supportedLanguages)) {
            panel.messageLabel.setText(UiResources.invalidNameMessage);
            return;
        }
        panel.messageLabel.setText(UiResources.nameOkMessage);
    }

    @Override
    protected final boolean alignToTop() {
        return true;
    }
}
