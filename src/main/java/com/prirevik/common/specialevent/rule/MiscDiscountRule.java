/*
 * Reads a percent-off discount and an enum filter from event JSON, writes them back under the same
 * keys, and applies them when the event is registered. parse must run before toJson, format or
 * register, since those use the discount and filter it builds. During register the rule fetches
 * the EnumMultiplierMap component from the snapshot, passing handler so the map can be built
 * through createState. It then hands the map's multipliers and the filter's value array to the
 * discount's combineAll.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.model.components.EnumMultiplierMap;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.rewards.EnumFilter;
import com.prirevik.common.specialevent.rewards.TierMultiplier;

import java.util.EnumSet;
import java.util.Locale;

public final class MiscDiscountRule<M extends Enum<M>> extends BaseRule<EnumMultiplierMap<M>> {

    private EnumFilter<M> filter;
	private TierMultiplier discount;
	private Class<M> discountType;

    public MiscDiscountRule(EventMarker marker, Class<M> discountType) {
        super(marker);
        this.discountType = discountType;
    }

	@Override
    public final String getName() {
        return "miscDiscount";
    }

	@Override
    public final void parse(SpecialEvent<?> event, JsonValue json, JsonValue legacyJson) {
        // A nonzero format version switches reading to legacyJson, so both the filter and the
        // percent are then taken from it.
        if (event.getFormatVersion() != 0) {
            json = legacyJson;
        }
        filter = new EnumFilter<M>(discountType, json.get("miscDiscountFilter"), "miscDiscount", event.getFormatVersion());
        int discountPercent = json.getInt("percentOff");
		// The multiplier is the fraction left to pay: percentOff 25 gives (100 - 25) / 100 = 0.75,
		// with 25 kept alongside it.
		discount = new TierMultiplier(((double) (100 - discountPercent)) / 100.0D, discountPercent);
	}

	@Override
    public final JsonValue toJson() {
		JsonValue val = new JsonValue(ValueType.object);
		val.addChild("percentOff", new JsonValue(discount.getTier()));
		val.addChild("miscDiscountFilter", filter.toJsonValue());
		return val;
	}

	@Override
    public final String toString() {
		return toJson().toString();
	}

	@Override
    public final boolean isActive(GameStatsView stats, long gameTime, long deviceTime, SpecialEvent<?> event, EnumSet<EventFlag> eventFlags) {
		// The discount places no condition on whether the event is active.
		return true;
	}

	@Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int index) {
		// Only the lowercase key percentoff is answered, and every other key gives null.
		if (key.equals("percentoff")) {
			return SpecialEventRegistry.getContentSource().formatInt(discount.getTier(), locale);
		}
		return null;
	}

	@Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
		// The double cast goes through Class<?> because a raw class literal cannot be cast
		// straight to a parameterized Class type.
		EnumMultiplierMap<M> multMap = registry.getOrCreateComponent((Class<EnumMultiplierMap<M>>)(Class<?>)EnumMultiplierMap.class, handler);
		discount.combineAll(multMap.getMultipliers(), filter.getValueArray());
	}

	@Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView prev, int incomingVersion, long deviceTime, BooleanPair prevWon) {
		// nothing to do
	}

	/**
	 * Equality and hash cover filter, discount and discountType only; the marker compared by the
	 * base class is not part of them.
	 */
	@Override
    public final int hashCode() {
		final int prime = 31;
		int result = 1;
        result = prime * result + (filter == null ? 0 : filter.hashCode());
		result = prime * result + (discount == null ? 0 : discount.hashCode());
        result = prime * result + (discountType == null ? 0 : discountType.hashCode());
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
		MiscDiscountRule<?> other = (MiscDiscountRule<?>) obj;
        if (filter == null) {
            if (other.filter != null) {
                return false;
            }
        } else if (!filter.equals(other.filter)) {
            return false;
        }

        if (discount == null) {
            if (other.discount != null) {
                return false;
            }
        } else if (!discount.equals(other.discount)) {
			return false;
		}

        if (discountType == null) {
            if (other.discountType != null) {
                return false;
            }
        } else if (!discountType.equals(other.discountType)) {
            return false;
        }
		return true;
	}

	@Override
	protected final EnumMultiplierMap<M> createState(EventMarker context) {
		return new EnumMultiplierMap<M>(context, discountType);
	}
}
