/*
 * Supplies a new PremiumPassEntry as the event rule on each get call, constructed with no
 * arguments.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.PremiumPassEntry;

public final class ProductFactory implements RuleProvider {
    @Override
    public final EventRule get() {
        return new PremiumPassEntry();
    }
}
