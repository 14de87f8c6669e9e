/*
 * Condition evaluator that passes while the team's HERO_MAGNET_END timestamp is still later than
 * the server clock. It fails once that time has arrived or passed.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

final class HeroMagnetEndReached extends ConditionEvaluatorBase {
    private TeamConditions owner;

    HeroMagnetEndReached(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        return Outcome.fromBoolean(((ConditionContext)typed).getTeam().getTimestamp(TimestampKey.HERO_MAGNET_END) > TimeUtil.serverNow());
    }
}
