/*
 * On click, opens an "Amount?" number dialog. RemoveAmountCallback applies the answer to the
 * EpicGearPanel held here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.NumberInputDialog;

final class RemoveAmountListener extends VisibleClickListener {
        /**
         * Package-visible so the callback can reach the panel once a count is entered.
         */
        final EpicGearPanel owner;

        RemoveAmountListener(EpicGearPanel inOwner) {
            this.owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            (new NumberInputDialog("Amount", new RemoveAmountCallback(this), "Amount?")).show();
        }
    }
