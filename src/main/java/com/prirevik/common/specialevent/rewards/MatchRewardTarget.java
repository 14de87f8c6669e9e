/*
 * Picks a trigger value from what an event's individual rewards currently contain. It resolves
 * those rewards for the given stats and returns the type of the first item whose type differs from
 * a configured default. When the event has no IndividualRewards component, or no reward is a
 * non-default item, the default is returned. It serializes only as the kind MATCH_REWARDS, and
 * equality depends on the default alone.
 */
package com.prirevik.common.specialevent.rewards;

import static com.prirevik.common.specialevent.SpecialEventRegistry.getGameConfig;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rule.IndividualRewards;

import java.util.List;

/**
 * Sets the trigger target to match what shows up in rewards.
 */
public final class MatchRewardTarget<U extends Enum<U> & ContentValue, I extends ItemKey>
        implements Trigger<U> {
    private SpecialEvent<?> source;
    private U defaultValue;

    public MatchRewardTarget(SpecialEvent<?> source, U defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final U resolve(GameStatsView stats, int helpshiftCount) {
        // An event without this component yields the default at once, without consulting the game
        // config.
        IndividualRewards rewards = source.getComponent(IndividualRewards.class);
        if (rewards == null) {
            return defaultValue;
        }
        
        List<ContentValue> flattened = rewards.getRewards(stats, helpshiftCount);
        
        ContentManager config = getGameConfig();
        // Scans in reward order and returns the first match, e.g. rewards [resource, item of the
        // default type, item of type X] give X; values that are not items are skipped.
        for (ContentValue k : flattened) {
            if (config.isItem(k)) {
                Enum<?> type = config.getTypeOf(config.getItemOf(k));
                // Identity comparison is enough here because enum constants are singletons.
                if (type != defaultValue) {
                    return (U) type;
                }
            }
        }
        
        return defaultValue;
    }

    @Override
    public final JsonValue toJson(U value) {
        // The value argument is not written; only the kind is.
        final JsonValue json = new JsonValue(ValueType.object);
        json.addChild("kind", new JsonValue("MATCH_REWARDS"));
        return json;
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Only defaultValue takes part, as in equals; the source event is ignored by both.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((defaultValue == null) ? 0 : defaultValue.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (obj == null) {
            return false;
        }
        
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        MatchRewardTarget<?, ?> other = (MatchRewardTarget<?, ?>) obj;
        if (defaultValue == null) {
            if (other.defaultValue != null) {
                return false;
            }
        } else if (!defaultValue.equals(other.defaultValue)) {
            return false;
        }
        
        return true;
    }
}
