/*
 * On click, opens an "Amount?" number dialog. AddAmountCallback applies the answer to the
 * EpicGearPanel held here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.NumberInputDialog;

final class AddAmountListener extends VisibleClickListener {
        /**
         * Package-visible so the callback can reach the panel after the dialog returns a count.
         */
        final EpicGearPanel owner;

        AddAmountListener(EpicGearPanel inOwner) {
            this.owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            (new NumberInputDialog("Amount", new AddAmountCallback(this), "Amount?")).show();
        }
    }
