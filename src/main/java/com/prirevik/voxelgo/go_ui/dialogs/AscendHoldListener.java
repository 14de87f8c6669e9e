/*
 * Drives the essence badge as a press-and-hold button, sending one addEssenceExp request on each
 * repeat. A repeat stops without sending when the player's HERO_XP is below one step's cost, or
 * when the hero is at max rarity with enough essence. It returns true only after sending a
 * request. The confirmed flag links the release and repeat callbacks: onPress clears it, a release
 * with a count above one sets it, and the next onRepeat clears it and returns false without
 * sending.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class AscendHoldListener extends RepeatClickListener {
    final AscendPanel panel;
    /**
     * createEssenceButton passes the same badge here and to super. AscendResultCallback calls
     * setNumber on it after each step.
     */
    final ResourceBadge2 ascendButton;
    // Set by a multi-tap; the next tap is then skipped
    private boolean confirmed = false;

    AscendHoldListener(AscendPanel panel, ResourceBadge2 button, ResourceBadge2 ascendButton) {
        super(button);
        this.panel = panel;
        this.ascendButton = ascendButton;
    }

    @Override
    protected final void onRelease(Object actor, int count) {
        if (count > 1) {
            this.confirmed = true;
        }
    }

    @Override
    protected final void onPress(Object actor) {
        this.confirmed = false;
    }

    @Override
    protected final boolean onRepeat(Object actor, int count, int button) {
        if (this.confirmed) {
            this.confirmed = false;
            return false;
        }
        // The rarity and level are read before the request. AscendResultCallback compares them
        // afterwards to detect a level-up.
        RarityTier prevTier = this.panel.hero.getStack();
        int prevLevel = this.panel.hero.getFlags();
        PlayerData pd = SupportUtils.game.getUser();
        int essenceCost = this.panel.getEssenceCost();
        // The int cost is compared with the long balance. For example, a cost of 50 with 30 XP
        // owned opens the HERO_XP source and stops, and no request is sent.
        if (essenceCost > pd.getResource(ResourceType.HERO_XP)) {
            UiNavHelper.navigateToResource(ResourceType.HERO_XP);
            return false;
        }
        RarityTier maxRarity = ContentHelper.getContentStats().getMaxRarity();
        int requiredEssence = this.panel.getRequiredEssence();
        // A step is allowed below max rarity, or at max rarity while the count is under the
        // required essence. For example, at max rarity with a count of 12 and 12 required, the
        // MAX_ESSENCE_RARITY error is shown instead.
        if (this.panel.hero.getStack().compareTo(maxRarity) < 0 || this.panel.hero.getCount() < requiredEssence) {
            // A fresh callback is created per request, so each reply compares against the state
            // from just before its own request.
            ServerRequests.addEssenceExp(this.panel.unit, this.panel.hero, new AscendResultCallback(this, prevTier, prevLevel));
            return true;
        }
        SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.MAX_ESSENCE_RARITY);
        return false;
    }

    @Override
    protected final float getSlowInterval() {
        // All three interval getters return the same 0.15 seconds, so every stage repeats at one
        // rate.
        return 0.15f;
    }

    @Override
    protected final float getFastInterval() {
        return 0.15f;
    }

    @Override
    protected final float getFastestInterval() {
        return 0.15f;
    }
}
