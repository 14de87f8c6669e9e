/*
 * Shows a diamond-tier message with two option buttons and reports the choice as an int result.
 * OptionAListener and OptionBListener set purchased, close the dialog and then send FIRST or
 * SECOND to resultCallback. Closing the dialog any other way sends DISMISSED instead. The header
 * shows only the diamonds resource.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;

public final class DiamondPurchaseDialog extends BaseDialog {

    /**
     * Receives FIRST, SECOND or DISMISSED; when null, both buttons only close the dialog and close
     * reports nothing.
     */
    IntCallback resultCallback;
    /**
     * Set by the option listeners before closing so that close does not also report a
     * dismissal.
     */
    boolean purchased;

    private Label messageLabel;
    private WrappedTextButton optionAButton;
    private WrappedTextButton optionBButton;
    private boolean enabled = true;
    private boolean active = true;

    /**
     * nextTierNumber is only formatted into the message, together with the diamond resource name.
     */
    public DiamondPurchaseDialog(int nextTierNumber, IntCallback choiceCallback) {
        super(UiResources.diamondDialogTitle);
        this.resultCallback = choiceCallback;

        StandardButtonStyle buttonStyleA = StandardButtonStyle.GREEN;
        StandardButtonStyle buttonStyleB = StandardButtonStyle.BLUE;

        String nextTierString = UiResources.diamondMessage.format(DisplayStringUtil.formatInt(nextTierNumber), DisplayStringUtil.resourceName(ResourceType.DIAMONDS));
        messageLabel = WidgetFactory.contentLabel(nextTierString);
        messageLabel.setWrap(true);
        messageLabel.setAlignment(1, 1);

        optionAButton = WidgetFactory.pillButtonStyled(skin, UiResources.optionAText, buttonStyleA);
        optionAButton.addListener(new OptionAListener(this));

        optionBButton = WidgetFactory.pillButtonStyled(skin, UiResources.secondaryText, buttonStyleB);
        optionBButton.addListener(new OptionBListener(this));

        Table buttonTable = new Table();
        // Both buttons get the same minimum width from widthPercent(18), and uniformX keeps their
        // cells equally wide.
        buttonTable.defaults().minWidth(UiIconPaths.widthPercent(18F));
        buttonTable.add(optionAButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));
        buttonTable.add(optionBButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));

        // The message spans both columns through colspan 2 and wraps inside the width from
        // widthPercent(80).
        topTable.add(messageLabel).expandX().fillX().width(UiIconPaths.widthPercent(80F)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(5)).colspan(2);
        topTable.row();
        topTable.add(buttonTable).expandX();
    }

    @Override
    public final void close() {
        // The dialog is closed before the callback hears of a dismissal, so a callback that opens
        // another dialog runs after this one is gone.
        super.close();
        // Closing without choosing an option reports a dismissal
        if (this.resultCallback != null && !this.purchased) {
            this.resultCallback.accept(ConfirmDialogResult.DISMISSED);
        }
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        // Returning a single-element set limits the header to diamonds.
        return EnumSet.of(ResourceType.DIAMONDS);
    }
}
