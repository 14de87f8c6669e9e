/*
 * Spends epic gear polish on one star tier of the gear held by an EpicGearPanel, one step per
 * repeat click. Each step compares the user's polish stock with a fixed step amount. If the stock
 * is enough, the step is added to the panel's polishAdded and a server request adds it to the
 * star; otherwise an error is shown. In both cases the panel is then rebuilt, and its bar and
 * labels are recomputed from the polish plus shine already applied to the item at BaseIndex.ONE
 * for that tier. The other overrides only set the repeat timing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class EpicGearPolishButton extends RepeatClickListener {
    /**
     * Panel whose polishAdded, gearHolder, gearTier, progressBar and labels this listener reads
     * and writes on every step.
     */
    private EpicGearPanel owner;
    /**
     * Polish spent per step; the user's stock must be at least this much or the step is refused,
     * and it is narrowed to int for the server request.
     */
    private long polishAmount;
    /**
     * When false, each accepted step also posts a resource event for the owner's tier.
     */
    private boolean sendToServer;

    EpicGearPolishButton(EpicGearPanel panel, Button button, long polish, boolean sendToServer) {
        super(button);
        this.owner = panel;
        this.polishAmount = polish;
        this.sendToServer = sendToServer;
    }

    /**
     * Returns true while the polish plus shine applied to the star stays below
     * EpicGearStats.getStarCapacity; e.g. with 110 applied and a cap of 120 it returns true, and
     * at 120 it returns false. The bar and labels are recomputed even when the step was refused.
     */
    @Override
    protected final boolean onRepeat(Object source, int clicks, int fastClicks) {
        long polishCount = SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH);
        // E.g. with 12 owned and a step of 5 the step is applied; with 4 owned the else branch
        // shows the error and no request is sent.
        if (polishCount >= this.polishAmount) {
            // Running total on the panel: three accepted steps of 5 raise it by 15.
            this.owner.polishAdded += this.polishAmount;
            // The star sound plays unless the button was built as empty, as RepeatShineButton does
            // for shine.
            if (!sendToServer) {
                EventBus.send(EpicGearPanel.createResourceEvent(this.owner, ResourceType.EPIC_GEAR_POLISH, this.owner.gearTier));
            }
            // Send the polish request to the server
            ServerRequests.addResourceToEpicGearStar(this.owner.gearHolder.getUnitType(), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH, (int)this.polishAmount);
        }
        else {
            // Not enough polish: tell the player
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.NOT_ENOUGH_RESOURCE.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_POLISH)));
        }
        // Rebuild dialog with updated stats
        this.owner.rebuild();
        // Recalculate progress bar and text for dialog
        int polishAmount = BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH);
        int shineAmount = BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE);
        // Polish and shine both count toward the same bar, so the fill is their sum over
        // getStarCapacity.
        float progressPercent = (float)(polishAmount + shineAmount);
        float maxPolish = (float)this.owner.getStarCapacity();
        // If getStarCapacity returns 0 this float division yields Infinity or NaN rather than
        // throwing.
        float percentage = progressPercent / maxPolish;
        // The bar takes the 0-to-1 ratio, not the 0-to-100 figure the label shows, and it exceeds
        // 1 once the applied amounts pass the capacity.
        this.owner.progressBar.animateTo(percentage, true, 0.5f);
        // Percent text calls EpicGearStats.getStarCapacity for the cap, not the owner's
        // getStarCapacity; e.g. 30 applied of a cap of 120 gives 25.0, shown as "25%".
        float polishPct = ((float) (BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH)
                                   + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE))
                          / EpicGearStats.getStarCapacity(this.owner.gearTier))
                          * 100;
        this.owner.totalLabel.setText(DisplayStringUtil.formatFloat((float) (BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE))) + "/"
                                   + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(this.owner.gearTier)));
        // Math.round turns the float into an int, so 24.6 shows as 25%.
        this.owner.percentLabel.setText(DisplayStringUtil.formatInt(Math.round(polishPct)) + "%");
        return BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.owner.gearHolder.getItem(BaseIndex.ONE), this.owner.gearTier, ResourceType.EPIC_GEAR_SHINE) < EpicGearStats.getStarCapacity(this.owner.gearTier);
    }

    /**
     * Press and release do nothing; all the work happens in onRepeat.
     */
    @Override
    protected final void onPress(Object source) {

    }

    @Override
    protected final void onRelease(Object source, int count) {

    }

    /**
     * The threshold and interval pairs are 3 with 0.1, 5 with 0.075 and 10 with 0.025, so each
     * higher threshold is paired with a shorter interval.
     */
    @Override
    protected final int getSlowThreshold() {
        return 3;
    }

    @Override
    protected final float getSlowInterval() {
        return 0.1f;
    }

    @Override
    protected final int getFastThreshold() {
        return 5;
    }

    @Override
    protected final float getFastInterval() {
        return 0.075f;
    }

    @Override
    protected final int getFastestThreshold() {
        return 10;
    }

    @Override
    protected final float getFastestInterval() {
        return 0.025f;
    }
}
