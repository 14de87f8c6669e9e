/*
 * Reads a merchant filter, a percentage off and an item filter from event JSON. The percentage
 * becomes a TierMultiplier whose factor is (100 - percentOff) / 100 and whose tier is the raw
 * percentage. On register it fetches the shared per-merchant map of multiplier tables and creates
 * a table, seeded with the catalog's default item and resource, for each selected merchant that
 * lacks one. It then has the item filter apply the discount to each such table. format exposes the
 * percentage under the "percentoff" key. Equality covers both filters, the merchant class and the
 * discount, but not the catalog.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ItemCatalog;
import com.prirevik.common.specialevent.rewards.EnumFilter;
import com.prirevik.common.specialevent.rewards.MultiplierTable;
import com.prirevik.common.specialevent.rewards.StuffFilter;
import com.prirevik.common.specialevent.rewards.TierMultiplier;
import com.prirevik.common.specialevent.model.components.EnumModeRewardMap;
import com.prirevik.common.specialevent.model.components.EventComponent;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

/**
 * Defines an offer that takes a percentage off the price of certain rewards when purchasing from certain merchants.
 */
public final class MerchantDiscountOffer<M extends Enum<M>, I extends ItemKey, R extends Enum<R> & ContentValue>
        extends BaseRule {

    /**
     * Used both to parse the item filter and to seed new tables with default item and resource
     * values.
     */
    private ItemCatalog<I, R, ?, ?> stuffFactory;
    private EnumFilter<M> traderFilter;
    private StuffFilter<I, R, ?, ?> stuffFilter;
    private TierMultiplier discount;

    /**
     * The merchant enum class, used for filter parsing and for building the state component.
     */
    private Class<M> merchantType;

    public MerchantDiscountOffer(EventMarker gm, Class<M> merchantTypeParam, ItemCatalog<I, R, ?, ?> stuffFactoryParam) {
        super(gm);
        merchantType = merchantTypeParam;
        stuffFactory = stuffFactoryParam;
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue v, JsonValue v2) {
        // Format version 0 reads the first JSON value; any other version reads the second.
        final JsonValue value = event.getFormatVersion() == 0 ? v : v2;

        final JsonValue traderFilterJson = value.get("traderFilter");
        // Passes "merchantType" and the format version on; EnumFilter decides how the filter JSON
        // is read.
        traderFilter = new EnumFilter<>(merchantType, traderFilterJson, "merchantType", event.getFormatVersion());

        // A missing "percentOff" makes getInt throw.
        final int percentOff = value.getInt("percentOff");
        // Example: percentOff 25 gives factor 0.75 and tier 25. No range check is made here, and
        // 100 gives a factor of 0.
        discount = new TierMultiplier((100 - percentOff) / 100d, percentOff);

        final JsonValue filterJson = value.get("stuffFilter");
        stuffFilter = new StuffFilter<>(filterJson, stuffFactory);
    }

    @Override
    public final JsonValue toJson() {
        final JsonValue root = new JsonValue(JsonValue.ValueType.object);

        // Writes the tier back under "percentOff", so a round trip through parse rebuilds the same
        // multiplier.
        root.addChild("percentOff", new JsonValue(discount.getTier()));
        root.addChild("traderFilter", traderFilter.toJsonValue());
        root.addChild("stuffFilter", stuffFilter.toJson());
        return root;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final String format(String key, String[] params, Locale loc, GameStatsView state, int stateStartTime) {
        // Matches only the exact lowercase key; other keys give null. The number is formatted for
        // the given locale.
        if (key.equals("percentoff")) {
            return SpecialEventRegistry.getContentSource().formatInt(discount.getTier(), loc);
        }
        return null;
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {

        // The component is shared through the snapshot, so tables made by other rules for the same
        // merchant may already be present.
        final EnumModeRewardMap rewardTableMap = registry.getOrCreateComponent(EnumModeRewardMap.class, handler);
        final Map<Enum<M>, MultiplierTable<I, R>> multiMap = rewardTableMap.getRewardsByMode();

        // Runs once for each merchant the filter selects.
        for (int i = 0; i < traderFilter.getValueArray().length; i++) {
            final Enum<M> e = traderFilter.getValueArray()[i];
            MultiplierTable<I, R> table = multiMap.get(e);
            // An existing table is reused rather than replaced, so earlier entries in it are kept.
            if (table == null) {
                table = new MultiplierTable<>(stuffFactory.getDefaultItem(), stuffFactory.getDefaultResource());
                multiMap.put(e, table);
            }
            // The same discount and item filter are applied to every selected merchant's table.
            stuffFilter.apply(table, discount);
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Null-safe because the filter and discount fields stay null until parse.
        result = 31 * result + (traderFilter == null ? 0 : traderFilter.hashCode());
        result = 31 * result + (stuffFilter == null ? 0 : stuffFilter.hashCode());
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
        // Compares the four fields in turn; two nulls count as equal.
        MerchantDiscountOffer<?, ?, ?> other = (MerchantDiscountOffer<?, ?, ?>)obj;
        if (traderFilter == null) {
            if (other.traderFilter != null) {
                return false;
            }
        } else if (!traderFilter.equals(other.traderFilter)) {
            return false;
        }
        if (stuffFilter == null) {
            if (other.stuffFilter != null) {
                return false;
            }
        } else if (!stuffFilter.equals(other.stuffFilter)) {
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
        return new EnumModeRewardMap<>(gm, merchantType);
    }

    @Override
    public final String getName() {
        return "merchantDiscount";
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
