/*
 * Applies the number entered in a NumberInputDialog to the owning EpicGearPanel as
 * EPIC_GEAR_SHINE, then redraws that panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.CountCallback;
import com.prirevik.voxelgo.go_ui.screens.NumberInputDialog;

final class AddAmountCallback implements CountCallback {

        private AddAmountListener parent;

        AddAmountCallback(AddAmountListener parent) {
            this.parent = parent;
        }

        @Override
        public final void onCount(NumberInputDialog dialog, int count) {
            // The panel is reached through the listener that opened the dialog, so the dialog and
            // the panel share one owner.
            parent.owner.applyResource(com.prirevik.voxelgo.network.messages.ResourceType.EPIC_GEAR_SHINE, count);
            // Rebuild runs after the apply so the panel shows the updated star totals.
            parent.owner.rebuild();
        }
    }
