/*
 * Describes a purchase rule: a minimum purchase amount, whether rewards follow a ladder, and how
 * many times the event may reward. parse works out the reward cap from the event's other
 * components or from the JSON, and it rewrites the card action text with the minimum amount.
 * isActive then uses the cap and the minimum to decide whether the event still applies, and format
 * exposes both values to text keys. The rule registers no component and ignores stat updates.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.KeyFormatter;
import com.prirevik.common.specialevent.rewards.RewardGroup;
import com.prirevik.common.specialevent.rewards.RewardGroups;

import java.text.NumberFormat;
import java.util.EnumSet;
import java.util.Locale;

public class PurchaseRule implements EventRule {

    private KeyFormatter localizer;
    
    private int minPurchase;
    private boolean ladderRewards;
    private int maxRewardTimes;
    
    public PurchaseRule(KeyFormatter localizer) {
        this.localizer = localizer;
    }
    
    @Override
    public final String getName() {
        return "purchase";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue json, JsonValue legacyJson) {
        if (event.getFormatVersion() != 0) {
            json = legacyJson;
        }
        // Missing values default to -1 for the minimum and false for ladder mode.
        this.minPurchase = json.getInt("minPurchase", -1);
        this.ladderRewards = json.getBoolean("ladderRewards", false);
        LadderDealOffer ladderDesc = event.getComponent(LadderDealOffer.class);
        // In ladder mode the cap is the reward count every group shares: groups of 3, 3 and 3 give
        // 3, while a 2 among them fails the equality check. With no groups, mrt stays -1 and the
        // positive check fails. If IndividualRewards is absent, maxRewardTimes keeps whatever
        // value it had.
        if (ladderRewards) {
            int mrt = -1;
            IndividualRewards<?, ?, ?, ?, ?, ?> trackRewards = event.getComponent(IndividualRewards.class);
            if (trackRewards != null) {
                for (RewardGroups<?, ?, ?, ?> rg : trackRewards.getGroups()) {
                    for (RewardGroup tr : rg.getRewardGroups()) {
                        int rewardCount = tr.getRewardCount();
                        if (mrt == -1) {
                            mrt = rewardCount;
                        } else {
                            SpecialEventRegistry.checkArgument(rewardCount == mrt, "All reward groups must have the same amount of rewards when using ladder rewards");
                        }
                    }
                }
                this.maxRewardTimes = mrt;
                SpecialEventRegistry.checkArgument(maxRewardTimes > 0, "Must specify at least one reward for all groups for a ladder deal.");
            }
        } else if (ladderDesc != null) {
            // Without ladder mode, a LadderDealOffer component sets the cap from its rung count,
            // ahead of any JSON value.
            this.maxRewardTimes = ladderDesc.getRungCount();
        } else {
            // A cap of 0, the default, means no limit in isActive.
            this.maxRewardTimes = json.getInt("maxRewardTimes", 0);
        }
        
        EventCardDisplay cardDescription = event.getComponent(EventCardDisplay.class);
        // The card's action text is formatted with the minimum purchase and replaced only when the
        // localizer returns a result.
        String formattedString = localizer.formatKey(cardDescription.getAction(), minPurchase);
        if (formattedString != null) {
            cardDescription.setAction(formattedString);
        }
    }

    @Override
    public final JsonValue toJson() {
        JsonValue rv = new JsonValue(ValueType.object);
        rv.addChild("minPurchase", new JsonValue(minPurchase));
        rv.addChild("ladderRewards", new JsonValue(ladderRewards));
        // maxRewardTimes is left out in ladder mode because parse derives it from the reward
        // groups rather than reading it.
        if (!ladderRewards) {
            rv.addChild("maxRewardTimes", new JsonValue(maxRewardTimes));
        }
        return rv;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView prev, int incomingVersion, long deviceTime, BooleanPair prevWon) {
        // no-op
    }

    @Override
    public final boolean isActive(GameStatsView stats, long gameTime, long deviceTime, SpecialEvent<?> event, EnumSet<EventFlag> eventFlags) {
        // A positive cap ends the event once it has rewarded that often: with a cap of 3 and 3
        // rewards recorded, the rule turns inactive.
        if ((maxRewardTimes > 0) && (stats.getTimesRewarded(event.getId()) >= maxRewardTimes)) {
            return false;
        }
        // For an event with no kind that is flagged EXPENSIVE, the rule stays active only while
        // the stats lack the flag keyed by minPurchase.
        if (event.getKind() == null && eventFlags.contains(EventFlag.EXPENSIVE)) {
            return !stats.hasFlag(minPurchase);
        }
        return true;
    }

    @Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int index) {
        switch (key) {
        case "maxrewardtimes":
            return SpecialEventRegistry.getContentSource().formatInt(maxRewardTimes, locale);
        case "minpurchaseamount":
            // The localizer's text wins; otherwise minPurchase is read as US cents, so 499 becomes
            // USD $4.99.
            String str = localizer.formatIndex(minPurchase);
            if (str != null) {
                return str;
            }
            NumberFormat usdFormat = NumberFormat.getCurrencyInstance(Locale.US);
            return "USD " + usdFormat.format(((double) minPurchase) / 100.0);
        }
        return null;
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
        // no-op
    }

    public final boolean isLadderRewards() {
        return ladderRewards;
    }

    public final int getMaxRewardTimes() {
        return maxRewardTimes;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = prime;
        // 1231 and 1237 match Boolean.hashCode for true and false.
        result = prime * result + (ladderRewards ? 1231 : 1237);
        result = prime * result + maxRewardTimes;
        result = prime * result + minPurchase;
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        PurchaseRule other = (PurchaseRule) obj;
        if (ladderRewards != other.ladderRewards) {
            return false;
        }
        if (maxRewardTimes != other.maxRewardTimes) {
            return false;
        }
        if (minPurchase != other.minPurchase) {
            return false;
        }
        return true;
    }

}
