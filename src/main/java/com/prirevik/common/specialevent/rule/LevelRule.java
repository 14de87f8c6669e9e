package com.prirevik.common.specialevent.rule;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.model.components.TargetHolder;

/**
 * Tracks a level-up that happens during a special events so that rewards can
 * be issued.
 */
public abstract class LevelRule extends BaseRule {

    protected LevelRule(EventMarker marker) {
        super(marker);
    }

    /**
     * Level rules gain nothing from daily updates; crossings are counted when a level-up happens.
     */
    @Override
    public final void updateStats(IContentStats<?,?> stats, GameStatsView view, int days, long time, BooleanPair divergence) {
        // no-op
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
        // Adds this event to the shared TargetHolder for this rule's handler, which lets level-ups
        // later be checked against every registered event.
        TargetHolder state = registry.getOrCreateComponent(TargetHolder.class, handler);
        state.getEntries().add(event);
    }

    @Override
    protected final EventComponent createState(EventMarker marker) {
        return new TargetHolder(marker);
    }

    /**
     * Gets the number of times the event target was exceeded in a level-up.
     */
    public abstract int countCrossings(SpecialEvent<?> event, GameStatsView stats, int previous, int current);
}
