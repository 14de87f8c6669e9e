/*
 * Refunds the panel's current star on click. It animates the meter down to empty, clears the local
 * polish and shine tallies, sends the refund request, and recomputes baseTotal from the gear
 * before rebuilding the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ResetListener extends VisibleClickListener {
        private EpicGearPanel owner;

        ResetListener(EpicGearPanel inOwner) {
            owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            // The animation starts before the request, so the meter drops right away, over half a
            // second.
            this.owner.progressBar.animateTo(0.0F, true, 0.5F);
            this.owner.polishAdded = 0.0F;
            this.owner.shineAdded = 0.0F;
            ServerRequests.refundEpicGearStar(this.owner.gearHolder.getUnitType(), this.owner.gearTier);
            // baseTotal is read from the client's gear right after the request, so it holds
            // whatever amounts that gear reports at that moment.
            this.owner.baseTotal = BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE);
            this.owner.rebuild();
        }
    }
