/*
 * Reads a chest filter and a whole-number percent off from event JSON, and turns the percent into
 * a price multiplier. During registration it applies that multiplier to a per-chest weight map
 * held in the snapshot. The rule is always active, updates no stats, and answers one format key
 * that shows the percent. parse must run before toJson, format or register, since they read the
 * fields it sets.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.model.components.EnumDoubleMap;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.rewards.EnumFilter;
import com.prirevik.common.specialevent.rewards.TierMultiplier;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Represents an event where a percentage discount is given on all chests of
 * a certain type.
 */
public final class ChestDiscountRule<C extends Enum<C>> extends BaseRule {

    /**
     * Selects which chest enum values the discount covers, and is built in parse from the
     * chestFilter object.
     */
    private EnumFilter<C> chestFilter;
    /**
     * Holds both the multiplier and the original percent, which toJson and format read back
     * through getTier.
     */
    private TierMultiplier discount;
    /**
     * Enum class of chest types, used both for the filter and for the component that createState
     * builds.
     */
    private Class<C> chestClass;

    public ChestDiscountRule(EventMarker marker, Class<C> chestClass) {
        super(marker);
        this.chestClass = chestClass;
    }

    @Override
    public final String getName() {
        return "chestDiscount";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue rules, JsonValue top) {
        // Format version 0 reads keys straight from rules, and later versions read them from top.
        JsonValue specific = event.getFormatVersion() == 0 ? rules : top;
        chestFilter = new EnumFilter<>(chestClass, specific.get("chestFilter"), "chestType", event.getFormatVersion());
        int percentOff = specific.getInt("percentOff");
        // The percent becomes the fraction still paid: percentOff 25 gives (100 - 25) / 100.0 =
        // 0.75, and percentOff 0 gives 1.0.
        double discountValue = (double) (100 - percentOff) / 100.0;
        discount = new TierMultiplier(discountValue, percentOff);
    }

    @Override
    public final JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        // Serializes the percent rather than the multiplier, so parsing this output rebuilds the
        // same discount.
        result.addChild("percentOff", new JsonValue(discount.getTier()));
        result.addChild("chestFilter", chestFilter.toJsonValue());
        return result;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final boolean isActive(GameStatsView stats, long time, long activateTime, SpecialEvent<?> event, EnumSet<EventFlag> type) {
        return true;
    }

    @Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int intParam) {
        // Keys are matched case-sensitively in lowercase, and any other key yields null.
        if (key.equals("percentoff")) {
            return SpecialEventRegistry.getContentSource().formatInt(discount.getTier(), locale);
        }
        return null;
    }

    @Override
    public final void updateStats(IContentStats<?,?> valuesStorage, GameStatsView stats, int entry, long time, BooleanPair flags) {
        // no daily activity
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
        // Looks up the EnumDoubleMap component for this rule's handler in the snapshot, which is
        // the same component type that createState produces.
        EnumDoubleMap chestSet = registry.getOrCreateComponent(EnumDoubleMap.class, handler);
        // Passes the map's weight array and the filter's selected chest values to the discount,
        // which combines its multiplier into those weights.
        discount.combineAll(chestSet.getWeights(), chestFilter.getValueArray());
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((chestFilter == null) ? 0 : chestFilter.hashCode());
        result = prime * result + ((chestClass == null) ? 0 : chestClass.hashCode());
        result = prime * result + ((discount == null) ? 0 : discount.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ChestDiscountRule other = (ChestDiscountRule) obj;
        if (chestFilter == null) {
            if (other.chestFilter != null)
                return false;
        } else if (!chestFilter.equals(other.chestFilter))
            return false;
        if (chestClass == null) {
            if (other.chestClass != null)
                return false;
        } else if (!chestClass.equals(other.chestClass))
            return false;
        if (discount == null) {
            if (other.discount != null)
                return false;
        } else if (!discount.equals(other.discount))
            return false;
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker marker) {
        return new EnumDoubleMap<>(marker, chestClass);
    }
}
