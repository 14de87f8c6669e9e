/*
 * Holds a purchasable diamond bundle's cost, currency and reward cap as an event rule, read from
 * event JSON by parse and written back by toJson under the same three keys. isActive and
 * trackReward apply the cap to the per-event reward count kept in GameStatsView. A cap of zero or
 * less means unlimited, and such a bundle is never counted. A positive cap makes the bundle
 * inactive and stops counting once it is reached. format turns the three values into text through
 * the registry's content source.
 */
package com.prirevik.common.specialevent.rule;

import static com.prirevik.common.ads.AdNetwork.tryValueOf;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;

import java.util.EnumSet;
import java.util.Locale;

/**
 * An event rule describing a diamond bundle with a cost, a currency and a limit on how often it can be rewarded.
 */
public class DiamondBundle<R extends Enum<R> & ContentValue> implements EventRule {

    private int cost;
    private R currency;
    private R defaultCurrency;
    /**
     * Zero or negative disables the cap in isActive and turns off counting in trackReward.
     */
    private int maxRewardTimes;
    private Class<R> rewardEnumClass;

    /**
     * currency stays null until parse runs; the enum class and default given here are used only
     * when resolving the parsed currency name.
     */
    public DiamondBundle(Class<R> rewardEnumClass, R defaultCurrency) {
        this.rewardEnumClass = rewardEnumClass;
        this.defaultCurrency = defaultCurrency;
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue value, JsonValue familyValue) {
        // A nonzero format version reads the rule from familyValue and version 0 reads it from
        // value; both paths use the same keys and defaults.
        JsonValue usedValue = event.getFormatVersion() != 0 ? familyValue : value;

        maxRewardTimes = usedValue.getInt("maxRewardTimes", 0);
        cost = usedValue.getInt("cost", 0);
        // An absent currency key yields an empty name, which is handed to tryValueOf together with
        // rewardEnumClass and defaultCurrency.
        currency = tryValueOf(rewardEnumClass, usedValue.getString("currency", ""), defaultCurrency);
    }

    @Override
    public final JsonValue toJson() {
        // Emits the keys parse reads, with currency written as its enum constant name, so the
        // object can be fed back into parse.
        JsonValue out = new JsonValue(ValueType.object);

        out.addChild("maxRewardTimes", new JsonValue(maxRewardTimes));
        out.addChild("cost", new JsonValue(cost));
        out.addChild("currency", new JsonValue(currency.name()));

        return out;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public final boolean isActive(GameStatsView stats, long startTimestamp, long endTimestamp, SpecialEvent<?> event,
            EnumSet<EventFlag> flags) {
        // Example: with a cap of 3 and 2 recorded rewards, 2 < 3 and the bundle is active; with 3
        // recorded it is inactive. A cap of 0 or less short-circuits to active.
        return maxRewardTimes <= 0 || stats.getEventRewardCount(event.getId()) < maxRewardTimes;
    }

    @Override
    public final void updateStats(IContentStats<?, ?> contentSets, GameStatsView gameStats, int eventStartVersion, long secondsSinceJanEpoch,
            BooleanPair runAt) {}

    @Override
    public final String format(String sub, String[] args, Locale locale, GameStatsView stats, int formatVersion) {

        // Keys are matched case-sensitively, so the cap must be requested as lowercase
        // maxrewardtimes; any other key falls through to null.
        switch (sub) {
            case "cost":
                return SpecialEventRegistry.getContentSource().formatInt(cost, locale);

            case "maxrewardtimes":
                return SpecialEventRegistry.getContentSource().formatInt(maxRewardTimes, locale);

            case "currency":
                // Currency is passed by its constant name to formatDescription instead of being
                // formatted as a number.
                return SpecialEventRegistry.getContentSource().formatDescription(currency.name(), locale);
        }

        return null;
    }

    @Override
    public final String getName() {
        return "diamondBundle";
    }

    public final int getCost() {
        return cost;
    }

    public final R getCurrency() {
        return currency;
    }

    public final void trackReward(SpecialEvent<?> event, GameStatsView gameStats) {
        // Stops counting once the recorded rewards reach the cap: a cap of 2 with 2 recorded
        // leaves 0 remaining and returns without incrementing.
        if (maxRewardTimes > 0 && maxRewardTimes - gameStats.getEventRewardCount(event.getId()) <= 0) {
            return;
        }

        // Uncapped bundles are never counted, so isActive stays true for them however often they
        // are rewarded.
        if (maxRewardTimes > 0) {
            gameStats.incrementTimesRewarded(event.getId());
        }
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {}

    @Override
    public int hashCode() {
        // Covers every field, including defaultCurrency and rewardEnumClass, matching the fields
        // that equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + cost;
        result = prime * result + ((currency == null) ? 0 : currency.hashCode());
        result = prime * result + ((defaultCurrency == null) ? 0 : defaultCurrency.hashCode());
        result = prime * result + maxRewardTimes;
        result = prime * result + ((rewardEnumClass == null) ? 0 : rewardEnumClass.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals a DiamondBundle.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DiamondBundle<?> other = (DiamondBundle<?>) obj;
        if (cost != other.cost) {
            return false;
        }
        if (currency == null) {
            if (other.currency != null) {
                return false;
            }
        } else if (!currency.equals(other.currency)) {
            return false;
        }
        if (defaultCurrency == null) {
            if (other.defaultCurrency != null) {
                return false;
            }
        } else if (!defaultCurrency.equals(other.defaultCurrency)) {
            return false;
        }
        if (maxRewardTimes != other.maxRewardTimes) {
            return false;
        }
        if (rewardEnumClass == null) {
            if (other.rewardEnumClass != null) {
                return false;
            }
        } else if (!rewardEnumClass.equals(other.rewardEnumClass)) {
            return false;
        }
        return true;
    }
}
