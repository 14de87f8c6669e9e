/*
 * Fills the panel's current star with shine on click. It applies whatever room is left under the
 * tier capacity after existing polish and shine, or a single unit when nothing is left.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class FillShineListener extends VisibleClickListener {

        private EpicGearPanel owner;

        FillShineListener(EpicGearPanel inOwner) {
            this.owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            // Example: capacity 200, polish 120 and shine 50 leave 30 shine to add. The result is
            // narrowed from long to int.
            int extraShine = (int) (EpicGearStats.getStarCapacity(this.owner.gearTier) - BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) - BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE));
            // Zero or negative room, meaning the star is already full, falls through to applying
            // one unit.
            if(extraShine > 0)
                this.owner.applyResource(ResourceType.EPIC_GEAR_SHINE, extraShine);
            else
                this.owner.applyResource(ResourceType.EPIC_GEAR_SHINE, 1);
        }
    }
