/*
 * Handles a click on one reward option of the AlchemyScreen. It enables the claim button, marks
 * the clicked icon through setLocked while clearing the rest, and stores the option's position in
 * the options list as the screen's selection.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;

import java.util.List;

final class SelectOptionListener extends VisibleClickListener {

    private AlchemyScreen screen;
    private ItemIcon2 option;
    private List options;

    @Override
    public final void onClick(InputEvent event) {
        this.screen.claimButton.setDisabled(false);

        for (ItemIcon2 o : this.screen.rewardIcons) {
            // Only the clicked icon gets true; every other icon gets false.
            o.setLocked(o == this.option);
        }

        // indexOf gives -1 when the reward is not found in the list.
        this.screen.selectedIndex = this.options.indexOf(this.option.getReward());
    }

    SelectOptionListener(AlchemyScreen inScreen, ItemIcon2 inOption, List inOptions) {
        this.screen = inScreen;
        this.option = inOption;
        this.options = inOptions;
    }
}
