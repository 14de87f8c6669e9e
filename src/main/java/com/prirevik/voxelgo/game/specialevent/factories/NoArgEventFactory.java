/*
 * Supplies a new GuildRewardRule as the event rule on each get call, built with no arguments.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.GuildRewardRule;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class NoArgEventFactory implements RuleProvider {
    @Override
    public final EventRule get() {
        return new GuildRewardRule<>();
    }
}
