/*
 * Ends the fly-in phase of a promotion when its changed method runs. It removes the glow group and
 * the flying slots, starts the paused flash, and half a second later runs a PromoteFinishCallback
 * with the same tier, slot index, items and counts.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Collection;
import java.util.Map;

/**
 * Removes the flying actors and schedules the end of the promotion.
 */
final class PromoteEndListener extends ChangeListener {
    private HeroSummaryWindow window;
    private RarityTier promoteData;
    private int slotIndex;
    private Collection items;
    private Map counts;

    PromoteEndListener(HeroSummaryWindow window, RarityTier promoteData, int slotIndex, Collection items, Map counts) {
        this.window = window;
        this.promoteData = promoteData;
        this.slotIndex = slotIndex;
        this.items = items;
        this.counts = counts;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (window.flyPath != null) {
            window.flyPath.remove();
        }
        for (Actor flyingActor : window.flyingActors) {
            flyingActor.remove();
        }

        // flashActor must already exist here, since playPromoteAnimation creates it in the same
        // animation run.
        window.flashActor.resumeAfter(0f);
        // The list is cleared only after the removal loop, so the loop never iterates a list that
        // is changing.
        window.flyingActors.clear();

        aurelienribon.tweenengine.Tween tweenFinish = aurelienribon.tweenengine.Tween.call(new PromoteFinishCallback(window, promoteData, slotIndex, items, counts)).delay(.5f);
        game.getTweenManager().add(tweenFinish);
    }
}
