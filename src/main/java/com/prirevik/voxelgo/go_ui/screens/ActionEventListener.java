/*
 * Refreshes the hero detail screen's abilities panel for its current hero when a pooled event
 * arrives. It does so for the diamonds count, and for a count of 21 only once the user's skill
 * points have run out.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.ResourceType;

// VGO
final class ActionEventListener implements EventListener2 {
    private HeroDetailScreen screen;

    ActionEventListener(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // Every event delivered here must be a SlotState, or this cast throws ClassCastException.
        SlotState le = (SlotState) pooledEvent;
        // Cases are count minus one: the diamonds code, and case 20 a count of 21 (RESOURCES_CHANGED).
        switch (le.getCount() - 1) {
            case BattleFeature.DIAMONDS - 1:
                if (this.screen.abilitiesPanel != null) {
                    this.screen.abilitiesPanel.refresh(this.screen.hero);
                }
                break;
            case 20:
                if (SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) <= 0) {
                    this.screen.abilitiesPanel.refresh(this.screen.hero);
                }
                break;
        }
    }
}
