/*
 * One entry of UserPrototypesDialog: a sunken panel with a table stacked on it. The table shows
 * the prototype name and a Clone button, plus Update and Protect buttons on a second line when the
 * prototype is not protected. Each button's listener reads proto.protoId and dialog from this row,
 * which is why both fields are package-visible.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfo;

final class UserPrototypeRow extends Stack {

    /**
     * Owning dialog; the button listeners hide it after sending their message.
     */
    final UserPrototypesDialog dialog;

    UserPrototypeInfo proto;

    public UserPrototypeRow(UserPrototypesDialog userPrototypesDialog, UserPrototypeInfo userPrototypeInfo) {
        this.dialog = userPrototypesDialog;
        this.proto = userPrototypeInfo;
        clearChildren();
        Stack panel = WidgetFactory.sunkenPanel(userPrototypesDialog.skin);
        Table table = new Table();
        table.pad(UiIconPaths.scaleDp(5.0f));
        table.defaults().pad(UiIconPaths.scaleDp(5.0f));
        DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(this.proto.name, 16, "white");
        Button cloneButton = WidgetFactory.pillButton(userPrototypesDialog.skin, (CharSequence) "Clone Prototype");
        cloneButton.addListener(new ClonePrototypeListener(this));
        table.add(nameLabel).left();
        table.add(cloneButton);
        table.row();
        // A protected prototype can only be cloned; it gets no update or protect button.
        if (!userPrototypeInfo.isProtected) {
            Button protectButton = WidgetFactory.pillButton(userPrototypesDialog.skin, (CharSequence) "Protect Prototype");
            protectButton.addListener(new ProtectPrototypeListener(this));
            Button updateButton = WidgetFactory.pillButtonStyled(userPrototypesDialog.skin, "Update Prototype", StandardButtonStyle.ORANGE);
            updateButton.addListener(new UpdatePrototypeListener(this));
            // Update is added before Protect, so Update sits under the name and Protect under
            // Clone in the two-column table.
            table.add(updateButton);
            table.add(protectButton);
        }
        // The panel is added first so it is drawn underneath the table in the Stack.
        add(panel);
        add(table);
    }
}
