/*
 * Reads a set of enum cases and a percentage bonus from event JSON, turning the percentage into a
 * TierMultiplier with factor 1 + bonus / 100 and the raw percentage as its tier. On register it
 * passes the shared per-case multiplier map and the selected cases to TierMultiplier.combineAll.
 * format exposes the percentage under "percentextra". Equality covers the filter, the bonus and
 * the enum class.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.rewards.EnumFilter;
import com.prirevik.common.specialevent.rewards.TierMultiplier;
import com.prirevik.common.specialevent.model.components.EnumMultiplierMap;
import com.prirevik.common.specialevent.model.components.EventComponent;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

/**
 * Defines an offer that applies a multiplier on the reward value for certain cases.
 */
public final class MiscBonusOffer<M extends Enum<M>> extends BaseRule {

    /**
     * The cases the bonus applies to; null until parse.
     */
    private EnumFilter<M> miscBonusFilter;
    /**
     * The multiplier with the percentage as its tier; null until parse.
     */
    private TierMultiplier bonus;

    /**
     * The enum class used both to parse the filter and to build the state component.
     */
    private Class<M> miscBonusType;

    public MiscBonusOffer(EventMarker gm, Class<M> miscBonusTypeParam) {
        super(gm);
        miscBonusType = miscBonusTypeParam;
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue v, JsonValue v2) {
        // Format version 0 reads the first JSON value; any other version reads the second.
        final JsonValue value = event.getFormatVersion() == 0 ? v : v2;

        final JsonValue miscBonusFilterJson = value.get("miscBonusFilter");
        // Passes "miscBonus" and the format version on; EnumFilter decides how the filter JSON is
        // read.
        miscBonusFilter = new EnumFilter<>(miscBonusType, miscBonusFilterJson, "miscBonus", event.getFormatVersion());

        final int bonusAmount = value.getInt("bonus");
        // Example: bonus 20 gives factor 1.2 and tier 20. A negative bonus gives a factor below 1,
        // and -100 gives 0.
        bonus = new TierMultiplier(1 + bonusAmount / 100d, bonusAmount);
    }

    @Override
    public final JsonValue toJson() {
        final JsonValue root = new JsonValue(JsonValue.ValueType.object);

        // Writes the tier back under "bonus", so parse rebuilds the same multiplier.
        root.addChild("bonus", new JsonValue(bonus.getTier()));
        root.addChild("miscBonusFilter", miscBonusFilter.toJsonValue());
        return root;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final String format(String key, String[] params, Locale loc, GameStatsView state, int stateStartTime) {
        // Matches only the exact lowercase key; other keys give null.
        if (key.equals("percentextra")) {
            return SpecialEventRegistry.getContentSource().formatInt(bonus.getTier(), loc);
        }
        return null;
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {

        final EnumMultiplierMap multiMap = registry.getOrCreateComponent(EnumMultiplierMap.class, handler);
        // Read as a typed map from the raw component, so this is an unchecked assignment.
        final Map<M, Double> modifierTable = multiMap.getMultipliers();

        // Needs parse to have run first, since bonus and miscBonusFilter are null before it.
        bonus.combineAll(modifierTable, miscBonusFilter.getValueArray());
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Null-safe because the fields stay null until parse.
        result = 31 * result + (miscBonusFilter == null ? 0 : miscBonusFilter.hashCode());
        result = 31 * result + (bonus == null ? 0 : bonus.hashCode());
        result = 31 * result + (miscBonusType == null ? 0 : miscBonusType.hashCode());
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
        // Compares the three fields in turn; two nulls count as equal.
        MiscBonusOffer<?> other = (MiscBonusOffer<?>)obj;
        if (miscBonusFilter == null) {
            if (other.miscBonusFilter != null) {
                return false;
            }
        } else if (!miscBonusFilter.equals(other.miscBonusFilter)) {
            return false;
        }
        if (bonus == null) {
            if (other.bonus != null) {
                return false;
            }
        } else if (!bonus.equals(other.bonus)) {
            return false;
        }
        if (miscBonusType == null) {
            if (other.miscBonusType != null) {
                return false;
            }
        } else if (!miscBonusType.equals(other.miscBonusType)) {
            return false;
        }
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker gm) {
        // Supplies the component type register fetches, keyed by the bonus enum class.
        return new EnumMultiplierMap<>(gm, miscBonusType);
    }

    @Override
    public final String getName() {
        return "miscBonus";
    }

    @Override
    public final boolean isActive(GameStatsView state, long secondsSinceStart, long totalSeconds,
                                  SpecialEvent<?> event, EnumSet<EventFlag> changeFlags) {
        return true;
    }

    /**
     * Does nothing; this rule's effect lies in the multiplier map entries written in register.
     */
    @Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView state, int stateStartTime,
                                  long secondsSinceStart, BooleanPair mode) {
    }
}
