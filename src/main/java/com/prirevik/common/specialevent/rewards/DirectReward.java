/*
 * Wraps one fixed content value as a reward: resolve always returns that value whatever the stats
 * or repetition count, and isFixed reports true. Serialization, hashing and equality all go
 * through the game ContentManager from SpecialEventRegistry.getGameConfig(), so that registry must
 * be configured before any of them are called. toJson writes resource and item rewards in its own
 * fixed shape and leaves any other value to the manager's applyJson.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;

public final class DirectReward<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue> extends Reward<D, I, R, U> {
    /**
     * Set only by the constructor and may be null; hashCode and equals handle null, but toJson
     * passes it straight to the ContentManager.
     */
    private D value;

    public DirectReward(D value) {
        this.value = value;
    }

    @Override
    public final JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        ContentManager content = SpecialEventRegistry.getGameConfig();
        // Resources are checked first, so a value the manager counts as both a resource and an
        // item is written with kind RESOURCE.
        if (content.isResource(this.value)) {
            result.addChild("kind", new JsonValue("RESOURCE"));
            result.addChild("resourceType", new JsonValue(content.getResourceTypeOf(this.value).name()));
            result.addChild("quantity", new JsonValue(content.getQuantityOf(this.value)));
        } else if (content.isItem(this.value)) {
            result.addChild("quantity", new JsonValue(content.getQuantityOf(this.value)));
            result.addChild("kind", new JsonValue("ITEM"));
            result.addChild("itemType", new JsonValue(content.getItemOf(this.value).getItemKey()));
        } else {
            // For a value that is neither a resource nor an item, the manager fills the object's
            // fields itself.
            content.applyJson(this.value, result);
        }
        return result;
    }

    @Override
    public final D resolve(GameStatsView stats, int repetitions) {
        return this.value;
    }

    @Override
    public final void apply(IContentStats<I, U> contentStats, GameStatsView stats, int numPeriods, long nowMs, BooleanPair extraFlags) {
        // Applying only hands the fixed value to the inherited availability check, passing the
        // period count, time and flags through unchanged.
        validateAvailability(contentStats, numPeriods, nowMs, extraFlags, this.value);
    }

    @Override
    public final int hashCode() {
        // The hash uses the value's hashOf, so values that are equivalent in equals must have the
        // same hashOf.
        return 31 + (this.value == null ? 0 : SpecialEventRegistry.getGameConfig().hashOf(this.value));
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
        DirectReward<?, ?, ?, ?> other = (DirectReward) obj;
        // The same reference, including both null, counts as equal before the manager is
        // consulted; after that a single null means unequal.
        if (this.value == other.value) {
            return true;
        }
        if (this.value == null || other.value == null) {
            return false;
        }
        return SpecialEventRegistry.getGameConfig().isEquivalent(this.value, other.value, true);
    }

    @Override
    public final boolean isFixed() {
        return true;
    }
}
