/*
 * Finishes a promotion when its tween fires. It tells the outer select listener of a selection
 * with a null slot, removes what is left of the effects, and returns the time scale to the value
 * saved before the animation over 0.5. It then opens a HeroPromotedScreen for the hero with the
 * given slot index, items and counts, and reselects the user's stored slot for that hero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.prirevik.voxelgo.go_ui.dialogs.HeroPromotedScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Collection;
import java.util.Map;

/**
 * Clean up the actors.
 */
final class PromoteFinishCallback implements aurelienribon.tweenengine.TweenCallback {
    /**
     * Parent container
     */
    private HeroSummaryWindow window;
    /**
     * Upgrade details
     */
    private RarityTier promoteData;
    private int slotIndex;
    private Collection items;
    private Map counts;


    PromoteFinishCallback(HeroSummaryWindow window, RarityTier promoteData, int slotIndex, Collection items, Map counts) {
        this.window = window;
        this.promoteData = promoteData;
        this.slotIndex = slotIndex;
        this.items = items;
        this.counts = counts;
    }

    @Override
    public void onEvent(int number, aurelienribon.tweenengine.BaseTween<?> source) {
        window.selectListener.onItemSelected(window.hero, null);

        window.clearPromoteEffects();

        game.getTimeScaler().setTimeScale(window.savedTimeScale, 0.5f); // reset scaling

        // Show popup
        game.getScreenManager().showScreen(new HeroPromotedScreen(window.hero.getUnitType(), this.slotIndex, this.items, this.counts));

        // Refresh slots
        window.selectSlot(game.getUser().getSelectedSlot(window.hero.getUnitType()));

        // The equipment panel is refreshed only when the top screen is a HeroDetailScreen; any
        // other screen is left alone.
        BaseScreen screen = game.getScreenManager().getTopScreen();
        if (screen instanceof HeroDetailScreen) {
            ((HeroDetailScreen) screen).refreshEquipmentPanel();
        }
    }
}
