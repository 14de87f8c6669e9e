/*
 * Press-and-hold handler that adds shine to the panel's current star step by step. Each repeat
 * checks the user's shine stock, adds amount to the panel tally, posts a resource event unless
 * free, and sends the server request. It then rebuilds the panel, animates the meter, and rewrites
 * the total and percent labels from the first gear's polish plus shine. Repeating goes on while
 * that sum stays below the star capacity.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class RepeatShineButton extends RepeatClickListener {

        private EpicGearPanel owner;
        /**
         * Shine units per step; the user's stock must be at least this for a step to go through.
         */
        private long amount;
        /**
         * When true, the resource event is not sent for a step.
         */
        private boolean free;

        RepeatShineButton(EpicGearPanel inOwner, Button button, long amount, boolean free) {
            super(button);
            this.owner = inOwner;
            this.amount = amount;
            this.free = free;
        }

        @Override
        protected void onPress(Object target) {
        }

        @Override
        protected boolean onRepeat(Object target, int repeatCount, int pointer) {
            // A step needs the full amount in stock, e.g. 40 shine with amount 50 skips the step
            // and shows a message.
            if (app.SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE) >= this.amount) {
                // Running tally kept on the panel; ResetListener sets it back to zero.
                this.owner.shineAdded += this.amount;
                if (!this.free)
                    com.prirevik.voxelgo.game.effects.EventBus.send(EpicGearPanel.createResourceEvent(this.owner, ResourceType.EPIC_GEAR_SHINE, this.owner.gearTier));
                // amount is narrowed to int for the request.
                ServerRequests.addResourceToEpicGearStar(this.owner.gearHolder.getUnitType(), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE, (int) this.amount);

            } else {
                app.SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.notEnoughResource.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_SHINE)));
            }

            // The view is refreshed on both branches, so even a refused step redraws, and the sum
            // below decides whether to go on.
            this.owner.rebuild();
            // The meter uses the panel's getStarCapacity: 30 polish plus 45 shine over 100 gives
            // 0.75, animated over half a second.
            float fillPercent = (BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE)) / (float) this.owner.getStarCapacity();
            this.owner.progressBar.animateTo(fillPercent, true, 0.5F);
            // Percent uses the tier capacity from EpicGearStats, e.g. 75 / 100 × 100 = 75, rounded
            // for the label.
            float percent = (float) (BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE)) / (float) EpicGearStats.getStarCapacity(this.owner.gearTier) * 100.0F;
            // Label reads current total over capacity, such as "75/100".
            this.owner.totalLabel.setText(DisplayStringUtil.formatFloat((float) (BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE))) + "/" + com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompactPrecise(EpicGearStats.getStarCapacity(this.owner.gearTier)));
            this.owner.percentLabel.setText(DisplayStringUtil.formatInt(Math.round(percent)) + "%");
            // keep repeating while the star is not yet full
            return BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE) < EpicGearStats.getStarCapacity(this.owner.gearTier);
        }

        @Override
        protected void onRelease(Object target, int repeatCount) {
        }

        /**
         * Thresholds 3, 5 and 10 pair with intervals 0.1, 0.075 and 0.025; the intervals shrink as
         * the thresholds grow.
         */
        @Override
        protected int getSlowThreshold() {
            return 3;
        }

        @Override
        protected float getSlowInterval() {
            return 0.1F;
        }

        @Override
        protected int getFastThreshold() {
            return 5;
        }

        @Override
        protected float getFastInterval() {
            return 0.075F;
        }

        @Override
        protected int getFastestThreshold() {
            return 10;
        }

        @Override
        protected float getFastestInterval() {
            return 0.025F;
        }
    }
