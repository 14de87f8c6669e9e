/*
 * Builds a two-button confirmation dialog whose title and tip come from the scrap resources.
 * Confirm goes through ItemIdConfirmListener, which hands the item id to the LongCallback and then
 * closes the dialog. Cancel gets a ConfirmDialogCloseListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class ConfirmDialog extends BaseDialog {
    public ConfirmDialog(long itemId, LongCallback callback) {
        super(UiResources.UI_DIALOG_TITLE_SCRAP);

        // The label is created empty and filled with the tip text on the next line.
        Label descriptionLabel = WidgetFactory.contentLabelAligned("", 16, Align.center);
        descriptionLabel.setText(UiResources.UI_SCRAP_DIALOG_POPUP_TIP);

        Button confirmButton = WidgetFactory.pillButtonStyled(skin, UiResources.CONFIRM, StandardButtonStyle.ORANGE);
        confirmButton.addListener(new ItemIdConfirmListener(this, callback, itemId));

        Button closeButton = WidgetFactory.pillButtonStyled(skin, UiResources.UI_SCRAP_DIALOG_CANCEL, StandardButtonStyle.GREEN);
        closeButton.addListener(new ConfirmDialogCloseListener(this));

        // The description spans both columns, so the two buttons on the next row sit side by side
        // under it, each at least 25% of the width.
        topTable.add(descriptionLabel).expandX().fillX().minWidth(UiIconPaths.widthPercent(70f)).padBottom(UiIconPaths.scaleDp(20f)).colspan(2);
        topTable.row();
        topTable.add(confirmButton).minWidth(UiIconPaths.widthPercent(25f)).expandX();
        topTable.add(closeButton).minWidth(UiIconPaths.widthPercent(25f)).expandX();
    }

    @Override
    public final void close() {
        // This only delegates, so closing behaves as in BaseDialog.
        super.close();
    }
}
