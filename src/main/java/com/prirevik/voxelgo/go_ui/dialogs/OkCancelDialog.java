/*
 * Generic confirmation dialog with a title, two centered message lines, and OK and Cancel buttons.
 * Each listener the caller passes in is wrapped so the dialog hides itself: OK runs the confirm
 * listener and then hides, while Cancel hides and then runs the cancel listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class OkCancelDialog extends BaseDialog {

    public OkCancelDialog(VisibleClickListener onCancel, VisibleClickListener onConfirm) {
        super(UiResources.CONFIRM_TITLE);

        Table contentTable = new Table();
        // The two message lines are given widths of widthPercent(65) and widthPercent(60).
        contentTable.add(WidgetFactory.contentLabelAligned(UiResources.CONFIRM_MESSAGE, 14, Align.center)).width(UiIconPaths.widthPercent(65));
        contentTable.row();
        contentTable.add(WidgetFactory.contentLabelAligned(UiResources.CONFIRM_DETAIL, 14, Align.center)).width(UiIconPaths.widthPercent(60));

        Table buttonHolder = new Table();
        Button confirmButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.OK, StandardButtonStyle.BLUE);
        confirmButton.addListener(new ConfirmOkListener(this, onConfirm));
        Button cancelButton = WidgetFactory.pillButton(this.skin, UiResources.CANCEL);
        cancelButton.addListener(new ConfirmCancelListener(this, onCancel));
        // Both buttons are 110 dp wide, and the 5 dp pads on their facing sides leave a 10 dp gap
        // between them.
        buttonHolder.add(confirmButton).width(UiIconPaths.scaleDp(110)).padRight(UiIconPaths.scaleDp(5));
        buttonHolder.add(cancelButton).width(UiIconPaths.scaleDp(110)).padLeft(UiIconPaths.scaleDp(5));

        // The message table takes the expanding center cell; the button row sits below it,
        // stretched across with 10 dp side margins.
        this.topTable.add(contentTable).expand().center().pad(UiIconPaths.scaleDp(10));
        this.topTable.row();
        this.topTable.add(buttonHolder).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
    }
}
