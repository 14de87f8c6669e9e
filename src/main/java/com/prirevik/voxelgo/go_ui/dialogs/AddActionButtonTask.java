/*
 * Runnable that replaces the footer of an EpicGearDialog with a single gray pill button showing
 * the footer text, 150 dp wide after scaling, with a NoOpListener attached.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class AddActionButtonTask implements Runnable {
    private EpicGearDialog dialog;

    AddActionButtonTask(EpicGearDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Button gotIt = WidgetFactory.pillButtonStyled(dialog.skin, UiResources.footerButtonText, StandardButtonStyle.GRAY);
        gotIt.addListener(new NoOpListener(this));
        // Clearing first means running the task again replaces the button rather than adding a
        // second one.
        dialog.footer.clearChildren();
        dialog.footer.add(gotIt).width(UiIconPaths.scaleDp(150f));
    }
}
