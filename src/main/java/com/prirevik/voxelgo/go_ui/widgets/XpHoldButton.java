/*
 * Drives hero level-ups from a held XP button. Each repeat tick runs onRepeat, which spends XP
 * through the owning detail table's levelUp and returns false on every path that ends the attempt.
 * onPress records the hero's experience in lastXp and clears skipNext. onRelease sets skipNext
 * after a multi-tick hold, then locks or unlocks navigation on the hero detail screen by comparing
 * the current experience with lastXp.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Checks for holding down the button, and once held long enough scales the rate a hero levels up
 */
final class XpHoldButton extends RepeatClickListener {
    /**
     * Hero experience captured at press, compared later to tell whether this hold changed the
     * hero's XP.
     */
    private float lastXp;
    private HeroDetailTable owner;
    /**
     * Set on release after a hold of more than one tick and cleared on press; while it is set, the
     * next onRepeat consumes it and returns false without levelling.
     */
    private boolean skipNext = false;

    XpHoldButton(HeroDetailTable owner, ResourceBadge2 useRef) {
        super(useRef);
        this.owner = owner;
    }

    @Override
    protected final boolean onRepeat(Object button, int holdCount, int period) {
        // TUTORIAL
        TutorialEvent.fireButtonPressed((ResourceBadge2) button);

        // Tutorial can block taps
        if (TutorialManager.isActive(ActionType.TAP)) {
            return false;
        }

        boolean shouldContinue = true;
        if (this.skipNext) {
            this.skipNext = false;
            shouldContinue = false;
        } else {
            // If the player's HERO_XP is below the owner's cost for the next level, the player is
            // sent to where HERO_XP is obtained and the hold ends.
            if (this.owner.player.getResource(ResourceType.HERO_XP) < this.owner.getLevelUpXpCost()) {
                BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();

                // Navigation is locked only if experience rose since the press; for example,
                // lastXp 200 and experience now 350 locks it, while an unchanged 200 does not.
                if (screen instanceof HeroDetailScreen && this.lastXp < this.owner.hero.getExperience()) {
                    ((HeroDetailScreen)screen).lockNavigation();
                }

                UiNavHelper.navigateToResource(ResourceType.HERO_XP);
                shouldContinue = false;
            } else {
                int startLevel = this.owner.hero.getLevel();
                int startXp = this.owner.hero.getExperience();

                // The cap check compares the scaled level, getLevelScaled(true), against the
                // global maximum, not the plain getLevel().
                if (this.owner.hero.getLevelScaled(true) >= UnitStats.getGlobalMaxLevel()) {
                    SupportUtils.game.getScreenManager().getTopScreen().showPersistentError(UiResources.heroMaxLevelMessage);
                    shouldContinue = false;
                } else {
                    this.owner.levelUp();
                    // Unchanged experience after levelUp means nothing was applied, so stats are
                    // refreshed and the hold stops. If experience changed but the level did not,
                    // stats are not refreshed and the hold continues. Example: start level 10 and
                    // XP 40, then level 11 and XP 0 sends the tutorial event and refreshes stats.
                    if (startXp == this.owner.hero.getExperience()) {
                        this.owner.updateStats(true);
                        shouldContinue = false;
                    } else {
                        if (startLevel != this.owner.hero.getLevel()) {
                            EventBus.send(EffectFactory.createTutorialEvent(this.owner.player, TutorialEventType.HERO_LEVEL_FROM_XP));
                            this.owner.updateStats(true);
                        }
                    }
                }
            }
        }

        return shouldContinue;
    }

    @Override
    protected final void onRelease(Object button, int holdCount) {
        // Don't allow holding past the tap block on the tutorial
        if (TutorialManager.isActive(ActionType.TAP)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tapBlockedMessage);
            return;
        }

        // A single tap (holdCount 1) leaves skipNext clear; only a longer hold sets it.
        if (holdCount > 1) {
            this.skipNext = true;
        }

        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        if (screen instanceof HeroDetailScreen) {
            HeroDetailScreen hScreen = (HeroDetailScreen)screen;
            // Navigation is unlocked first and relocked when ascend is ready or XP changed since
            // the press, so it ends locked in exactly those two cases.
            hScreen.unlockNavigation();
            if (HeroDetailTable.isAscendReady(this.owner) || this.lastXp != this.owner.hero.getExperience()) {
                hScreen.lockNavigation();
            }
        }

    }

    @Override
    protected final void onPress(Object button) {
        this.skipNext = false;
        this.lastXp = this.owner.hero.getExperience();
    }

    /**
     * The fast and fastest interval getters both return 0.075, so only the slow getter's 0.1
     * differs among the three intervals paired with thresholds 8, 20 and 30.
     */
    @Override
    protected final int getSlowThreshold() {
        return 8;
    }

    @Override
    protected final int getFastThreshold() {
        return 20;
    }

    @Override
    protected final int getFastestThreshold() {
        return 30;
    }

    @Override
    protected final float getSlowInterval() {
        return 0.1F;
    }

    @Override
    protected final float getFastInterval() {
        return 0.075F;
    }

    @Override
    protected final float getFastestInterval() {
        return 0.075F;
    }
}
