/*
 * Reacts to war bank change events for a war stamina ResourceBar by tweening toward the new value,
 * or by refreshing at once when the bar's animation is disabled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class BarWarBankListener implements EventListener2 {

    private ResourceBar bar;

    BarWarBankListener(ResourceBar resourceBar) {
        bar = resourceBar;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        if (bar.animated) {
            bar.animateToTarget();
        } else {
            bar.refreshValue();
        }
    }
}
