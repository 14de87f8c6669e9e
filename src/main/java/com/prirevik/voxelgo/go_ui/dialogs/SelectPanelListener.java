/*
 * Makes the buff buttons of a BuffEditorPanel act as a single choice: clicking one gives it the
 * toggled style and gives all the others the normal style. BuffSelectListener later reads that
 * style to find the chosen buff. Each click also shows or hides the duration controls depending on
 * whether the button is listed in visibleButtons, and hides the stats button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class SelectPanelListener extends VisibleClickListener {
    private BuffEditorPanel owner;
    private WrappedTextButton button;

    SelectPanelListener(BuffEditorPanel owner, WrappedTextButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Only a button in buffButtons can take the toggled style here. A button missing from that
        // list would leave every button looking unselected.
        for (WrappedTextButton buffButton : this.owner.buffButtons) {
            if (buffButton != this.button) {
                buffButton.setStyle(this.owner.normalStyle);
            } else {
                buffButton.setStyle(this.owner.toggledStyle);
            }
        }
        // The duration controls are shown for buttons in visibleButtons and hidden when a
        // button that is not in visibleButtons is chosen.
        if (this.owner.visibleButtons.contains(this.button, false)) {
            this.owner.durationLabel.setVisible(true);
            this.owner.durationInput.setVisible(true);
        } else {
            this.owner.durationLabel.setVisible(false);
            this.owner.durationInput.setVisible(false);
        }
        // The stats button is hidden after every selection, whichever button was clicked.
        this.owner.statsButton.setVisible(false);
    }
}
