/*
 * Dialog that shows one button per option in a single column and reports the chosen option through
 * its callback, closing on the first pick.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

class OptionListPanel<T> extends BaseDialog {
    OptionCallback<T> callback;
    private Array<T> items = new Array<>();

    public OptionListPanel(String title, Array<T> options, OptionCallback<T> cb) {
        super(title);
        this.callback = cb;
        this.items.addAll(options);
        Table optionsTable = new Table();

        // Buttons follow the order of the options array, one per row.
        for (T option : options) {
            WrappedTextButton optionButton = WidgetFactory
                    .pillButtonSized(this.skin, this.labelFor(option), 14, StandardButtonStyle.BLUE);
            optionButton.addListener(new OptionClickListener(this, option));
            optionsTable.add(optionButton).pad(UiIconPaths.scaleDp(0.5F)).expand();
            optionsTable.row();
        }

        this.contentTable.add(optionsTable).expand();
    }

    /**
     * Override point for button text; the default uses toString, so a null option fails here.
     */
    protected String labelFor(T option) {
        return option.toString();
    }
}
