/*
 * Shows and holds the crypt attack limit chosen in CryptSelectDialog as a minus button, a value
 * label and a plus button laid over a thick panel image. The repeat listeners on the two buttons
 * step the value field and then call updateLabel. The dialog reads the same field when it closes
 * or when a difficulty is picked. A value of 0 is shown as the unlimited text, not as a number.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

public final class CounterWidget  extends Table {

    /**
     * Current attack limit, package-visible so the repeat listeners, CryptSelectDialog.hide and
     * DifficultyButtonListener can read or write it directly; it starts from the guild's cached
     * cryptMaxAttacks.
     */
    int value;

    private CryptSelectDialog owner;

    private Label valueLabel;

    public CounterWidget(CryptSelectDialog parentDialog, AtlasSkin skin) {
        super();
        this.value = 5;
        this.owner = parentDialog;

        this.value = SupportUtils.game.getGuildInfo().cryptMaxAttacks;

        this.valueLabel = WidgetFactory.contentLabelColored(Integer.toString(SupportUtils.game.getGuildInfo().cryptMaxAttacks), 18, "bright_blue");
        this.valueLabel.setAlignment(Align.center);

        // Button size comes from the label's text height, so a 20 px tall label gives 30 px
        // buttons.
        float prefButtonSize = this.valueLabel.getPrefHeight() * 1.5f;
        Button plusButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20), "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
        plusButton.addListener(new IncrementRepeatListener(this, plusButton, parentDialog));

        Button minusButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20), "common/common/icon_minus", CircularButtonStyle.RED);
        minusButton.addListener(new DecrementRepeatListener(this, minusButton, parentDialog));

        Table buttonTable = new Table();
        buttonTable.pad(UiIconPaths.scaleDp(5));
        // Both buttons take their height from getScaledHeight on the plus button's up drawable, so
        // they share one size; the -1 dp top and bottom pads tighten the row vertically.
        buttonTable.add(minusButton).size(prefButtonSize, UiIconPaths.getScaledHeight(plusButton.getStyle().up, prefButtonSize))
                .pad(UiIconPaths.scaleDp(-1), 0, UiIconPaths.scaleDp(-1), 0);
        buttonTable.add(this.valueLabel).width(UiIconPaths.widthPercent(20)).pad(UiIconPaths.scaleDp(-1), 0, UiIconPaths.scaleDp(-1), 0);
        buttonTable.add(plusButton).size(prefButtonSize, UiIconPaths.getScaledHeight(plusButton.getStyle().up, prefButtonSize))
                .pad(UiIconPaths.scaleDp(-1), 0, UiIconPaths.scaleDp(-1), 0);

        // The panel image is added to the stack first, so the button row is drawn on top of it.
        Stack buttonBacker = new Stack();
        buttonBacker.add(new Image(skin.getDrawable("base/panels/panel_thick")));
        buttonBacker.add(buttonTable);
        this.add(buttonBacker);
        // This call is needed because the constructor set the raw number as the label text, so an
        // initial 0 would not show the unlimited text without it.
        updateLabel();
    }

    final void updateLabel() {
        if (this.value == 0) {
            this.valueLabel.setText(UiResources.UNLIMITED);
        } else {
            // Non-zero values are shown through formatCompact.
            this.valueLabel.setText(UiIconPaths.formatCompact(this.value));
        }
    }
}
