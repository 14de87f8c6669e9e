/*
 * Supplies a new LadderDealOffer as the event rule on every get call, built with no arguments or
 * event type.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.LadderDealOffer;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class EmptyEventFactory implements RuleProvider {
    @Override
    public final EventRule get() {
        return new LadderDealOffer<>();
    }
}
