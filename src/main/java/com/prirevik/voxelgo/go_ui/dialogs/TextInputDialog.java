/*
 * Builds a one-line text prompt: a right-aligned prompt label beside an input field holding
 * defaultText, with OK and Cancel buttons below. The listeners of both buttons close the dialog
 * and then pass the field's text to the callback, OK with cancelled false and Cancel with true.
 * There is no close button, and the callback is handed only to those two listeners.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class TextInputDialog extends BaseDialog {
    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    public TextInputDialog(String prompt, String title, String defaultText, TextInputCallback callback) {
        super(title);
        Label promptLabel = WidgetFactory.contentLabel(prompt);
        // 16 is libGDX Align.right, which places the prompt against the field.
        promptLabel.setAlignment(16);
        this.topTable.add(promptLabel).expandX().right();
        final DistanceFieldTextField input = WidgetFactory.inputField(this.skin, defaultText);
        this.topTable.add(input).left().expandX().minWidth(UiIconPaths.scaleDp(165.0F));
        this.topTable.row();
        Button okButton = WidgetFactory.pillButtonStyled(this.skin, "OK", StandardButtonStyle.GREEN);
        okButton.addListener(new TextInputOkListener(this, callback, input));
        Button cancelButton = WidgetFactory.pillButton(this.skin, "Cancel");
        cancelButton.addListener(new TextInputCancelListener(this, callback, input));
        Table buttonTable = new Table();
        buttonTable.add(okButton).expandX();
        buttonTable.add(cancelButton).expandX();
        this.topTable.add(buttonTable).colspan(2).padTop(UiIconPaths.scaleDp(10.0F));
    }
}
