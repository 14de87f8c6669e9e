/*
 * Evaluates one condition and routes to the pass or fail effect. When applying to a choice list,
 * anything other than PASS takes the fail branch; when merging into a tally map, the switch below
 * decides. Validation and name collection cover both branches.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * A {@link ConditionalEffect} pivots between 2 underlying {@link Effect}s
 * based on some {@link Condition}.
 */
final class ConditionalEffect extends Effect {

    private Condition condition;
    private Effect passEffect;
    private Effect failEffect;

    ConditionalEffect(Condition condition_, Effect passEffect_, Effect failEffect_) {
        this.condition = condition_;
        this.passEffect = passEffect_;
        this.failEffect = failEffect_;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> ctx, List<Choice> accSet) throws RetryException {
        Outcome outcome = condition.evaluate(ctx);
        // UNKNOWN and RETRY_ROW are treated as failure here.
        if (Outcome.PASS == outcome) {
            passEffect.apply(ctx, accSet);
        } else {
            failEffect.apply(ctx, accSet);
        }
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> ctx, Map<String, Tally> map) {
        Outcome outcome = condition.evaluate(ctx);
        switch (outcome) {
            case PASS:
                passEffect.applyToMap(ctx, map);
            break;
            // No break: UNKNOWN always runs the fail effect too, so a TWO target gets tallies from
            // both effects and any other target only from the fail effect.
            case UNKNOWN:
                // For TWO targets, apply the pass effect too, then fall
                // through to the fail effect.
                if (ctx.target.getType() == Flags.TWO) {
                    passEffect.applyToMap(ctx, map);
                }
            case FAIL:
            case RETRY_ROW:
                failEffect.applyToMap(ctx, map);
            break;
            default:
            break;
        }
    }

    @Override
    final void validate(Environment2 env) {
        condition.validate(env);
        passEffect.validate(env);
        failEffect.validate(env);
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry names) {
        // Both branches contribute names regardless of the condition.
        passEffect.collectInto(env, names);
        failEffect.collectInto(env, names);
    }

}
