/*
 * Builds a dialog that switches the game to another user ID: a digits-only field prefilled with
 * the current user's ID, plus Temp Switch and Perm Switch buttons that each receive the field. The
 * dialog has no close button, does not close on an outside click, and blocks the background.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import app.SupportUtils;

public final class SwitchUserDialog extends BaseDialog {
    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    public SwitchUserDialog() {
        super("Switch User");
        Label userIdLabel = WidgetFactory.contentLabel("User ID:");
        // 16 is libGDX Align.right, so the label sits against the field to its right.
        userIdLabel.setAlignment(16);
        this.topTable.add(userIdLabel).expandX().right();
        // The ID is shown through ResourceHelper.formatResourceValue, and TempSwitchListener reads
        // it back with parseResourceValue, so the two calls work as a pair.
        final DistanceFieldTextField userIdField = WidgetFactory.inputField(this.skin, ResourceHelper.formatResourceValue(SupportUtils.game.getUser().getId()));
        // Only digit characters can be typed into the field.
        userIdField.setTextFieldFilter(new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter.DigitsOnlyFilter());
        this.topTable.add(userIdField).left().expandX().minWidth(UiIconPaths.scaleDp(165.0F));
        this.topTable.row();
        Button tempButton = WidgetFactory.pillButtonStyled(this.skin, "Temp Switch", StandardButtonStyle.GREEN);
        tempButton.addListener(new TempSwitchListener(this, userIdField));
        Button permButton = WidgetFactory.pillButton(this.skin, "Perm Switch");
        // The Perm Switch button hands the same field to TeamLevelUpClickListener.
        permButton.addListener(new TeamLevelUpClickListener(this, userIdField));
        Table buttonTable = new Table();
        buttonTable.add(tempButton).expandX();
        buttonTable.add(permButton).expandX();
        this.topTable.add(buttonTable).colspan(2).padTop(UiIconPaths.scaleDp(10.0F));
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        return false;
    }

    @Override
    public final boolean isBackgroundBlocking() {
        return true;
    }
}
