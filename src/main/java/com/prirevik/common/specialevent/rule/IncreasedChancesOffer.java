/*
 * Reads a list of chance types, each with a non-zero count of extra chances, from event JSON and
 * writes them back out in the same shape. On register it adds each count into the shared
 * EventCounters map, summing with any count already stored under that name. It then adds every
 * name the resolver can turn into an enum constant to the counters' completed collection. Equality
 * and hashing depend only on the parsed modifiers. format returns null, isActive is always true
 * and updateStats does nothing.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import org.apache.commons.lang.Validate;
import com.prirevik.common.specialevent.game.EnumLookup;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.model.components.EventCounters;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Defines an offer that increases the number of times events have a chance to
 * award rewards.
 */
public final class IncreasedChancesOffer<G extends Enum<G>> extends BaseRule {

    /**
     * Maps each chanceType string to its extra chance count, which is never zero. parse does not
     * clear it, so a second parse adds to the entries already here.
     */
    private final Map<String, Integer> chanceModifiers;
    /**
     * Used only in register, to turn chance type strings into enum constants; names it returns
     * null for are skipped.
     */
    private final EnumLookup<G> chanceNameResolver;

    public IncreasedChancesOffer(EventMarker gm,
                                 EnumLookup<G> resolver) {
        super(gm);
        chanceModifiers = new HashMap<>();
        chanceNameResolver = resolver;
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue v, JsonValue v2) {
        // Format version 0 reads the first JSON value; any other version reads the second.
        final JsonValue value = event.getFormatVersion() == 0 ? v : v2;
        final JsonValue chanceValues = value.get("chanceModifierList");

        // The list must be a JSON array, and each element must be an object.
        Validate.isTrue(chanceValues.isArray(), "increasedChances.chanceModifierList must be list");
        for (final JsonValue chanceParam : chanceValues) {
            Validate.isTrue(chanceParam.isObject(), "increasedChances.chanceModifierItem must be object");
            final String chanceType = chanceParam.getString("chanceType");
            // A missing "additional" field becomes 0, which the next check rejects, so the field
            // is in effect required. Negative counts pass.
            final int additionalChances = chanceParam.has("additional")
                    ? chanceParam.getInt("additional")
                    : 0;
            Validate.isTrue(additionalChances != 0, "increasedChances.chanceModifierItem must have additional set");
            // A repeated chanceType is rejected, including one already stored by an earlier parse.
            // For example, two items both with chanceType "x" make the second one fail.
            Validate.isTrue(!chanceModifiers.containsKey(chanceType), "increasedChances.chanceModifierItem already exists");
            chanceModifiers.put(chanceType, additionalChances);
        }
    }

    @Override
    public final JsonValue toJson() {
        final JsonValue root = new JsonValue(JsonValue.ValueType.object);

        final JsonValue modifierList = new JsonValue(JsonValue.ValueType.array);
        // HashMap iteration order is unspecified, so the output list may be ordered differently
        // from the parsed input.
        for (final Map.Entry<String, Integer> entry : chanceModifiers.entrySet()) {
            final JsonValue modifier = new JsonValue(JsonValue.ValueType.object);
            modifier.addChild("chanceType", new JsonValue(entry.getKey()));
            // parse never stores 0, so for parsed entries "additional" is always written.
            if (entry.getValue() != 0) {
                modifier.addChild("additional", new JsonValue(entry.getValue()));
            }
            modifierList.addChild(modifier);
        }

        root.addChild("chanceModifierList", modifierList);
        return root;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
        // handler comes from BaseRule. The component is fetched from the shared snapshot, so
        // counts from several rules on the same name add together.
        final EventCounters counters = registry.getOrCreateComponent(EventCounters.class, handler);
        final Map<String, Integer> counterMap = counters.getCounters();

        for (final String chance : chanceModifiers.keySet()) {
            final int modifier = chanceModifiers.get(chance);
            // Example: the map already holds "x"=2 and this rule adds 3, so "x" becomes 5.
            if (counterMap.containsKey(chance)) {
                counterMap.put(chance, modifier + counterMap.get(chance));
            } else {
                counterMap.put(chance, modifier);
            }
        }
        // A separate pass, so names the resolver cannot parse are still counted above but are not
        // added to completed.
        for (final String chance : chanceModifiers.keySet()) {
            final G parsedChance = chanceNameResolver.parse(chance);
            if (parsedChance != null) {
                counters.getCompleted().add(parsedChance);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Built from the modifier map alone, matching equals.
        int result = 1;
        result = 31 * result + chanceModifiers.hashCode();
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
        // The raw cast is enough because only chanceModifiers is compared. The resolver takes no
        // part in equality.
        IncreasedChancesOffer other = (IncreasedChancesOffer)obj;
        if (!chanceModifiers.equals(other.chanceModifiers)) {
            return false;
        }
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker gm) {
        // Supplies the same component type that register fetches with getOrCreateComponent.
        return new EventCounters<>(gm);
    }

    @Override
    public final String getName() {
        return "increasedChances";
    }

    @Override
    public final String format(String key, String[] params, Locale loc, GameStatsView state, int stateStartTime) {
        // No placeholder keys are supported; every key gives null.
        return null;
    }

    @Override
    public final boolean isActive(GameStatsView state, long secondsSinceStart, long totalSeconds,
                                  SpecialEvent<?> event, EnumSet<EventFlag> changeFlags) {
        return true;
    }

    @Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView state, int stateStartTime,
                                  long secondsSinceStart, BooleanPair mode) {
    }
}
