/*
 * Applies the count typed into a NumberInputDialog to the owning EpicGearPanel as
 * EPIC_GEAR_POLISH. The panel is reached through the RemoveAmountListener that opened the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.CountCallback;
import com.prirevik.voxelgo.go_ui.screens.NumberInputDialog;

final class RemoveAmountCallback implements CountCallback {
        private RemoveAmountListener parent;

        RemoveAmountCallback(RemoveAmountListener inParent) {
            this.parent = inParent;
        }

        @Override
        public final void onCount(NumberInputDialog dialog, int count) {
            parent.owner.applyResource(com.prirevik.voxelgo.network.messages.ResourceType.EPIC_GEAR_POLISH, count);
            // Rebuild follows the apply so the panel shows the new totals.
            parent.owner.rebuild();
        }
    }
