/*
 * Handles the evolve-star click on an EpicGearPanel. When upgrading is not allowed, it only shows
 * a message. Otherwise it sends the evolve request and checks the client's gear for a full star
 * carrying a non-default bonus. In that case it fires the panel's change listener, and it always
 * rebuilds the panel afterwards.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;

final class ConfirmUpgradeListener extends VisibleClickListener {
        private EpicGearPanel owner;
        /**
         * Fixed at construction, so a change in availability needs a new listener.
         */
        private boolean canUpgrade;

        ConfirmUpgradeListener(EpicGearPanel inOwner, boolean inCanUpgrade) {
            this.owner = inOwner;
            this.canUpgrade = inCanUpgrade;
        }

        @Override
        public final void onClick(InputEvent event) {
            if(!this.canUpgrade) {
                app.SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.cannotEvolveStar);
            } else {
                // The request is sent first; the checks below read the gear as the client holds it
                // at that moment.
                ServerRequests.evolveEpicGearStar(this.owner.gearHolder.getUnitType(), this.owner.gearTier);
                EpicGear gear = this.owner.gearHolder.getItem(BaseIndex.ONE);
                GearRank tier = this.owner.gearTier;
                long capacity = EpicGearStats.getStarCapacity(tier);
                // The star counts as full when amount plus cap reach the tier capacity, e.g. 60 +
                // 40 >= 100; a missing gear is never full.
                boolean starFull = gear == null?false:(gear.getAmount(tier) + gear.getCap(tier) >= capacity);
                // starFull is tested first, so this second lookup only runs after a non-null gear
                // was seen.
                if(starFull && this.owner.gearHolder.getItem(BaseIndex.ONE).getBonus(tier) != BonusType.DEFAULT) {
                    // Called with null event and actor, so the listener receives no source
                    // details.
                    this.owner.changeListener.changed(null, null);
                }

                this.owner.rebuild();
            }
        }
    }
