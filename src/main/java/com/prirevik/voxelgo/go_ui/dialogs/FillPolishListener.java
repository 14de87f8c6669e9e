/*
 * Tops up the panel's current star with polish on click. The room left is star capacity minus the
 * polish and shine already in the first gear, and that room is applied in one go; with no room
 * left, a single unit is applied instead.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class FillPolishListener extends VisibleClickListener {
        private EpicGearPanel owner;

        FillPolishListener(EpicGearPanel inOwner) {
            this.owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            // Example: capacity 100, polish 30 and shine 50 leave 20. The long difference is cast
            // to int.
            int maxPolish = (int) (EpicGearStats.getStarCapacity(this.owner.gearTier) - BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) - BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE));
            // A full or overfilled star gives 0 or less and takes the single-unit branch.
            if(maxPolish > 0)
                this.owner.applyResource(ResourceType.EPIC_GEAR_POLISH, maxPolish);
            else
                this.owner.applyResource(ResourceType.EPIC_GEAR_POLISH, 1);
        }
    }
