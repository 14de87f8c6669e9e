/*
 * Draws a checkbox as a checkmark button stacked over a panel image, at a square size of
 * checkBoxSize. The button itself ignores touches, so clicks reach this table, where a
 * ToggleClickListener flips the button and asks the callback whether to keep the change.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

/**
 * Checkbox that takes a callback for when its clicked to update its state
 */
public final class ToggleCheckbox extends Table {

    ToggleCallback callback;
    Button checkButton;

    public ToggleCheckbox(AtlasSkin skin, boolean checked, ToggleCallback callback, float checkBoxSize) {
        this.callback = callback;

        // The desaturated mark is the up state, and the full mark is used both when pressed and
        // when checked.
        checkButton = new Button(skin.getDrawable("common/common/icon_checkmark_desaturate"), skin.getDrawable("common/common/icon_checkmark"), skin.getDrawable("common/common/icon_checkmark"));
        // The button must not toggle itself on touch, otherwise each click would flip it twice,
        // once by the button and once by the listener.
        checkButton.setTouchable(Touchable.disabled);
        checkButton.setChecked(checked);

        Table checkboxTable = new Table();
        checkboxTable.add(new Image(skin.getDrawable("base/panels/panel_checkbox")));

        Stack checkboxStack = new Stack();
        checkboxStack.add(checkboxTable);
        // Added after the panel so the checkmark draws on top of it.
        checkboxStack.add(checkButton);
        add(checkboxStack).size(checkBoxSize);

        setTouchable(Touchable.enabled);
        addListener(new ToggleClickListener(this));
    }
}
