/*
 * Reads a merchant filter and a percentage off from event JSON, turning the percentage into a
 * TierMultiplier with factor (100 - percentOff) / 100 and the raw percentage as its tier. On
 * register it passes the shared per-merchant score map and the selected merchants to
 * TierMultiplier.combineAll. Unlike the merchant discount offer it has no item filter, so the
 * discount applies per merchant rather than per item. format exposes the percentage under
 * "percentoff", and equality covers the filter, the merchant class and the discount.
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
import com.prirevik.common.specialevent.model.components.EnumScoreMap;
import com.prirevik.common.specialevent.model.components.EventComponent;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

/**
 * The merchant enum class passed in must match M, since filter parsing and the state component
 * both use it.
 */
public final class MerchantRefreshDiscountOffer<M extends Enum<M>> extends BaseRule {

    /**
     * Holds the selected merchants; null until parse.
     */
    private EnumFilter<M> traderFilter;
    /**
     * The refresh price factor, with the percentage as its tier; null until parse.
     */
    private TierMultiplier discount;

    private Class<M> merchantType;

    public MerchantRefreshDiscountOffer(EventMarker gm, Class<M> merchantTypeParam) {
        super(gm);
        merchantType = merchantTypeParam;
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue v, JsonValue v2) {
        // Format version 0 reads the first JSON value; any other version reads the second.
        final JsonValue value = event.getFormatVersion() == 0 ? v : v2;

        final JsonValue traderFilterJson = value.get("traderFilter");
        traderFilter = new EnumFilter<>(merchantType, traderFilterJson, "merchantType", event.getFormatVersion());

        final int percentOff = value.getInt("percentOff");
        // Example: percentOff 10 gives factor 0.9 and tier 10; a missing "percentOff" makes getInt
        // throw.
        discount = new TierMultiplier((100 - percentOff) / 100d, percentOff);
    }

    @Override
    public final JsonValue toJson() {
        final JsonValue root = new JsonValue(JsonValue.ValueType.object);

        // Writes the tier back under "percentOff", so parse rebuilds the same multiplier.
        root.addChild("percentOff", new JsonValue(discount.getTier()));
        root.addChild("traderFilter", traderFilter.toJsonValue());
        return root;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final String format(String key, String[] params, Locale loc, GameStatsView state, int stateStartTime) {
        // Matches only the exact lowercase key; other keys give null.
        if (key.equals("percentoff")) {
            return SpecialEventRegistry.getContentSource().formatInt(discount.getTier(), loc);
        }
        return null;
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {

        // Fetched from the shared snapshot, so other rules using the same component write into the
        // same map.
        final EnumScoreMap scoreMap = registry.getOrCreateComponent(EnumScoreMap.class, handler);
        // A raw Map is used because the score map's value type is not fixed at this point.
        // TierMultiplier.combineAll decides how scores combine.
        final Map scoreTable = scoreMap.getScores();

        // Needs parse to have run first, since discount and traderFilter are null before it.
        discount.combineAll(scoreTable, traderFilter.getValueArray());
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Null-safe because the fields stay null until parse.
        result = 31 * result + (traderFilter == null ? 0 : traderFilter.hashCode());
        result = 31 * result + (merchantType == null ? 0 : merchantType.hashCode());
        result = 31 * result + (discount == null ? 0 : discount.hashCode());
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
        MerchantRefreshDiscountOffer<?> other = (MerchantRefreshDiscountOffer<?>)obj;
        if (traderFilter == null) {
            if (other.traderFilter != null) {
                return false;
            }
        } else if (!traderFilter.equals(other.traderFilter)) {
            return false;
        }
        if (merchantType == null) {
            if (other.merchantType != null) {
                return false;
            }
        } else if (!merchantType.equals(other.merchantType)) {
            return false;
        }
        if (discount == null) {
            if (other.discount != null) {
                return false;
            }
        } else if (!discount.equals(other.discount)) {
            return false;
        }
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker gm) {
        // Supplies the component type register fetches, keyed by the merchant enum class.
        return new EnumScoreMap<>(gm, merchantType);
    }

    @Override
    public final String getName() {
        return "merchantRefreshDiscount";
    }

    @Override
    public final boolean isActive(GameStatsView state, long secondsSinceStart, long totalSeconds,
                                  SpecialEvent<?> event, EnumSet<EventFlag> changeFlags) {
        // Always active; no time or flag checks apply to this rule.
        return true;
    }

    @Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView state, int stateStartTime,
                                  long secondsSinceStart, BooleanPair mode) {
    }
}
